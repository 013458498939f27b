package galrora.core.file;

import galrora.Launcher;
import galrora.business.Item;
import galrora.framework.utilities.MonitoredFileCopy;
import galrora.framework.utilities.XFile;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Lazy singleton that copies user files into the repository as attributeID/peID/itemID_name and
 * deletes them. The path fields hold state from the last createItemFile call.
 */
public class ItemFileManager {

	private static ItemFileManager myInstance;

	private String fileRepositoryRootPath = "resources/files/";

	/**
	 * path of the directory attributeID in the repository
	 */
	private String pathAttrDir = "";
	/**
	 * pathPeDir+"/"+idItem+"_"+fileName
	 */
	private String pathRelative = "";

	private String pathPeDir = "";

	//Manager of file
	private XFile xFile = new XFile();

	private ItemFileManager(){
		// The root becomes the workspaces container plus /resources/files/, replacing the field
		// default.
		setconf();
	}

	/**
	 * On success the item's value becomes the relative stored path and its label the final file
	 * name. Non-FILE items and copy errors return Item.createNullFile().
	 */
	public Item createItemFile(Item neoItemFile){
		String pathDest;
		if(!neoItemFile.getItemType().equalsIgnoreCase(Item.TYPE_FILE)) return Item.createNullFile();
		// Path of the directories attributeID/peID
		this.pathAttrDir = neoItemFile.getAttrID()+"";
		this.pathPeDir = this.pathAttrDir +"/"+neoItemFile.getPeID();
		this.pathRelative=this.pathPeDir;
		prepareFolders();
		// recuperation du nom du fichier d'origine
		String fileName= makeFileName(neoItemFile);
		// ajout de l'IDITEM+BARREDUBAS+NOM FICHIER
		String suffix = neoItemFile.getItemID()+"_";

		// Example: attribute 3, PE 7, item 12, file a.txt gives 3/7/12_a.txt.
		this.pathRelative+="/"+suffix+fileName;

		// Prefix the file name with "1" until the destination is free
		pathDest = fileRepositoryRootPath+pathRelative;
		// Each clash adds one more "1" in front of the name: 12_a.txt, then 12_1a.txt, then
		// 12_11a.txt.
		while(this.xFile.isFileExists(pathDest)){
			fileName="1"+fileName;
			this.pathRelative=this.pathPeDir+"/"+suffix+fileName;
			pathDest = fileRepositoryRootPath+pathRelative;
		}

		try {
			MonitoredFileCopy mon = new MonitoredFileCopy(new File(neoItemFile.getValue()), new File(pathDest));
			mon.start();

			// From here on the item holds the destination path instead of the source path.
			neoItemFile.setValue(this.pathRelative);
			neoItemFile.setLabel(fileName);
			return neoItemFile;
		} catch (Exception e) {

			System.out.println("An error occurs ... return a null item object");
			return Item.createNullFile();
		}
	}


	public static ItemFileManager getInstance(){
		if(myInstance==null){
			myInstance=new ItemFileManager();
		}
		return myInstance;
	}


	private void setconf(){
		this.fileRepositoryRootPath = Launcher.WORKSPACES_DFTCONTAINER+"/resources/files/";
	}

	/**
	 * Remove the item file from the repository if the item file exists.
	 */
	public int removeItemFile(Item itemFile){
		// Non-FILE items are not deleted and report UNKNOWNED_PROBLEM.
		if(!itemFile.getItemType().equalsIgnoreCase(Item.TYPE_FILE)) return XFile.UNKNOWNED_PROBLEM;
		return xFile.deleteFile(this.fileRepositoryRootPath+itemFile.getValue());
	}

	public int removeItemFile(String filePath){

		return this.xFile.deleteFile(this.fileRepositoryRootPath+filePath);
	}

	/**
	 * get file name of the file provide by the user
	 * @return the file name only
	 */
	private String makeFileName(Item itemfile){
		File fValue= new File(itemfile.getValue());
		String neoFileName=fValue.getName();
		neoFileName=neoFileName.trim();
		// Each run of other characters becomes one underscore: "my file (1).txt" gives
		// "my_file_1_.txt". The range A-z also spans [ \ ] ^ _ and backtick, so those are kept.
		neoFileName=neoFileName.replaceAll("[^A-z0-9.]+", "_");
		return neoFileName;
	}


	/**
	 * Creates attributeID and attributeID/peID under the root when missing. The mkdirs results are
	 * not checked.
	 */
	private void prepareFolders(){
		File attrFile= new File(this.fileRepositoryRootPath+this.pathAttrDir);
		File peFile= new File(this.fileRepositoryRootPath+this.pathPeDir);
		 if(!attrFile.exists()){
			 attrFile.mkdirs();
		 }
		 if(!peFile.exists()){
			 peFile.mkdirs();
		 }

	}

	//Getter & Setter

	public String getFileRepositoryRootPath() {
		return fileRepositoryRootPath;
	}

	 /**
	 * Display this file with an associated application such as notepad
	 * @param file name
	 */
    public void displayFile(String file) {
		// Joins the root and the name with "/". Open errors are printed, not thrown.
		file = getInstance().getFileRepositoryRootPath()+"/"+file;

		if (file != null && file.length() >= 1) {
		    try {
		    	Desktop.getDesktop().open(new File(file));
		    } catch ( IOException ioe ) {
	         	System.err.println( ioe );
		    } catch ( Throwable t ) {
		        t.printStackTrace();
		    }
		}
	}


    public File getFileForItem(Item item){
    	// Resolves the item value against the repository root.
    	File file = new File(this.fileRepositoryRootPath,item.getValue());
    	return file;
    }
}
