package galrora.data_layer;

import I18N.I18nManager;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.NullPE;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.ProcessType;
import galrora.business.dao.DAOException;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.PETypeRepository;
import galrora.business.repository.PE_Repository;
import galrora.core.file.ItemFileManager;
import galrora.core.workspaces.Workspace;
import galrora.core.workspaces.WorkspaceManager;
import galrora.core.workspaces.exceptions.NoValidWorkspacesContainerException;
import galrora.core.workspaces.exceptions.WorkspaceManagerException;
import galrora.core.workspaces.exceptions.WorkspaceNotFoundException;
import galrora.framework.text.MsgManager;
import galrora.framework.utilities.XFile;
import galrora.persistence_layer.ACESS_DB_DAO;
import galrora.persistence_layer.DAOFactory;
import galrora.persistence_layer.DAOODBCFactory;
import galrora.persistence_layer.DAOODBCInterpreter;
import galrora.presentation_layer.GUIManager;
import galrora.utils.logging.Logger;
import galrora.utils.report.Hierarchycalculator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is responsible for coordonating all the data access between the GUI & DAO layer with the 
 * repositories.
 **/

public class DataManager implements IProcessModelEventSource {

    public static final String DAO_ODBC="galrora.datasource.ODBCDatabaseAdaptor";
    public static final String DAO_FLAT="galrora.datasource.DAOFLAT";                    
    public static final String DAO_XML="galrora.datasource.DAOXML";
    /**
     * Created lazily by getInstance. The private constructor means no other instance is made.
     */
    private static DataManager dataManager;
    private ACESS_DB_DAO dao;
    private DAOODBCInterpreter daoInterpreter; 
    private DAOFactory daoFactory;
    /**
     * Status values set in this class: -1 stopped or never started, 0 DAO created but not
     * connected, 1 connected, 2 all data loaded, -2 loading returned false. A connect that throws
     * leaves 0.
     */
    private int status=ACESS_DB_DAO.NOT_INITITIALIZED;

    private PETypeRepository peTypeRep =PETypeRepository.getInstance();
    private PE_Repository peRep = PE_Repository.getInstance();
    private AttributeRepository attrRep = AttributeRepository.getInstance();

    private ItemFileManager fileManager = ItemFileManager.getInstance();
    private boolean isactive=false;

    private WorkspaceManager workSpaceManager=WorkspaceManager.getInstance();
    /**
     * Listeners are called in registration order. The same listener can be added twice and is then
     * called twice.
     */
    private ArrayList<IProcessModelEventListener> processModelEventSourceListenerList=new ArrayList();
    private String DIR_FILE_REPOSITORY;
    public static String DB_File_Name="GalroRa.mdb";
	/**
	 * This field is used to stop ore resume model modifications events
	 */
	public static boolean fireModelModificationsEvent=true;

    private DataManager(){
	}

