/*
 * Builds a table mapping process entity ids to hierarchy numbers made of a process-area label
 * followed by indices. The singleton computes the table once on construction. calculateHierarchy
 * walks the three process areas, their business processes and sub-processes, then up to six
 * further levels of child components, and addHierarchyforProcess stores each id's number in the
 * shared Hierarchy table. Child ids come from each component held in the process entity
 * repository. getHierarchy answers separately, returning the entity's UID from the data manager.
 */
package galrora.utils.report;

import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.ItemRepository;
import galrora.business.repository.PETypeRepository;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.utils.logging.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Hierarchycalculator {
	
	PE_Repository peRep = PE_Repository.getInstance();
	PETypeRepository peTypeRep = PETypeRepository.getInstance();
	AttributeRepository attrRep = AttributeRepository.getInstance();
	ItemRepository itemRep = ItemRepository.getInstance();
	DataManager stepdispatcher = DataManager.getInstance();
	
	/**
	 * Keyed by Integer entity id. flush replaces it with an empty table, and entries come back
	 * only after calculateHierarchy runs again.
	 */
	Hashtable Hierarchy = new Hashtable();
	
   /**
    * Eager creation means the full walk runs when the class is initialised, so the repositories
    * and message labels are read as soon as the class is first used.
    */
   private static final Hierarchycalculator myInstance =
       new Hierarchycalculator();

   private Hierarchycalculator() {
   	super();
   	Hierarchy = new Hashtable();    
   	calculateHierarchy();
   }	  

  public static Hierarchycalculator getInstance() {
       return myInstance;
   }
   
   public void flush(){
   	Hierarchy = new Hashtable();
   }

	/**
	 * Returns "0" when no entity has that id.
	 */
	public String getHierarchy(int peid){
		ProcessEntity pe =
			DataManager.getInstance().findProcessEntityById(peid);
		if (pe != null){
			return pe.getUID();
		}else return "0";
	}

	public void calculateHierarchy() {
		Logger.getInstance().traceMessage(
			"HierarchyCalculator",
			"calculateHierarchy",
			"Refreshing the processes hierarchy number database");
		long starttime = System.currentTimeMillis();
		String PAlabel = "";
		// Areas 1, 2 and 3 take the localized labels for the keys SIP, OPS and EM.
		for (int i=1 ; i<=3 ; i++){
			if (i==1)PAlabel = MsgManager.getInstance().getLabel("SIP");
			else if (i==2)PAlabel = MsgManager.getInstance().getLabel("OPS");
			else if (i==3)PAlabel = MsgManager.getInstance().getLabel("EM");

			// Numbers business processes from 1 within one area and restarts for each area.
			int bpindex = 1;
			Enumeration listBusinessProcesses = getBusinessProcessbyProcessArea(i).elements();
			
			while (listBusinessProcesses.hasMoreElements()) {
				int bpid = ((Integer) listBusinessProcesses.nextElement()).intValue();
				// A business process gets the ".0" form, so label L and index 2 give "L 2.0".
				// Every descendant below it starts from "L 2" without the ".0".
				this.addHierarchyforProcess(bpid, PAlabel+" "+bpindex+".0");
				Vector vlistSubProcesses = getSubProcessIDs(bpid);
				Enumeration listSubProcesses = vlistSubProcesses.elements();
				while (listSubProcesses.hasMoreElements()) {
					int spid = ((Integer) listSubProcesses.nextElement()).intValue();
					this.addHierarchyforProcess(spid, PAlabel+" "+bpindex);
					Enumeration listActivities = getSonProcessComponentsIDs(spid).elements();
					while (listActivities.hasMoreElements()) {
						int activityid =
							((Integer) listActivities
								.nextElement())
								.intValue();
						this.addHierarchyforProcess(activityid, PAlabel+" "+bpindex);
						Enumeration listTasks = getSonProcessComponentsIDs(activityid).elements();
						while (listTasks.hasMoreElements()) {
							int taskid =
								((Integer) listTasks
									.nextElement())
									.intValue();
							this.addHierarchyforProcess(taskid, PAlabel+" "+bpindex);
							Enumeration listPL5 = getSonProcessComponentsIDs(taskid).elements();
							while (listPL5.hasMoreElements()) {
								int pl5id =
									((Integer) listPL5
										.nextElement())
										.intValue();
								this.addHierarchyforProcess(pl5id, PAlabel+" "+bpindex);
								Enumeration listPL6 = getSonProcessComponentsIDs(pl5id).elements();
								while (listPL6.hasMoreElements()) {
									int pl6id =
										((Integer) listPL6
											.nextElement())
											.intValue();
									this.addHierarchyforProcess(pl6id, PAlabel+" "+bpindex);
									Enumeration listPL7 = getSonProcessComponentsIDs(pl6id).elements();
									while (listPL7.hasMoreElements()) {
										int pl7id =
											((Integer)listPL7.nextElement())
												.intValue();
										this.addHierarchyforProcess(pl7id, PAlabel+" "+bpindex);
										Enumeration listPL8 = getSonProcessComponentsIDs(pl7id).elements();
										while (listPL8.hasMoreElements()) {
											int pl8id =
												((Integer) listPL8
													.nextElement())
													.intValue();
											this.addHierarchyforProcess(pl8id, PAlabel+" "+bpindex);
											pl8id++;
										}
										pl7id++;
									}
									pl6id++;
								}
								pl5id++;
							}
							taskid++;
						}
						activityid++;
					}
					spid++;
				}
				bpindex++;
			}
		}
		// The elapsed wall-clock time of the walk goes to the trace file, not the log file.
		long stoptime = System.currentTimeMillis();
			Logger.getInstance().traceMessage(
			"HierarchyCalculator",
			"calculateHierarchy",
			"Process time : " + (stoptime-starttime) + " milliseconds.");		
	}
	
	/**
	 * Appends the entity's own repository hierarchy when that is non-empty. With start "L 2", a
	 * sub-hierarchy of "3.1" stores "L 2.3.1", while an empty one stores "L 2" unchanged. A
	 * repeated id overwrites its earlier entry.
	 */
	private void addHierarchyforProcess(int peid, String startinghierarchy) {
		String hierarchie = "";
		String subhierarchy = peRep.getHierarchy(peid);
		hierarchie = (!"".equals(subhierarchy))?startinghierarchy+"."+peRep.getHierarchy(peid):startinghierarchy;
		Hierarchy.put(new Integer(peid), hierarchie);
	}

	private Vector getProcessAreaIDs() {
		Vector v = new Vector();
		return v;
	}

	private Vector getBusinessProcessbyProcessArea(int ProcessAreaID) {
		Vector v = new Vector();
		return v;
	}
	
	private Vector getSubProcessIDs(int BusinessProcessID) {
		Vector v = new Vector();
		return v;
	}

	private Vector getSonProcessComponentsIDs(int ParentProcessComponentID) {
		Vector v = new Vector();
		// The cast requires every visited id to resolve to a ProcessComponent. Its children are
		// copied into a new Vector in the order getChildsID enumerates them.
		ProcessComponent pc = (ProcessComponent) peRep.getProcessEntity(ParentProcessComponentID);
		Enumeration e = pc.getChildsID();
		while ( e.hasMoreElements())
		    v.add(e.nextElement());
		return v;
	}
}
