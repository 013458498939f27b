/*
 * Caches ProcessEntity objects in memory, indexed both by integer ID and by UID string, behind one
 * eagerly created shared instance. A lookup by ID falls back to DataManager on a miss and caches
 * what it finds, while a lookup by UID sees only the cache. Adding, updating and removing keep the
 * two indexes in step. getHierarchy walks parent IDs upward through getProcessEntity to build a
 * dotted string, and createTotalProcessTree links every cached entity into a Swing tree under a
 * synthetic root with PE_ID 0.
 */
package galrora.business.repository;

import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.utils.logging.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;

public class PE_Repository
{

	private static final PE_Repository myInstance = new PE_Repository();

	private Hashtable<Integer, ProcessEntity> idToProcessEntitiesMap = new Hashtable<Integer, ProcessEntity>();
/* second table keyed by UID, so that callers holding a UID
 * can find the process entity without going through the ID
 */
	private  Hashtable<String,ProcessEntity> uidToProcessEntitiesMap = new Hashtable<String,ProcessEntity>();

	private PE_Repository()
	{}

	public void flush()
	{

		Logger.getInstance().traceMessage(
				"Process Entities Repository",
				"Flushing the Process entities cache - deleting ("
						+ this.idToProcessEntitiesMap.size() + ") elements");
		this.idToProcessEntitiesMap.clear();
		this.uidToProcessEntitiesMap.clear();
	}

	public Enumeration<ProcessEntity> getAllPE()
	{

		Logger
				.getInstance()
				.traceMessage("Process Entities Repository",
						"Getting all process entities");
		return this.idToProcessEntitiesMap.elements();
	}

	public ArrayList<ProcessComponent> getPEList()
	{

		ArrayList<ProcessComponent> list = new ArrayList<ProcessComponent>();
		Enumeration e = this.idToProcessEntitiesMap.elements();
		while (e.hasMoreElements())
		{
			// The cast requires each cached entity to be a ProcessComponent; any other
			// ProcessEntity throws ClassCastException.
			ProcessComponent pc = (ProcessComponent) e.nextElement();

			list.add(pc);
		}
		return list;
	}

	public static PE_Repository getInstance()
	{

		return myInstance;
	}

	public ProcessEntity getProcessEntity(int pPE_ID) throws IllegalArgumentException
	{
		// ID 0 is the synthetic root used by createTotalProcessTree and is never looked up; it
		// also ends the recursion in getHierarchy.
		if(pPE_ID ==0) return null;
		if (!this.idToProcessEntitiesMap.containsKey(new Integer(pPE_ID)))
		{
			// On a miss the entity is loaded and cached, so the next call is served from the
			// table. A null result is not cached and is queried again on every call, and a
			// negative ID that is found there makes addProcessEntity throw
			// IllegalArgumentException.
			ProcessEntity pe = DataManager.getInstance().findProcessEntityById(pPE_ID);
			if (pe ==null) return null;
			this.addProcessEntity(pPE_ID,pe);
			return pe;

		}
		return this.idToProcessEntitiesMap.get(new Integer(pPE_ID));


	}

	/**
	 * Both tables are updated; the replaced entity's UID entry is dropped first, even when its UID
	 * has changed since.
	 */
	public void updateProcessEntity(int pe_ID, ProcessEntity pe)
	{
		Logger.getInstance().traceMessage("Process Entities Repository",
				"Updating the Process Entity (" + pe_ID + ")" + pe.toString());
		ProcessEntity replaced = this.idToProcessEntitiesMap.put(new Integer(pe_ID), pe);
		if (replaced != null) this.uidToProcessEntitiesMap.values().remove(replaced);
		this.uidToProcessEntitiesMap.put(pe.getUID(), pe);
	}

	public boolean addProcessEntity(int pPE_ID, ProcessEntity processEntity)
	{

		if (processEntity == null)
			throw new IllegalArgumentException("illegal processEntity: " + processEntity);
		if(pPE_ID < 0) throw new IllegalArgumentException("illegal pPE_ID: " + pPE_ID);
		// An ID already taken returns false and touches neither table.
		if (this.idToProcessEntitiesMap.containsKey(new Integer(pPE_ID))) return false;

		// An entity whose UID is already present replaces that UID's entry, even though it is
		// stored under a new ID.
		this.uidToProcessEntitiesMap.put(processEntity.getUID(), processEntity);
		this.idToProcessEntitiesMap.put(new Integer(pPE_ID), processEntity);
		return true;
	}