    public static DataManager getInstance(){
        if (dataManager==null){
            dataManager = new DataManager();
        }
        return dataManager; 
    }
    /**
     * Opens the working (or default) workspace, connects the DAO and loads all the data in memory
     */
    public void start(){
        long starttime=System.currentTimeMillis();
        try{
        	// Init failures are only printed. Start goes on and falls back to the default
        	// workspace below.
        	workSpaceManager.init();
        }catch (FileNotFoundException e) {
        	e.printStackTrace();
        } catch (NoValidWorkspacesContainerException e) {
        	//TODO : check if that case is handled
        	e.printStackTrace();
        } catch (WorkspaceManagerException e) {
			//TODO : check if that case is handled
        	e.printStackTrace();
        }
        Workspace wkspace=WorkspaceManager.getInstance().getWorkingWorkspace();
        if (wkspace==null) {
        	// When no working workspace is set, the default one, else the first one the index
        	// lists, becomes the working workspace before the database path is built from it.
        	// When the index lists none, the default workspace is created as on a first start, which
        	// leaves an existing default folder untouched.
        	if (workSpaceManager.getWorkspacesCount()==0 && !new File(workSpaceManager.getContainerDir(),"default").exists())
        		workSpaceManager.createNewWorkspace("default", true);
        	wkspace=WorkspaceManager.getInstance().getDefaultWorkspace();
        	if (wkspace==null && workSpaceManager.getWorkspacesCount()>0)
        		wkspace=new Workspace(workSpaceManager.getWorkspacesList()[0]);
    		try {
    			WorkspaceManager.getInstance().setWorkingWorkspace(wkspace);
    		}catch (WorkspaceNotFoundException e) {
    			//TODO : check if that case is handled
    			Logger.getInstance().traceMessage("CoreDispatcher","start","No default workspace detected, the CoreDispatcher is not active.");
    		}
        }
        if(wkspace!=null){
        	// Example with "/" as separator, container dir C and workspace W:
        	// DBQ=C/W/workingdb/GalroRa.mdb. This uses the absolute container dir, while the
        	// file repository below uses the relative one.
        	String dbURL="jdbc:odbc:Driver={MicroSoft Access Driver (*.mdb)};DBQ="+workSpaceManager.getContainerDir()+System.getProperty("file.separator")+workSpaceManager.getWorkingWorkspace().getName()+System.getProperty("file.separator")+"workingdb"+System.getProperty("file.separator")+DataManager.DB_File_Name;
    		// Always ends with a separator, e.g. <relative container>/W/files/, so a file name can
    		// be appended directly.
    		DIR_FILE_REPOSITORY=workSpaceManager.getContainerRelativeDir()+System.getProperty("file.separator")+workSpaceManager.getWorkingWorkspace().getName()+System.getProperty("file.separator")+"files"+System.getProperty("file.separator");
            try{
                String daoClassName = DataManager.DAO_ODBC;
            	if(daoClassName.equalsIgnoreCase(DAO_ODBC)){
            		daoFactory = DAOODBCFactory.getInstance();
            		dao = daoFactory.createDAO("","",dbURL);
            		daoInterpreter = daoFactory.createDAOInterpreter(dao);
                }
                setStatus(ACESS_DB_DAO.INITIALIZED);
            	// Status 0 is set before connecting, so a DAOException from connect leaves the
            	// status at 0 rather than -1.
            	dao.connect();
                setStatus(ACESS_DB_DAO.CONNECTED);
                if (loadAllData()){
                    setStatus(ACESS_DB_DAO.READY);
                    Logger.getInstance().logMessage("CoreDispatcher","start","Dao loaded with URL "+dbURL);
                }else{
                    setStatus(ACESS_DB_DAO.ERROR);
                }
	
	            //cleans-up the trash
	            cleanLockedFiles();
            }catch(DAOException daoe){
            	daoe.printStackTrace();
                Logger.getInstance().logMessage("Data Loading Module",daoe.getMessage());
            }
	
            Logger.getInstance().logMessage("CoreDispatcher","start","Configuration : ");           
            // The singletons are fetched again so the fields refer to the current instances after
            // a restart.
            fileManager = ItemFileManager.getInstance();
            peTypeRep =PETypeRepository.getInstance();
            peRep = PE_Repository.getInstance();
            attrRep = AttributeRepository.getInstance();
            // Set whenever a workspace was found, even if connecting or loading threw above.
            // loadWorkspace relies on this flag to decide whether stop() must run first.
            isactive = true;
        }else{
            Logger.getInstance().logMessage("CoreDispatcher","start","No workspace specified ...");
        }
        long stoptime=System.currentTimeMillis();
        Logger.getInstance().traceMessage("CoreDispatcher","start","Process time : "+(stoptime-starttime)+" milliseconds");
    }
    /** ------------------------- Loading processes ------------------ **/
    /**
     * Loads all the data in memory, stops at the first failing step
     */
    public boolean loadAllData() throws DAOException{
        //this is the initial Load ...
        Logger.getInstance().logMessage("Data Loading Module","Loading the process types ...");
        if (!this.loadAllPE_Types()){
            return false;
        }
        Logger.getInstance().logMessage("Data Loading Module","Loading the attributes ...");
        if (!this.loadAllAttributes()){
            return false;
        }
        Logger.getInstance().logMessage("Data Loading Module","Loading the attribute lists ...");
        if (!this.loadAllAttrByPE_Type_ID()){
            return false;
        }
        Logger.getInstance().logMessage("Data Loading Module","Loading the process entities ...");
        // Must run before loadAllAttrByPEID, which walks the entities already in peRep. With the
        // order swapped it would find no entities and load no per-entity attribute lists.
        if (!this.loadAllProcessEntities()){
            return false;
        }
        Logger.getInstance().logMessage("Data Loading Module","Loading operation completed succesfully ...");
        if (!this.loadAllAttrByPEID()){
            return false;
        }
        Logger.getInstance().logMessage("Data Loading Module","Loading operation completed succesfully ...");
        return true;
    }
    /**
     * Loads all the process types in memory
     */
    public boolean loadAllPE_Types() throws DAOException{
        ProcessType pte = null;
        boolean allAdded = true;
        Vector<ProcessType> v = new Vector<ProcessType>(this.dao.getProcessTypeDAO().findAll());
        Enumeration enume = v.elements();
        while (enume.hasMoreElements()) {
            pte = (ProcessType)enume.nextElement();
            // The non-short-circuit &= still adds every type after a failed add. The result is
            // false if any add returned false, and true for an empty table.
            allAdded &= this.peTypeRep.addPE_Type(pte.getId(),pte.getName());
        }
        return allAdded;
    }
    /**
     * Loads all the attributes in memory
     */
    public boolean loadAllAttributes() throws DAOException{
        boolean allAdded = true;
        boolean added = true;
        try{
            Vector v = this.dao.getAttributeDAO().getAllAttributeIDs();
            Enumeration enume = v.elements();
            int i;
            while (enume.hasMoreElements()){
                i = ((Integer)enume.nextElement()).intValue();
                added = attrRep.addAttribute(i,this.dao.getAttributeDAO().findById(i));
                allAdded = allAdded & added;
            }
            return allAdded;
        }catch (Exception e){
            throw new DAOException(" loadAllAttributes() : "+e.getMessage());
        }
    }
    /**
     * Loads the attribute lists of all the process types in memory
     */
    public boolean loadAllAttrByPE_Type_ID() throws DAOException{
        Enumeration e = null;
        boolean allAdded = true;
        try{
            Vector<ProcessType> v = new Vector<ProcessType>(this.dao.getProcessTypeDAO().findAll());
            e = v.elements();
            while(e.hasMoreElements()) {
                int i = ((ProcessType)e.nextElement()).getId();
                allAdded &= attrRep.addAttr_IDs(i,this.dao.getProcessTypeDAO().obtainsListOfAttributesByType(i));
            }
            return allAdded;
        }catch (Exception ex){
            throw new DAOException(ex.getMessage());
        }
    }
    /**
     * Loads the attribute lists of all the process entities in memory
     */
    public boolean loadAllAttrByPEID() throws DAOException{
        boolean allAdded = true;
        boolean added = true;
        try{
            Enumeration<ProcessEntity> e = this.peRep.getAllPE();
            while(e.hasMoreElements()) {
                int i  = e.nextElement().getPE_ID();
                added = this.attrRep.addAttributesToProcess(i,this.dao.getProcessEntityDAO().obtainsListOfAttributesByProcess(i));
                // added is computed before the &&, so every entity is still processed after a
                // failure.
                allAdded = allAdded && added;
            }
            return allAdded;
        }catch (Exception ex){
            throw new DAOException(ex.getMessage());
        }
    }
    /**
     * Loads all the process entities in memory
     */
    public boolean loadAllProcessEntities() throws DAOException{
        boolean allAdded = true;
        boolean added = true;
        try{
            Vector peIDs = null;
            int typeID = 0;
            for (ProcessType pt:dao.getProcessTypeDAO().findAll()){
            	typeID=pt.getId();
                peIDs = dao.getProcessEntityDAO().getEntityIdListForTypeID(typeID);
                Enumeration e = peIDs.elements();
                int i;
                while (e.hasMoreElements()){
                    i = ((Integer)e.nextElement()).intValue();
                    added = peRep.addProcessEntity(i,dao.getProcessEntityDAO().readProcessEntity(i));
                    allAdded = allAdded && added;
                }
            }
            return allAdded;
        }catch (Exception ex){
            throw new DAOException(ex.getMessage());
        }
    }
    /**
     * This method stops the dispatcher
     */
    public void stop(){
        long starttime=System.currentTimeMillis();
        Logger.getInstance().traceMessage("CoreDispatcher","stop","Stopping the dispatcher");
        // dao must have been created by a previous start(). The disconnect, deactivation and
        // workspace unset happen only when the DAO reports status 1.
        if (dao.getStatus()==ACESS_DB_DAO.CONNECTED){
            //DAO is enabled
            //need some treatment before stopping it and unrolling all the stuff
            dao.disconnect();
            Logger.getInstance().traceMessage("CoreDispatcher","stop","DAO is stopping ...");
            this.isactive = false;
            this.workSpaceManager.unsetWorkingworkspace();
            Logger.getInstance().traceMessage("CoreDispatcher","stop","Unsetting the variables : ");
            
         }
        // The repositories and the hierarchy are flushed even when the DAO was not connected. This
        // way the next start loads into empty repositories instead of adding to old entries.
        setStatus(ACESS_DB_DAO.NOT_INITITIALIZED);
        attrRep.flush();
        peRep.flush();
        peTypeRep.flush();
        Hierarchycalculator.getInstance().flush();
        long stoptime=System.currentTimeMillis();
        Logger.getInstance().traceMessage("CoreDispatcher","stop","Process time : "+(stoptime-starttime)+" milliseconds");
    }
    /**
     * Adds an attribute. This is the method which broadcasting addition events and dispatches it through
     * db and method calls. It adds the attribute at the right level at runtime.
     * 
     * @param neoAttribute
     * @param processID
     * @param classAttribute (process type level = true OR process level attribute (false)
     */
    public void addAttribute(int peTypeID, Attribute neoAttribute, int processID, boolean classAttribute){
    	// DAO errors in either branch are only logged. An event is fired only after the add
    	// succeeded.
    	if(classAttribute){
    		try {
    			//adding the attribute where it should be
    			addAttribute(peTypeID,neoAttribute);
    			//broadcasting the fact that a new class attribute has been added to the process type
    			AttributeEvent event = new AttributeEvent(neoAttribute);
    			event.setProcessLevelAttribute(peTypeID);
    			fireAttributeAdded(event);
    		} catch (DAOException daoe) {
    			Logger.getInstance().logMessage("Data Loading Module","Error when adding an attribute : \r\n"+daoe.getMessage()+"\r\n");
    		}
    	}else{
    		try {
    			//TODO : check order of params (process then level)
    			addAttributeToProcess(processID,neoAttribute);
    			//broadcasting the fact that a new 'process' attribute has been added to the process object
    			AttributeEvent event = new AttributeEvent(neoAttribute);
    			event.setProcessLevelAttribute(peTypeID);
    			fireAttributeAdded(event);
    		} catch (DAOException daoe) {
    			Logger.getInstance().logMessage("Data Loading Module","Error when adding an attribute : \r\n"+daoe.getMessage()+"\r\n");
    		}
    	}
    }
    /**
     * Adds an attribute to a single process entity
     */
    public void addAttributeToProcess(int processID, Attribute neoAttribute) throws DAOException{
        // Saving first yields the generated ID. It must be set on the object before the attribute
        // is linked to the process with position 0.
        int attributeID = this.dao.getAttributeDAO().saveAttribute(neoAttribute);
        neoAttribute.setAttr_ID(attributeID);
        this.dao.getProcessEntityDAO().addAttributetoProcess(attributeID,processID,0);
        // The memory copy is re-read from the database rather than taken from neoAttribute, so any
        // values the database fills in are kept.
        attrRep.addAttribute(attributeID,this.dao.getAttributeDAO().findById(attributeID));
        attrRep.addAttributeToProcess(processID, attributeID);
    }
    /**
     * Adds an attribute to the Class
     * @param peTypeID id of the process type
     * @param neoAttribute new attribute
     */
    public void addAttribute(int peTypeID, Attribute neoAttribute) throws DAOException{
    	// Same sequence as addAttributeToProcess, but the link is to the type's attribute list at
    	// position 0.
    	int attrID = this.dao.getAttributeDAO().saveAttribute(neoAttribute);
    	//extract databse
    	neoAttribute.setAttr_ID(attrID);
    	this.dao.getAttributeDAO().addAttributetoAttrList(attrID,peTypeID,0);
    	attrRep.addAttribute(attrID,this.dao.getAttributeDAO().findById(attrID));
    	attrRep.addAttrID_ToAListOfAttributeIDs(peTypeID, attrID);
    }
    /**
     * @param peID : is the owner process entity ID
     * @param attributeID : is the attribute ID of the item
     * @param neoItem : is the new item
     * @throws java.lang.Exception
     * @see addItemTODB(), modifyItem()
     */
    public void addItem( int peID, int attributeID, Item neoItem) throws Exception{
            try{
            	//saves the item in the DB & physical repository
            	addItemTODB(peID,attributeID,neoItem);
                if (Logger.getInstance().getIslogging()>Logger.LOGGING_OFF) {
                        Logger.getInstance().logMessage("Data Loading Module","AddItem called with parameters : {"+peID+";"+attributeID+";"+neoItem+"}");
                }
                //broadcasting the addition of an item
                ItemEvent event = new ItemEvent(neoItem);
                Attribute attribute=this.attrRep.getAttribute(attributeID);
                event.setParentAttribute(attribute);
                // The parent is read from the database and may be null if that read fails.
                event.setParentProcess(this.findProcessEntityById(peID));
                fireItemAdded(event);            	
            }catch (DAOException daoe){
                    if (Logger.getInstance().getIslogging()>Logger.LOGGING_OFF){
                           Logger.getInstance().logMessage("Data Loading Module","Error when creating an item : "+daoe.getMessage());
                    }
                    // The DAOException is replaced by a plain Exception with a fixed message. Its
                    // own message is logged only when logging is enabled.
                    throw new Exception("AddItem failed");
            }
    }
    /**
     * @param peID : is the owner process entity ID
     * @param attributeID : is the attribute ID of the item
     * @param neoItem : is the new item
     * @see modifyItem()
     */
    public void addItemTODB(int peID, int attributeID, Item neoItem) throws DAOException{
            Logger.getInstance().logMessage("Adding an item for the process ("+peID+") and the attribute("+attributeID+") : {"+neoItem.toString()+"}");
            int itemID =dao.getItemDAO().saveItem(neoItem);
            neoItem.setItemID(itemID);
            //if this is a FILE Item, update itemRecord from DB
            if(neoItem.getItemType().equalsIgnoreCase(Item.TYPE_FILE)){
                    Item neoItemFile=dao.getItemDAO().findById(itemID);
                    ItemFileManager ifmger = ItemFileManager.getInstance();
                    neoItemFile=ifmger.createItemFile(neoItemFile);
                    dao.getItemDAO().updateItem(neoItemFile.getItemID(), neoItemFile);
                    //updates the item list (just in case)
                    dao.getItemDAO().findById(neoItemFile.getItemID());
                    neoItem.setValue(neoItemFile.getValue());
                    neoItem.setLabel(neoItemFile.getLabel());
            }
            //update the object owner process entity (add the ID) and sets timestamp
            ProcessEntity pe=addItemTohisOwnerProcessEntity(peID,itemID);
			// If the entity update returned false, NullPE comes back. The item row stays saved but
			// the entity's item list is not stored.
			if(!pe.isNull()){
				this.updateProcessEntity(pe);
                peRep.updateProcessEntity(pe.getPE_ID(),pe);

            }
    }
    /**
     * Adds an item to a process entity and updates the objects entity
     * @param peID : ID of the object entity
     * @param itemID : ID of the item
     * @return the updated process entity, or the null process entity if the update failed
     */
    private ProcessEntity addItemTohisOwnerProcessEntity(int peID, int itemID) throws DAOException{
        ProcessEntity pe=PE_Repository.getInstance().getProcessEntity(peID);
        // createVector throws IllegalArgumentException if the entity has no item ID enumeration.
        Vector vItems=createVector(pe.getItemIDs());
        vItems.add(new Integer(itemID));
        pe.setItemIDs(vItems);
        if(updateProcessEntityToDB(pe)){
            return pe;
        }else{
            return NullPE.getInstance();
        }
    }
	/**
	 * add a sub process entity in the database and in the process model instance
	 * @param parentProcess
	 * @param childProcess
	 * @see DataManager.createProcessComponent
	 */
	public void addProcessEntity(ProcessEntity parentProcess , ProcessEntity childProcess) {
	  // The child is linked to the parent in memory before the database save. A DAOException is
	  // only logged, so the in-memory link, the event and the hierarchy recalculation still
	  // happen.
	  parentProcess.addChild(childProcess);
	  try {
		this.createProcessComponent((ProcessComponent)childProcess);
	} catch (DAOException daoe) {
		Logger.getInstance().logMessage("CoreDispatcher","Error when adding a sub process : \r\n"+daoe.getMessage()+"\r\n");
	}
	  //broadcast a process added event
      if(parentProcess!=null) {
    	  ProcessEvent event = new ProcessEvent(parentProcess);
    	  event.processChild = childProcess;
          this.fireProcessAdded(event);
      }
      //recalculates the hierarchy
      Hierarchycalculator.getInstance().calculateHierarchy();
    }
    /**
     * Creates new ProcessEntity from this as a PE parent
     */
    public void createProcessComponent(ProcessComponent neoProcess) throws DAOException{
    	//saves the new process entity in database
    	int neoID = dao.getProcessEntityDAO().savePE(neoProcess);    	
    	neoProcess.setPE_ID(neoID);
    	// An ID below 1 means the save was refused. The ID is set on the object before this test,
    	// so a refused object still carries it.
    	if (neoID < 1){
    		Logger.getInstance().logMessage("Cannot add  a Level 8 Process !");
    		return;
    	}
    	//gets the new process stocked in the DB
    	ProcessComponent dbPL8 = (ProcessComponent) dao.getProcessEntityDAO().readProcessEntity(neoID);
    	//native foreign key management
    	for(Integer parentID:neoProcess.getParentsID()){
    		//adds the new process entity id in the table asociative Parent and its parents (the way is defined currently)
    		dao.getProcessEntityDAO().addProcessEntityChildRelation(parentID,neoID);
    		//add the new process entity in the memory
    		peRep.addProcessEntity(neoProcess.getPE_ID(),neoProcess);
    		//update the parent in the memory cause it has a new sub-child
    		peRep.updateProcessEntity(parentID,dao.getProcessEntityDAO().readProcessEntity(parentID));

    	}
    }
    /**
     * Removes the files left in the trash list of the database
     */
    public void cleanLockedFiles(){
        // dao is declared as ACESS_DB_DAO, so this test is false only when dao is null, i.e.
        // before any start.
        if( !(this.dao instanceof ACESS_DB_DAO) ){
            return;
        }
        //cleans-up the trash from previous file links IDs, but we can put this method into a separate thread ... 
        try{
            Vector vTrash = dao.obtainsTrashElements();
            for(int i=0;i<vTrash.size();i++){
                String path=(String)vTrash.get(i);
                //delete the previous stuff
                //in case of ODBC, the previous code leaves some video files 'locked' into the operating system without removing the DB stuff
                if (fileManager.removeItemFile(path) == XFile.SUCCESS){
                    dao.deleteTrashElement(path);                    
                }else if (fileManager.removeItemFile(path)==XFile.FAILED_TARGET_NOT_EXISTS){
                    //strange case, the file does NOT EXISTS
                    dao.deleteTrashElement(path);
                }
            }
        }catch (DAOException daoe){
            // A DAOException aborts the remaining trash entries. They are retried on the next
            // start.
            System.err.println("cleanLockedFiles failed: "+daoe);
        }
    }

