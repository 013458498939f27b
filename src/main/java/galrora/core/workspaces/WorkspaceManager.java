package galrora.core.workspaces;

import galrora.Launcher;
import galrora.core.workspaces.exceptions.NoValidWorkspacesContainerException;
import galrora.core.workspaces.exceptions.WorkspaceManagerException;
import galrora.core.workspaces.exceptions.WorkspaceNotFoundException;
import galrora.data_layer.DataManager;
import galrora.utils.logging.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * The Class WorkspaceManager.
 */
public class WorkspaceManager {
	
	/** The wm instance. */
	private static final WorkspaceManager wmInstance = new WorkspaceManager();

	/**
	 * Gets the single instance of WorkspaceManager.
	 *
	 * @return single instance of WorkspaceManager
	 */
	public static WorkspaceManager getInstance() {
		// Created eagerly when the class loads.
		return wmInstance;
	}

	/** The working workspace. */
	private Workspace workingWorkspace = null;

	/** The default workspace. */
	private Workspace defaultWorkspace = null;
	
	/** Path of the original database, relative to the software root folder. */
	private static String ORIGINAL_DB_PATH = "resources/default_workspace/workingdb";

	/** The Constant WORKSPACES_INDEX_FILE. */
	private final String WORKSPACES_INDEX_FILE = "workspaces.idx";

	/** The workspaces container. */
	private File workspacesContainer = null;

	/** The Workspaces list. */
	private HashMap WorkspacesList = null;

	/** perform initialization */
	private WorkspaceManager() {
		// Raw map from workspace name to Workspace, in the order the index lists them. The keys
		// double as directory names under the container.
		WorkspacesList = new LinkedHashMap();
	}

	/*
	 * Check the validity of the workspaces directory container.
	 * 
	 * The default database is first copied into the "default" workspace if it
	 * is missing. If the container exists but is not a directory, an exception
	 * is thrown; if it doesn't exist, it is created.
	 * 
	 * This method must be called in the initialization method of the
	 * application (init method).
	 */
	private void checkWorkspacesContainerValidity()
			throws WorkspaceManagerException,
			NoValidWorkspacesContainerException 
	{
		
		// Copy database from installation folder to worksapce folder
		copyMDBToWorkspace();
		
		// The default database copy above runs before this check, whether or not the container is
		// valid. init sets the container before calling this method.
		if ( workspacesContainer != null && workspacesContainer.exists() && workspacesContainer.isDirectory() )
		{
				Logger.getInstance().logMessage(
						"The workspaces directory is set to the value : "
								+ workspacesContainer.getAbsolutePath());			
		} 
		else 
		{
			if ( workspacesContainer.exists() ) 
			{
				Logger.getInstance().logMessage( "No valid workspaces directory was found." );
				throw new NoValidWorkspacesContainerException("No valid workspaces repository was found");
			} 
			else 
			{
				// The workspace container doesn't exists : try to create it
				createWorkspacesContainer(workspacesContainer);
			}
		}
		
		
	}

	private void copyMDBToWorkspace() {		
		// Target is <container>/default/workingdb/<DB_File_Name>. It is copied from the install
		// folder only when missing, and an IO failure is only printed.
		File fileDBinWorkspace = new File(workspacesContainer + "/default/workingdb/" + DataManager.DB_File_Name);
		File fileSrc = new File(Launcher.getInstance().getSoftwareRootFolder() + "/" + ORIGINAL_DB_PATH + "/" + DataManager.DB_File_Name);

		if(!fileDBinWorkspace.exists()){
			try {
				copyFile(fileSrc, fileDBinWorkspace);
			}
			catch (IOException e) {				
				e.printStackTrace();
			}
		}		
	}