	public boolean removeProcessEntity(int pPE_ID)
	{

		Logger.getInstance().traceMessage("Process Entities Repository",
				"Removing the process entities (" + pPE_ID + ")");
		if (pPE_ID < 0)
			throw new IllegalArgumentException("illegal pPE_ID: " + pPE_ID);
		// The int is autoboxed for get; the UID entry is dropped before the existence check, and
		// nothing changes when the ID is absent.
		ProcessEntity removed = this.idToProcessEntitiesMap.get(pPE_ID);
		if (removed != null) this.uidToProcessEntitiesMap.remove(removed.getUID());
		if (!this.idToProcessEntitiesMap.containsKey(new Integer(pPE_ID)))	return false;

		this.idToProcessEntitiesMap.remove(new Integer(pPE_ID));
		return true;
	}

	public String getHierarchy(int peid)
	{
		String hierarchy = "";
		ProcessEntity pe = null;

		pe = getProcessEntity(peid);
		if (pe == null) return "";
		if (!(pe instanceof ProcessComponent)) return "";
		// Each level appends "." plus getPCIndexOf, and the recursion stops at ID 0 or at an
		// entity that is not found. For entity 12 with parent 5, whose parent is 0:
		// getHierarchy(0) gives "", getHierarchy(5) gives ".0", and getHierarchy(12) gives ".0.0".
		hierarchy = getHierarchy(((ProcessComponent) pe).getParentProcessComponentID())+"."+ getPCIndexOf((ProcessComponent) pe);
		return  hierarchy;
	}

	public int getPCIndexOf(ProcessComponent pc)
	{
		// always index 0
		return 0;
	}

	public ProcessEntity getProcessEntity(String uid)
	{
		// Reads only the cache, with no DataManager fallback; returns null for an unknown UID.
		return uidToProcessEntitiesMap.get(uid);
	}

	 public DefaultMutableTreeNode createTotalProcessTree()
	 {
		 //Create the root node
		ProcessComponent pRoot = new ProcessComponent();
		pRoot.setName("eTOM");
		pRoot.setPE_ID(0);
		pRoot.setParentProcessComponentID(-1);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(pRoot);

		HashMap<Integer,DefaultMutableTreeNode> mapPeIDtoNode =
			new HashMap<Integer,DefaultMutableTreeNode>();
		// The root sits under key 0 so that entities whose parent ID is 0 can find it.
		mapPeIDtoNode.put(0,root);

		// Only cached entities take part, and nothing is loaded from DataManager. An entity with
		// PE_ID 0 would replace the root in the map.
		Enumeration<ProcessEntity> enumeration = PE_Repository.getInstance().getAllPE();
		while(enumeration.hasMoreElements())
		{
			ProcessEntity pe = enumeration.nextElement();
			mapPeIDtoNode.put(pe.getPE_ID(),new DefaultMutableTreeNode(pe));
		}

		for (DefaultMutableTreeNode node:mapPeIDtoNode.values())
		{
			ProcessEntity pe = (ProcessEntity)node.getUserObject();
			// type 3 entities are skipped
			if (pe.getType() == 3)
				continue;
			// Top-level entities attach directly to the root; the positive-ID test keeps the root
			// from being added to itself.
			if ((pe.getParentProcessComponentID() == 0)&&(pe.getPE_ID()>0))
			{
				DefaultMutableTreeNode parent = mapPeIDtoNode.get(pe.getParentProcessComponentID());
				parent.add(node);
			}
			Enumeration<Integer> enumer = pe.getChildsID();
			while(enumer.hasMoreElements())
			{
				// A child id absent from the cache has no node and is left out. A type 3 entity can
				// still be attached here as a child.
				DefaultMutableTreeNode child = mapPeIDtoNode.get(enumer.nextElement());
				// DefaultMutableTreeNode.add detaches a node from its current parent first, so a
				// node listed by several entities ends up under the last one visited, and a
				// HashMap has no fixed visiting order.
				if (child != null) node.add(child);
			}
		}
		return root;
	 }


}