    private void exportProcessEntitiesToXML(String outputDirectory){
    	
    }

    /**
     * for acessing an item by item ID
     */
    public Item getItem(int itemID){
        // If the lookup throws, the null text item is returned instead of null.
        Item i = Item.createNullText();
        try{
            i = this.dao.getItemDAO().findById(itemID);
        }catch (DAOException daoe){
            System.err.println("getItem failed: "+daoe);
        }
        return i;
    }
    /**
     * Returns the IDs of all the items
     */
    public Vector getAllItems(){
        // On failure an empty vector is returned.
        Vector vIDs = new Vector();
        try{
            vIDs = this.dao.getItemDAO().obtainsAllItemIDs();
        }catch (DAOException daoe){
                System.err.println(this.dao+" in method getAllItems()");
            }
        return vIDs;
    }
    /**
     * @param ProcessEntity pe : A ProcessEntity given
     * @return Vector vItems : a Vector of the items beloging to pe ProcessEntity
     */
    public Vector<Item> getItemsForAProcessEntity( ProcessEntity pe){
        // Any DAO failure yields an empty vector, never a partial list.
        Vector<Item> vItems = new Vector<Item>();
        try{
            Enumeration e = pe.getItemIDs();
            Integer itemID;
            while (e.hasMoreElements()){
                itemID = (Integer)e.nextElement();
                vItems.add(dao.getItemDAO().findById(itemID));
            }
        }catch( DAOException daoe){
            System.err.println("error to gets items: "+daoe);
            vItems = new Vector<Item>();
        }
        return vItems;
    }
    /**
     *
     * determine if a file item removing is possible or not
     */
    private boolean isFileItemsRemovable( ProcessEntity pe){
        new XFile();
        Vector vItems = getItemsForAProcessEntity(pe);
        Enumeration e = vItems.elements();
        Item item =null;
        while(e.hasMoreElements()){
            item = (Item)e.nextElement();
        }
        return true;
    }
    /**
    * Modifies an attribute and the attribute list of a process type
    **/
    public void modifyAttribute(int peTypeID, Attribute neoAttribute, Vector neoAttrList){
         try{
        	 updateAttributeToDB(peTypeID, neoAttribute, neoAttrList);
             //broadcasting the modification
        	 AttributeEvent event = new AttributeEvent(neoAttribute);
        	 event.setProcessLevelAttribute(peTypeID);
        	 this.fireAttributeModified(event);
        	 //TODO take the ProcessEvent in parameters
        	 GUIManager.getInstance().refreshAll();
		}catch (DAOException daoe){
			System.err.println("mod attribute failed :"+daoe);
		}
    }
    /**
     * modifies an item
     */
    public void modifyItem(ProcessEntity updatedPE, Item updatedItem){
         try{
        	 modItem(updatedPE,updatedItem);
             //broadcasting the modification
             ItemEvent event = new ItemEvent(updatedItem);
             event.setParentProcess(updatedPE);
             event.setParentAttribute(this.attrRep.getAttribute(updatedItem.getAttrID()));
             this.fireItemModified(event);
		}catch (DAOException daoe){
			System.err.println("mod item failed :"+daoe);
		}
    }
    /**
     * removes an attribute
     */
    public void removeAttribute(int attrID, int peTypeID){
        try{
        	// Read before deleting so the event can still carry the attribute.
        	Attribute attrToDelete=AttributeRepository.getInstance().getAttribute(attrID);
    		// deleteAttribute returns normally for a locked attribute, so the removal event and
    		// the refresh happen in that case too.
    		this.deleteAttribute(attrID, peTypeID);
    		//TODO may be we have to plug it to the 'this.remove' method
    		//broadcast the event
    		AttributeEvent event = new AttributeEvent(attrToDelete);
    		event.setProcessLevelAttribute(peTypeID);
    		this.fireAttributeRemoved(event);
            GUIManager.getInstance().refreshAll();
		}catch (DAOException daoe){
			System.err.println("Suppr attribute failed: "+daoe);
		}
    }
    /**
     * removes an item
     */
    public void supprItem(int id){
        try{
        	// Read before deleting so the event carries the item. No parent process or attribute
        	// is set on this event.
        	Item item=this.dao.getItemDAO().findById(id);
        	this.deleteItem(id);
            //broadcast the event
            ItemEvent event = new ItemEvent(item);
    	    this.fireItemRemoved(event);
		}catch (DAOException daoe){
			System.err.println("supprItem failed: "+daoe);
		}
    }