	/**
	 * Copies in 2048-byte chunks. An existing destination is overwritten.
	 */
	private void copyFile(File srcfile,File dstfile) throws IOException {

		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcfile));
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dstfile))) {

			int bufferlength = 2048;
			int len = 0;
			byte[] tmpbuf = new byte[bufferlength];

			while( (len=bis.read(tmpbuf, 0, bufferlength)) !=-1 )
			{
			    bos.write(tmpbuf, 0, len);
			}
		}
		
	}

	/**
	 * Recursive copy. Each directory is made with mkdir before its children, so parents always
	 * exist.
	 */
	private void copyDirectory(File srcDir, File dstDir) throws IOException {
	    if (srcDir.isDirectory()) 
	    {
	        if (!dstDir.exists()) 
	        {
	          dstDir.mkdir();
	        }

	        String[] children = srcDir.list();
	        for (int i=0; i<children.length; i++) {
	        copyDirectory(new File(srcDir, children[i]), new File(dstDir, children[i]));
	       }
	    } 
	    else 
	    {
	        copyFile(srcDir, dstDir);
	    }
	}

	// Deletes all files and subdirectories under dir.
	// Returns true if all deletions were successful.
	// If a deletion fails, the method stops attempting to delete and returns false.
	/**
	 * Delete dir.
	 *
	 * @param dir the dir
	 * @return true, if successful
	 */
	public static boolean deleteDir(File dir) {
	    // Depth-first, because File.delete removes only empty directories.
	    if (dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	    }

	    // The directory is now empty so delete it
	    return dir.delete();
	}

	/**
	 * Create a new workspace under the container of workspaces.
	 *
	 * @param newWorkspacename the new workspace name
	 * @param isdefault the isdefault
	 * @return true, if successful
	 */
	public boolean createNewWorkspace(String newWorkspacename, boolean isdefault) {
		// A duplicate name is refused before any directory is touched.
		if ( WorkspacesList.containsKey(newWorkspacename) ) {
			return false;
		} 

		// The wokspaces container is initialized
		if ( workspacesContainer != null ) {
			// Create a directory for the new workspace
			File wkspaceroot = new File(workspacesContainer, newWorkspacename);
			// Layout: <name>/files and <name>/workingdb/<DB_File_Name>. The mkdir results are not
			// checked; only a failed copy below reports failure.
			wkspaceroot.mkdir();
			// Create a directory for files attached to datas (= FILE TYPE ITEMS)
			File filesrep = new File(wkspaceroot, "files");
			filesrep.mkdir();
			// Create a directory for the working database
			File dbrep = new File(wkspaceroot, "workingdb");
			dbrep.mkdir();
			// Copy the default database in the new directly
			try {

				// Every new workspace starts from the install database under the software root.
				File dfltdbpath = new File(
						Launcher.getInstance().getSoftwareRootFolder(),
						ORIGINAL_DB_PATH + File.separator
								+ DataManager.DB_File_Name);
				File dstdbpath = new File(dbrep, DataManager.DB_File_Name);
				copyFile(dfltdbpath, dstdbpath);
				// Add the new workspace in the list of workspaces
				Workspace newwkspace = new Workspace(newWorkspacename);
				// The name must be registered first, because both setters below reject names
				// missing from WorkspacesList.
				WorkspacesList.put(newWorkspacename, newwkspace);

				if (isdefault) {
					// setDefaultWorkspace also writes the index; the save below covers the
					// non-default case.
					setDefaultWorkspace(newwkspace);
					setWorkingWorkspace(newwkspace);
				}

				// Save the index file
				saveWorkspacesIndexfile();

				// Return the fact that everything went correctly
				return true;
			} catch (Exception e) {
				// Directories made above are not removed on failure.
				Logger.getInstance().logMessage(
						"Error file copy : " + e.getStackTrace());
				return false;
			}

		} else {
			Logger
					.getInstance()
					.logMessage(
							"WorkspaceManager",
							"createnewworkspace",
							"Cannot create a new workspace until a valid workspaces container is set.");
			return false;
		}

	}

	/**
	 * Sets the working workspace.
	 *
	 * @param workspace the new working workspace
	 * @throws WorkspaceNotFoundException the workspace not found exception
	 */
	public void setWorkingWorkspace(Workspace workspace)
			throws WorkspaceNotFoundException {
		// Only listed names are accepted; the given object is stored as it is.
		if ( workspace != null && WorkspacesList.containsKey(workspace.getName()) ) {
			this.workingWorkspace = workspace;			
		} else {			
			throw new WorkspaceNotFoundException();
		}
	}

	/*
	 * Try to create the workspaces container directory. On success the given
	 * directory becomes the workspaces container.
	 */
	private void createWorkspacesContainer(File tmpwsdir)
			throws WorkspaceManagerException {
		// mkdirs also creates missing parents. On failure the container is left unchanged and init
		// stops with the exception.
		if ( tmpwsdir.mkdirs() ) {
			Logger.getInstance().logMessage(
					"The workspaces directory was created succesfully.");
			this.workspacesContainer = tmpwsdir;
		} else {
			Logger.getInstance().logMessage(
					"The workspaces directory cannot be created.");
			throw new WorkspaceManagerException(
					"Cannot create the workspaces directory");
		}
	}

	public Workspace getDefaultWorkspace() {
		return this.defaultWorkspace;
	}

	/**
	 * Gets the default workspace name.
	 *
	 * @return the default workspace name
	 */
	public String getDefaultWorkspaceName() {
		// Empty string, never null, when no default is set.
		return (this.defaultWorkspace != null) ? this.defaultWorkspace.getName() : "";
	}

	/**
	 * Gets the workspaces count.
	 *
	 * @return the workspaces count
	 */
	public int getWorkspacesCount() {
		return (this.WorkspacesList != null) ? this.WorkspacesList.size() : 0;
	}

	/**
	 * Gets the workspaces list.
	 *
	 * @return the workspaces list
	 */
	public String[] getWorkspacesList() {
		// Order follows the index file, then creation, and is not sorted.
		String[] list = new String[getWorkspacesCount()];
		Iterator it = this.WorkspacesList.keySet().iterator();
		int i = 0;
		while (it.hasNext()) {
			list[i] = (String) it.next();			
			i++;			
		}
		return list;
	}

	/**
	 * This method initializes the workspace manager and SHOULD be called in the
	 * startup of the application (init method).
	 * step 1. Define and check the workspaces container.
	 * step 2. If there is an index file, load it; otherwise create the
	 * 			"default" workspace if its directory doesn't exist, and save
	 * 			the index file.
	 * 
	 * @throws NoValidWorkspacesContainerException the no valid workspaces container exception
	 * @throws FileNotFoundException the file not found exception
	 * @throws WorkspaceManagerException the workspace manager exception
	 */
	public void init() throws NoValidWorkspacesContainerException,
			FileNotFoundException, WorkspaceManagerException 
	{
		
		long starttime = System.currentTimeMillis();
		// Step 1. Define the workspace container (workspaces root repository)
		defineWorkspacesDirectory();
		// Step 1. Check the workspaces container validity
		checkWorkspacesContainerValidity();

		// Step 2. Try to find a workspaces index file
		File wsindexfile = new File(workspacesContainer, WORKSPACES_INDEX_FILE);
		
		// With an index, workspaces come only from it, and unlisted directories are ignored.
		// Without one, an existing default directory leaves the list empty.
		if ( wsindexfile.exists() ) {
			// step 2 valid for sure, load the index file
			loadWorkspacesIndexFile(wsindexfile);
		} else {
			// The index file is not found try to create the default
			// workspace
			if (!new File(this.workspacesContainer, "default").exists()) {
				// This call already registers "default", sets it as default and working, and saves
				// the index. The lines below replace it with an equal-named object and save again.
				if (!createNewWorkspace("default", true)) {
					throw new WorkspaceManagerException(
							"Error during the workspace creation");
				}
				Workspace newwkspace = new Workspace("default");
				this.defaultWorkspace = newwkspace;
				this.workingWorkspace = newwkspace;
				this.WorkspacesList.put("default", newwkspace);
				saveWorkspacesIndexfile();			
			}		
		}
		long stoptime = System.currentTimeMillis();
		Logger.getInstance().traceMessage("WorkspaceManager", "init", "Process duration : " + (stoptime - starttime) + " milliseconds");		


	}

	/*
	 * Load the workspaces index file. This file contains all referenced
	 * workspaces located in the workspaces reposity. Properties:
	 * default_workspace -> workspace name, entries -> number of workspaces,
	 * workspace.N.name -> name of the Nth workspace.
	 */
	private void loadWorkspacesIndexFile(File wsidx)
			throws FileNotFoundException, WorkspaceManagerException {
		// Example index: entries=2, workspace.1.name=default, workspace.2.name=test,
		// default_workspace=default.
		String defaultworkspacename = "";
		Vector entriesvalues = new Vector();
		Properties workspacesproperties = new Properties();
		try {
			FileInputStream wsidxfile = new FileInputStream(wsidx);
			try {
				workspacesproperties.load(wsidxfile);
			} catch (IOException e1) {
				throw new WorkspaceManagerException(
						"Cannot Load the workspaces index file");
			}

			try {
				wsidxfile.close();
			} catch (IOException e2) {
				Logger
						.getInstance()
						.logMessage(
								"A IO Exception occurs when closing the workspaces index file, this is not a critical error.");
			}
			int entries = 0;
			if (workspacesproperties.containsKey("entries")) {
				// A non-numeric value throws NumberFormatException, which is not caught here.
				entries = Integer.parseInt(workspacesproperties
						.getProperty("entries"));
			}
			if (workspacesproperties.containsKey("default_workspace")) {
				defaultworkspacename = workspacesproperties
						.getProperty("default_workspace");
			}
			Vector v = new Vector();
			if (entries > 0) {
				// Indexes run from 1 to entries. Missing or empty names are skipped, so gaps are
				// allowed.
				for (int tmpidx = 1; tmpidx <= entries; tmpidx++) {
					if (workspacesproperties.containsKey("workspace." + tmpidx
							+ ".name")) {
						String tmpwkname = workspacesproperties
								.getProperty("workspace." + tmpidx + ".name");
						if (!tmpwkname.isEmpty()) {
							v.add(tmpwkname);
						}
					}
				}

				// Add valid workspaces to the workspaces list
				Enumeration e = v.elements();
				while (e.hasMoreElements()) {
					String wksname = (String) e.nextElement();
					// A name already in the list gets a new Workspace object.
					this.WorkspacesList.put(wksname, new Workspace(wksname));
				}

				// The default is set only when it is among the loaded names; setDefaultWorkspace
				// then rewrites the index. The working workspace is not set here.
				if (v.contains(defaultworkspacename)) {
					try {
						setDefaultWorkspace(new Workspace(
								defaultworkspacename));
					} catch (WorkspaceNotFoundException notFound) {
						throw new WorkspaceManagerException(
								"Default workspace not found .....");
					}
				}
			}
		} catch (FileNotFoundException e) {
			throw e;
		} catch (WorkspaceManagerException e) {
			throw e;
		}

	}

	/*
	 * This method save the workspaces index file
	 */
	private void saveWorkspacesIndexfile() throws WorkspaceManagerException {
		Properties wksprops = new Properties();
		// Set the default worksapce
		if (this.defaultWorkspace != null) {
			wksprops.setProperty("default_workspace", this.defaultWorkspace.getName());
		} else {
			wksprops.setProperty("default_workspace", "");
		}

		// Set the workspace names
		if ( !WorkspacesList.isEmpty() ) 
		{
			// Numbering restarts at 1 on every save in list order, so a name's N can change
			// between saves.
			Iterator it = WorkspacesList.values().iterator();
			String[] workspaceNames = new String[WorkspacesList.values().size()];
			int ix = 0;
			while (it.hasNext()) 
			{
				workspaceNames[ix] = ((Workspace) it.next()).getName();
				ix++;
			}
			for ( int i = 0; i < workspaceNames.length; i++ ) 
			{
				wksprops.setProperty("workspace." + (i + 1) + ".name", workspaceNames[i]);
			}
		}

		// entries equals the map size, which matches the highest N written.
		wksprops.setProperty("entries", Integer.toString(this.WorkspacesList.size()));

		// Save the properties in the index file
		try 
		{
			// The whole file is rewritten on each save. A missing container gives
			// WorkspaceManagerException; other IO errors are only printed.
			FileOutputStream fout = new FileOutputStream(new File(
					this.workspacesContainer, WORKSPACES_INDEX_FILE));
			wksprops.store(fout, "--- Workspaces index file ---");
			fout.close();

		} catch (FileNotFoundException e) 
		{
			throw new WorkspaceManagerException();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

	}

	/**
	 * Sets the default workspace and saves the index file.
	 *
	 * @param workspace the new default workspace
	 * @throws WorkspaceNotFoundException the workspace not found exception
	 */
	public void setDefaultWorkspace(Workspace workspace)
			throws WorkspaceNotFoundException {
		// Membership is checked by name only, so a new Workspace with a listed name is accepted.
		// Index save errors are swallowed.
		if (WorkspacesList.containsKey(workspace.getName())) {
			this.defaultWorkspace = workspace;			
			try 
			{
				saveWorkspacesIndexfile();
			} 
			catch (WorkspaceManagerException e) 
			{
			}
		} 
		else 
		{
			throw new WorkspaceNotFoundException();
		}

	}

	public void setDefaultWorkspaceByName(String workspacename)	throws WorkspaceNotFoundException {
		// Builds a fresh Workspace; acceptance depends only on the name being listed.
		setDefaultWorkspace(new Workspace(workspacename));
	}

	private void defineWorkspacesDirectory() {
		// The same Launcher path is the base of ItemFileManager's repository root.
		this.workspacesContainer = new File( Launcher.WORKSPACES_DFTCONTAINER );
	}

	/**
	 * Unset the default workspace and save the index file.
	 *
	 * @throws WorkspaceManagerException the workspace manager exception
	 */
	public void unsetDefaultworkspace() throws WorkspaceManagerException 
	{
		this.defaultWorkspace = null;
		saveWorkspacesIndexfile();
	}

	/**
	 * Unset the working workspace.
	 */
	public void unsetWorkingworkspace() 
	{
		this.workingWorkspace = null;
	}

	/**
	 * Removes the workspace. Remove the workspace in the container/index list
	 * AND DELETE THE DIRECTORY WHICH CONTAINS THE WORKSPACE CONTENT
	 *
	 * @param name the name
	 * @return true, if successful
	 * @throws WorkspaceManagerException the workspace manager exception
	 */
	public boolean removeWorkspace(String name) throws WorkspaceManagerException 
	{
		if ( WorkspacesList.containsKey(name) ) 
		{
			// The entry is removed and the index saved before the directory is deleted. A failed
			// delete therefore leaves files on disk that are no longer listed.
			WorkspacesList.remove(name);
			if ((this.defaultWorkspace != null)) 
			{
				// Removing the default clears it. The working workspace is unchanged even when it
				// has this name.
				if (name.equals(this.defaultWorkspace.getName())) {
					unsetDefaultworkspace();
				}

			}
			saveWorkspacesIndexfile(); // Mettre a jour l'index file
			
			return deleteDir(new File(workspacesContainer, name));		
		} // Le worksapce à supprimer n'etait de toute facon pas contenu dans la
		// liste
		return false;
	}

	/**
	 * Save an existing workspace as another workspace. The source workspace
	 * must be referenced in the index list, otherwise no copy is made.
	 *
	 * @param srcwk the srcwk
	 * @param dstwk the dstwk
	 * @return true, if successful
	 * @throws WorkspaceNotFoundException the workspace not found exception
	 * @throws WorkspaceManagerException the workspace manager exception
	 */
	public boolean saveWorkspaceAs(String srcwk, String dstwk)
			throws WorkspaceNotFoundException, WorkspaceManagerException 
	{
		if (!WorkspacesList.containsKey(srcwk)) 
		{
			throw new WorkspaceNotFoundException(
					"The workspace to copy doesn't exist !");
		} // The wanted worksapce to copy doesn't exists
		try 
		{
			// dstwk is not checked against existing names. Files in an existing directory are
			// overwritten, and the name is put into the list again.
			copyDirectory(new File(this.workspacesContainer, srcwk), new File(
					this.workspacesContainer, dstwk));
			WorkspacesList.put(dstwk, new Workspace(dstwk));
			saveWorkspacesIndexfile();
			
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public String getContainerDir() {
		return this.workspacesContainer.getAbsolutePath();
	}

	public String getContainerRelativeDir() {
		// Only the last path element of the container.
		return this.workspacesContainer.getName();
	}

	public Workspace getWorkingWorkspace() {
		return this.workingWorkspace;
	}

	public boolean loadWorkspace(String workspace) {
		if ( !this.WorkspacesList.containsKey(workspace) ) {
			return false;
		} 

		// Only listed names load. A new Workspace object is made, and the default is unchanged.
		this.workingWorkspace = new Workspace(workspace);

		return true;
	}
	
	public static void main(String[] args) 
	{
	}
	
	
 public boolean existsWorkspace(String name){
	 return this.WorkspacesList.containsKey(name);
 }
	
}