    public int getStatus(){
        return status;
    }

    /**
     * See the status field for the meaning of each value.
     */
    public void setStatus(int st){
        status = st;
    }
    /**
     * Removes a process entity (only for types above 3) and broadcasts the removal
     */
    public void removeProcessEntity(int peID){
        try{
        	//get the father Process Entity before !!!
        	ProcessEntity PE = this.peRep.getProcessEntity(peID);
        	int petypeid = PE.getType();
        	// Only entities of a type above 3 are removed. For other types the call does nothing
        	// and fires no event.
        	if (petypeid > 3){
        		//TODO : check : get the parent using parent ID, check if correct
        		int ParentPE_ID=((ProcessComponent)PE).getParentProcessComponentID();
        		this.deleteProcessEntity(peID);
        		this.peRep.removeProcessEntity(peID);
        		Hierarchycalculator.getInstance().calculateHierarchy();
        		//broadcast the event
        		ProcessEvent event = new ProcessEvent(findProcessEntityById(ParentPE_ID));
        		this.fireProcessRemoved(event);
        	}
        }catch(Exception e){
        	System.out.println("RemoveProcessEntity() returned an error :"+e.getMessage());
        	e.printStackTrace();
        }
    }
    /**
     * Saves a process entity and broadcasts its modification
     */
    public void updateProcessEntity(ProcessEntity processEntity){
        try{
    		// The boolean result is ignored, so the modified event is fired even when the database
    		// update returned false.
    		this.updateProcessEntityToDB(processEntity);
        	//broadcast the event
        	ProcessEvent event = new ProcessEvent(processEntity);
    		this.fireProcessModified(event);
        }catch(Exception e){
        	System.out.println("ModifyProcessEntity() returned an error :"+e.getMessage());
        	e.printStackTrace();
        }
    }
    /**
     * Returns the process entity with the given ID
     * @param peID
     */
    public ProcessEntity findProcessEntityById(int peID){
        // Reads from the database, not from peRep. Returns null on a DAOException.
        try{
        	return this.dao.getProcessEntityDAO().readProcessEntity(peID);
        }catch(DAOException e){
        	Logger.getInstance().traceMessage("CoreDispatcher","getProcessEntity",e.getStackTrace().toString());
            return null;
        }
    }
    /**
     * Returns the process entity with the given UID
     * @param peUID
     */
    public ProcessEntity findProcessEntityByUID(String peUID){
        try{
        	return this.dao.getProcessEntityDAO().readProcessEntityByUID(peUID);
        }catch(DAOException e){
        	e.printStackTrace();
        	Logger.getInstance().traceMessage("CoreDispatcher","getProcessEntity",e.getStackTrace().toString());
            return null;
        }
    }

    public boolean isactive(){
        return isactive;
    }

    public String[] getWorkspacesList(){
        return this.workSpaceManager.getWorkspacesList();
    }

    public int getWorkspacesCount(){
        return this.workSpaceManager.getWorkspacesCount();
    }

    public boolean createNewworkspace(String name){
        return this.workSpaceManager.createNewWorkspace(name,false);
    }
    /**
     * Sets the default workspace, or unsets it when no name is given
     */
    public boolean setDefaultWorkspace(String name){
        boolean b = true;
        try{
            // A null or empty name unsets the default workspace instead of setting one.
            if(name != null && !name.isEmpty()){
                this.workSpaceManager.setDefaultWorkspaceByName(name);
            }else{
                this.workSpaceManager.unsetDefaultworkspace();
            }
        }catch (WorkspaceNotFoundException wnfe){
            b = false;
        }catch(WorkspaceManagerException wme){
            b = false;
        }
        return b;
    }

    public boolean unsetDefaultWorkspace(){
        try{
            this.workSpaceManager.unsetDefaultworkspace();
        }catch(WorkspaceManagerException wme){
            return false;
        }
        return true;
    }
		/**
	 * Constructs an entire process tree
	 * @return a DefaultMutableTreeNode which represents the root of the process tree
	 */
	public DefaultMutableTreeNode getCompleteProcessTree(){
		// The tree always starts from the entity with ID 1.
		int processEntityID=1;
		return this.constructProcessTreeBranch(processEntityID);

	}
	
	/**
	 * Constructs an process tree branch 
	 * @param REF to the a process entity
	 * @return a DefaultMutableTreeNode which represents the root of the process tree Branch
	 */
	public DefaultMutableTreeNode constructProcessTreeBranch(int processEntityID){
		//in theory, it should be an instance of ProcessComponent
		ProcessEntity pe=this.findProcessEntityById(processEntityID);
		// One database read per node. The child relations must contain no cycle, or this recursion
		// never ends.
		DefaultMutableTreeNode nodeRoot=new DefaultMutableTreeNode(pe);
		Enumeration<Integer> enumeration=pe.getChildsID();
		//adds the childs
		while(enumeration.hasMoreElements()){
			//depth first method
			Integer childId=enumeration.nextElement();
			// Children are added in getChildsID order, so the tree keeps the stored child order.
			nodeRoot.add(constructProcessTreeBranch(childId));
		}
		return nodeRoot;
	}

    public String getDefaultWorkspace(){
        return this.workSpaceManager.getDefaultWorkspaceName();
    }

    public boolean saveWorkspaceAs(String workspace, String newworkspace){
        boolean b  = true;
        try{
            this.workSpaceManager.saveWorkspaceAs(workspace,newworkspace);
        }catch (WorkspaceNotFoundException wme){
            b = false;
        }catch (WorkspaceManagerException wme){
            b = false;
        }
        return b;
    }
    /**
     * backups to a new workspace : we backup to a workspace ! ...
     * p.s. : we have to check the method
     */
    public boolean saveWorkspaceAs(String newworkspace){
        boolean b  = true;
        try{
            // Requires a working workspace, whose name is used as the source.
            this.workSpaceManager.saveWorkspaceAs(
                    this.workSpaceManager.getWorkingWorkspace().getName(),
                    newworkspace
            );
        }catch (WorkspaceNotFoundException wme){
            b = false;
        }catch (WorkspaceManagerException wme){
            b = false;
        }
        return b;
    }

    public boolean removeWorkspace(String name){
        boolean b  = true;
        try{
            if (!this.workSpaceManager.removeWorkspace(name)){
                b=false;
            }
        }catch (WorkspaceManagerException wme){
            b = false;
        }
        return b;
    }
    /**
     * Loads a workspace, stopping the currently loaded one first
     */
    public boolean loadWorkspace(String workspace){
        try{
            // Asking for the workspace already loaded returns true without restarting. Any other
            // name stops the current one first.
            if (this.isactive){
            	if(WorkspaceManager.getInstance().getWorkingWorkspace()!=null && workspace!=null && workspace.equals(WorkspaceManager.getInstance().getWorkingWorkspace().getName())){
            		//we don't re-load the already loaded workspace !
            		return true;
            	}else{
                	//we unload the workspace 
            		this.stop();
            	}
            }
            // A null or empty name returns false. If a workspace was active it has already been
            // stopped, so nothing remains loaded.
            if(workspace != null && !workspace.isEmpty()){
            	//load the new workspace
            	Workspace wk=new Workspace(workspace);
            	WorkspaceManager.getInstance().setWorkingWorkspace(wk);
            	this.start();
            	return true;
            }
            return false;
        }catch (WorkspaceNotFoundException wnfe){
            return false;
        }
    }

    public String getWorkingWorkspaceName(){
        // Returns an empty string when no workspace is being worked on.
        if (this.workSpaceManager.getWorkingWorkspace()!=null){
            return this.workSpaceManager.getWorkingWorkspace().getName();
        }else{
            //it has been called with an empty workspace working ==> NPE checking!
            return "";
        }
    }

    public boolean existsWorkspace(String name){
        return this.workSpaceManager.existsWorkspace(name);
    }
	public void addProcessModelEventListener(IProcessModelEventListener listener) {
		this.processModelEventSourceListenerList.add(listener);

	}
	public void fireAttributeAdded(AttributeEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		// Listeners run synchronously on the caller's thread. The size is read on each pass, so
		// one added during dispatch is also called. An exception from a listener stops the
		// remaining ones.
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).attributeAdded(event);
		}
	}
	public void fireAttributeModified(AttributeEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).attributeModified(event);
		}
	}
	public void fireAttributeRemoved(AttributeEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).attributeRemoved(event);
		}
	}
	public void fireItemAdded(ItemEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).itemAdded(event);
		}
	}
	public void fireItemModified(ItemEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).itemModified(event);
		}
	}
	public void fireItemRemoved(ItemEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).itemRemoved(event);
		}
	}
	public void fireProcessAdded(ProcessEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).processAdded(event);
		}
	}
	public void fireProcessModified(ProcessEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).processModified(event);		}
	}
	public void fireProcessRemoved(ProcessEvent event) {
		if (!fireModelModificationsEvent){
			return;
		}
		for (int i=0;i< this.processModelEventSourceListenerList.size();i++){
            this.processModelEventSourceListenerList.get(i).processRemoved(event);
		}
	}
	public void removeProcessModelEventListener(IProcessModelEventListener listener) {
		// Removes only the first registration of that listener.
		this.processModelEventSourceListenerList.remove(listener);
	}
	/**
	 * Returns the index of an item among the items of the same attribute in a process entity
	 */
	public int getItemIndex(ProcessEntity parentProcess, int itemID) {
		// Example: items whose attributes are A, B, A, A, where itemID is the third A, gives 1.
		// Only items with the same attribute are counted.
		Vector vectorItems=this.getItemsForAProcessEntity(parentProcess);
		int attributeID=this.getItem(itemID).getAttrID();
		int counter=0;
		for(int i=0;i< vectorItems.size();i++){
			
			if(((Item)vectorItems.get(i)).getAttrID()==attributeID){
				if(((Item)vectorItems.get(i)).getItemID()==itemID){
					return counter;
				}else{
					counter++;
				}
			}
		}
		// Not found: returns the count of all the entity's items, not only those of that
		// attribute. With four items the result is 4.
		return vectorItems.size();
	}
	//TODO check
	public ProcessEntity getProcessEntityForUID(String uid) {
		return this.peRep.getProcessEntity(uid);
	}
	
	public ProcessEntity getProcessEntity(Integer id){
		return PE_Repository.getInstance().getProcessEntity(id.intValue());
	}
		/**
		 * Creates a vector from an enumeration
		 * @param enumeration
		 * @return a vector
		 */
	   public static Vector createVector(Enumeration enumeration) {
	       // The enumeration is consumed and cannot be read again afterwards.
	       if (enumeration == null) {
	           throw new IllegalArgumentException("enum can't be null");
	       }
	       Vector neoVector=new Vector();
	       while(enumeration.hasMoreElements()){
	       	neoVector.add(enumeration.nextElement());
	       }
	       return neoVector;
	   }
	   
	   /**
	    * Updates a ProcessEntity in the database
	    * @param the toModify to modify
	    * @throws DAOException
	    */
	   
	   public boolean updateProcessEntityToDB(ProcessEntity toModify) throws DAOException {
			// Child positions are written before the entity itself. The repository copy is
			// replaced even when updateProcess returns false.
			updateChildPositionsOfProcessComponent(toModify);
			boolean returnBool=dao.getProcessEntityDAO().updateProcess(toModify.getPE_ID(), toModify);
           	peRep.updateProcessEntity(toModify.getPE_ID(), toModify);
			return returnBool;
	   }
	/**
	 * Sets the order of the children of a process component
	 * @param the processComponent
	 */
	private void updateChildPositionsOfProcessComponent(ProcessEntity parentPC) throws DAOException {
		if(parentPC instanceof ProcessComponent){
		// Positions start at 1 and follow getChildsID order. Children [7,3,9] get positions 1, 2
		// and 3. Entities that are not ProcessComponents are left unchanged.
		int i=1;
		Enumeration e=parentPC.getChildsID();
		while(e.hasMoreElements()){
			dao.getProcessEntityDAO().setPEPosition(parentPC.getPE_ID(),(Integer)e.nextElement(),i);
			i++;
		}
		}
	} 
	/**
	 * Modifies an item
	 * @param NeoItem to modify
	 */
	public void modItem(ProcessEntity updatedParentPE,Item updatedItem) throws DAOException {
		//saves the modifications of the item
        dao.getItemDAO().updateItem(updatedItem.getItemID(),updatedItem);
		this.updateProcessEntity(updatedParentPE);
        peRep.updateProcessEntity(updatedParentPE.getPE_ID(),updatedParentPE);
	}
	/**
	 * Updates an attribute 
	 * @param NeoAttribute to modify
	 */
    public void updateAttributeToDB(int peTypeID, Attribute neoAttribute, Vector neoAttrList) throws DAOException{
		// neoAttrList is the full ordered list of attribute IDs for the type. Its order becomes
		// the stored positions, and it replaces the type's list in memory.
		dao.getProcessEntityDAO().setPositionInAttrList(peTypeID,neoAttrList.elements());
        dao.getAttributeDAO().updateAttribute(neoAttribute.getAttr_ID(),neoAttribute);
        attrRep.updateAttribute(neoAttribute.getAttr_ID(),neoAttribute);
        attrRep.setAllAttrIDsForAPeTypeID(peTypeID,neoAttrList);
    }
    /**
	 * Removes all the PE child relations from a Process Component
	 * @param Process Component
	 */
    private void removeAllPEChildRelationsFromAProcessComponent(ProcessComponent parentPC) throws DAOException{
        Enumeration e=parentPC.getChildsID();
    	while(e.hasMoreElements()){
    		dao.getProcessEntityDAO().removeProcessEntityChildRelation(parentPC.getPE_ID(),(Integer)e.nextElement());
    	}
	}
    /**
	 * Removes a ProcesEntity from the repository
	 * @param the process id to be removed
	 */
    private void removeProcessEntityFromRepository(int peID,ProcessEntity parentPE){
    	peRep.removeProcessEntity(peID);
        peRep.updateProcessEntity(parentPE.getPE_ID(),parentPE);
    }
    /**
	 * Removes an attributeID from the AttrList of the process type in the repository; the other
	 * types keep it
	 * @param the attrID
	 */
    private void supprAttributeinAllList(int attrID, int peTypeID) throws DAOException{ 
        attrRep.removeAttr_ID(peTypeID, attrID);
    }
    /**
	 * Removes an attribute from an Attribute List (the TYPE List)
	 * @param the attribute id
	 */
    public void deleteAttribute(int attrID, int peTypeID) throws DAOException{
        Attribute targetAttr = this.attrRep.getAttribute(attrID);
        // A locked attribute only produces the dialog. Nothing is deleted and no exception is
        // thrown.
        if(targetAttr.isLocked()){
            // Warning Message
            JOptionPane.showMessageDialog(null,
                                          I18nManager.getInstance().getMessage("12"),
                                          MsgManager.getInstance().getLabel("ErrorMessage"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        //modifications for the nested items in the process entities
        //get the PE IDs for a type
        Vector vector = this.dao.getProcessEntityDAO().obtainsListOfPEByType(peTypeID);
        // Items of this attribute are deleted row by row in the database. deleteItem is not used
        // here, so no files are removed and the entities' item ID lists are not changed.
        for (int i=0 ; i<vector.size();i++){

            Integer peID = (Integer)vector.get(i);
            //for each PE : get the Items to delete
            Vector itemsID = this.dao.getItemDAO().obtainsListOfItemsByPEIDnAttrID(peID,attrID);
            for(int e=0;e<itemsID.size();e++){

                Integer itemID = (Integer)itemsID.get(e);
                //deletes the item in DB
                dao.getItemDAO().deleteItem(itemID);
            }
        }
        dao.getAttributeDAO().delAttrInAttrList(attrID,peTypeID);
        this.supprAttributeinAllList(attrID,peTypeID);
        //get the types
        Vector typesID = new Vector(Collections.list(this.peTypeRep.getAllPE_TypeId()));
        boolean contains=false;
        for(int i=0; i <typesID.size();i++){
            Integer typeID = (Integer)typesID.get(i);
            //get THIS attribute
            Vector attributeIDs = this.dao.getProcessTypeDAO().obtainsListOfAttributesByType(typeID);
            //test if it contains...
            if(attributeIDs.contains(attrID)){
                //here it is used also
                contains = true;
                break;
            }
        }
        // if it is used elsewhere, we don't delete the attribute !!!!
        if (!contains){
            //delete the attribute
            dao.getAttributeDAO().deleteAttribute(attrID);
            attrRep.removeAttribute(attrID);
        }
    }

    /**
	 * Removes all the items attached to a ProcessEntity
	 * @param the ProcessEntity
	 */
    public void deleteItemsFromProcessEntity(int processEntiyID) throws DAOException{
        ProcessEntity pe = peRep.getProcessEntity(processEntiyID);
        Enumeration e = pe.getItemIDs();
        while(e.hasMoreElements()){
            deleteItem((Integer)e.nextElement());
        }
    }

    /**
	 * Deletes a Process
	 * @param processEntiy
	 */
    public void deleteProcessEntity(int peID) throws DAOException{

    	ProcessComponent processComponent = (ProcessComponent) peRep.getProcessEntity(peID);
        //First delete all the children
        // A copy, since deleting a child removes it from this entity's child list.
        Enumeration enumeration = Collections.enumeration(Collections.list(processComponent.getChildsID()));
        while (enumeration.hasMoreElements()){
            // Depth first: every descendant is deleted, with its items and parent relations,
            // before this entity.
            deleteProcessEntity((Integer)enumeration.nextElement());
        }
        //Second delete all the items of the processComponent
        deleteItemsFromProcessEntity(peID);
        //Third delete all the childparent relations to the parent with that as child
        for(Integer parentID:processComponent.getParentsID()){
            ProcessComponent processParent=(ProcessComponent)peRep.getProcessEntity(parentID);
            //removes the processEntity from the previous tables
            if(!this.dao.getProcessEntityDAO().removeProcessEntityChildRelation(parentID,processComponent.getPE_ID())){
                // A failed relation removal stops here. The entity, and any parent relations not
                // yet handled, stay in the database.
                return;
            }
            processParent.removeChild(peID);
            updateProcessEntity(processParent);
        }
        //Fourth delete the PE itself in DB
        if(this.dao.getProcessEntityDAO().deletePE(processComponent.getPE_ID(),processComponent.getType())){
            peRep.removeProcessEntity(peID);
            return;
        }
    }
    /**
     * Removes an item from a process entity and updates the objects entity
     * !!!requires updateProcessEntityToDB(): must be called after the method peRep.getProcessEntity(peID)
     * @param peID : ID of the object entity
     * @param itemID : ID of the item
     * @return the updated process entity, or the null process entity if the update failed
     */
    private ProcessEntity supprItemTohisOwnerProcessEntity(int peID, int itemID) throws DAOException{
        ProcessEntity pe=peRep.getProcessEntity(peID);
        Vector vItems=this. createVector(pe.getItemIDs());
        // Removes by value because the argument is an Integer. A plain int would remove by
        // position.
        vItems.remove(new Integer(itemID));
        pe.setItemIDs(vItems);
        if(updateProcessEntityToDB(pe)){
            return pe;
        }else{
            return NullPE.getInstance();
        }
    }
    /**
     * delete an item in physical repository and removes its ID from Process entity
     * @param itemID
     */
    public void deleteItem(int itemID) throws DAOException{
        //extracts the itemID
        Item item = dao.getItemDAO().findById(itemID);
        //only if the item is a file item type !
        if(item.getItemType().equalsIgnoreCase(Item.TYPE_FILE)){
                //removes the file, if not possible stores the path into the db trash list
                int success = ItemFileManager.getInstance().removeItemFile(item);
                // When the file can neither be removed nor is already missing, its path goes to
                // the trash list. cleanLockedFiles retries it on a later start.
                if (!(success == XFile.SUCCESS || success==XFile.FAILED_TARGET_NOT_EXISTS)){
                        //adds in the file link trash in order to delete them later.
                        dao.addTrashElement(item.getValue());
                }
        }
       //updates the object owner process entity
        ProcessEntity pe =this.supprItemTohisOwnerProcessEntity(item.getPeID(),item.getItemID());
        this.updateProcessEntity(pe);
		//deletes the item in DB
        dao.getItemDAO().deleteItem(itemID);
        peRep.updateProcessEntity(pe.getPE_ID(), pe);

    }
}
