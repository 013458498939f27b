/*
 * Holds attributes in memory through one eagerly created shared instance, with three Hashtable
 * indexes: attribute ID to Attribute, process type ID to a Vector of attribute IDs, and process ID
 * to an ArrayList of attribute IDs. The indexes are independent of each other, so removing an
 * attribute leaves its ID in every type and process list, and removing a type list leaves the
 * attributes in place. A list is first created with addAttr_IDs or addAttributesToProcess and then
 * grown or shrunk one ID at a time; single-ID additions return false until that list exists. Most
 * public methods write a trace message, getInstance included.
 */
package galrora.business.repository;

import galrora.business.Attribute;
import galrora.utils.logging.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AttributeRepository
{
	/**
	 * Created when the class loads, so getInstance needs no null check and every caller shares
	 * these tables.
	 */
	private static final AttributeRepository myInstance = new AttributeRepository();

	/**
	 * Keys are boxed attribute IDs; as with any Hashtable, neither keys nor values may be null.
	 */
	private Hashtable<Integer, Attribute> idToAttributeMap = new Hashtable();

	/**
	 * Each Vector is stored exactly as handed to addAttr_IDs or setAllAttrIDsForAPeTypeID, so the
	 * caller and this table share the same object.
	 */
	private Hashtable<Integer, Vector<Integer>> typeIdToAttributesLi = new Hashtable();

	/**
	 * Holds private copies made in addAttributesToProcess; getAllAttributesForProcess hands out
	 * the stored list itself.
	 */
	private Hashtable<Integer, ArrayList<Integer>> processIdToAttributesList_Map = new Hashtable<Integer, ArrayList<Integer>>();

	private AttributeRepository()
	{}

	/**
	 * The attribute table, the per-type lists and the per-process lists are replaced.
	 * Enumerations handed out earlier keep walking the old tables.
	 */
	public void flush()
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Flushing the attributes repository, deleting ("
						+ this.idToAttributeMap.size() + ") elements");
		this.idToAttributeMap = new Hashtable<Integer, Attribute>();

		this.typeIdToAttributesLi = new Hashtable<Integer, Vector<Integer>>();

		this.processIdToAttributesList_Map = new Hashtable<Integer, ArrayList<Integer>>();
	}

	public static AttributeRepository getInstance()
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Getting the current instance");
		return myInstance;
	}

	public Enumeration getAllAttributeIDs()
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Getting all processes attributes identifier");
		// Keys come out in Hashtable order, not in insertion or numeric order.
		return this.idToAttributeMap.keys();
	}

	public Enumeration getAllAttributes()
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Getting all processes attributes, number of attributes : "
						+ this.idToAttributeMap.size());
		return this.idToAttributeMap.elements();
	}

	public Attribute getAttribute(int attr_ID)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Getting attribute (" + attr_ID + ")");
		// Returns null for an ID that was never added or has been removed.
		return this.idToAttributeMap.get(new Integer(attr_ID));
	}

	public Enumeration getAllAttrIDsForAPeTypeID(int iPE_Type_ID)
	{

		Logger
				.getInstance()
				.traceMessage(
						"[Process Attributes Repository]",
						"Getting all processes attributes identifier for the process type ("
								+ iPE_Type_ID + ")");
		// An unknown type has no entry, so get returns null and the call throws
		// NullPointerException; getAttributeIndex inherits this.
		return this.typeIdToAttributesLi.get(new Integer(iPE_Type_ID))
				.elements();
	}

public ArrayList<Integer> getAllAttributesForProcess(int processID) {
	// The int is boxed for the lookup and null comes back for an unknown process; the stored list
	// is returned, so changes made by the caller show up in later lookups.
	return processIdToAttributesList_Map.get(processID);
}

	public Enumeration getAllAttrList()
	{

		Logger.getInstance().traceMessage(
				"[Process Attributes Repository]",
				"Getting the processes attributes identifier list, Number of elements : "
						+ this.typeIdToAttributesLi.size());
		// Enumerates the per-type Vectors themselves, not attribute IDs; the logged count is the
		// number of types.
		return this.typeIdToAttributesLi.elements();
	}


	public boolean addAttribute(int pAttr_ID, Attribute attribute)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Adding attribute (" + pAttr_ID + ") : " + attribute );


		if (attribute == null) throw new IllegalArgumentException("illegal attribute: " + attribute);
		if (pAttr_ID < 0) throw new IllegalArgumentException("illegal pAttr_ID: " + pAttr_ID);
		// An ID already present returns false and keeps the old Attribute; updateAttribute is the
		// way to replace one.
		if (this.idToAttributeMap.containsKey(new Integer(pAttr_ID))) return false;

		this.idToAttributeMap.put(new Integer(pAttr_ID), attribute);
		return true;
	}

	public boolean addAttributesToProcess(int processID, Vector attributesID){
		Logger.getInstance().traceMessage(
				"[Process Attributes Repository]",
				"Adding an attribute list for Process Type (" + processID + ")");
		if (processID < 0)
			throw new IllegalArgumentException("illegal processID: "
					+ processID);
		// an empty list is allowed
		if ((attributesID == null))
			throw new IllegalArgumentException("illegal vAttr_IDs: "
					+ attributesID);

		// il ne faut pas ajouter a chaque fois la meme chose !!!!!
		if (this.processIdToAttributesList_Map.containsKey(new Integer(
				processID)))
			return false;

		// The Vector is copied into a new ArrayList, so later changes to the caller's Vector do
		// not reach this table, and changes made here do not reach the caller.
		ArrayList<Integer> list = new ArrayList<Integer> ();
		list.addAll(attributesID);
		this.processIdToAttributesList_Map.put(new Integer(processID), list);
		return true;
	}

	public boolean addAttr_IDs(int iPE_Type_ID, Vector vAttr_IDs)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Adding an attribute list for Process Type (" + iPE_Type_ID
						+ ")");
		if (iPE_Type_ID < 0)
			throw new IllegalArgumentException("illegal iPE_Type_ID: "
					+ iPE_Type_ID);
		// an empty list is allowed
		if ((vAttr_IDs == null))
			throw new IllegalArgumentException("illegal vAttr_IDs: "
					+ vAttr_IDs);

		// il ne faut pas ajouter a chaque fois la meme chose !!!!!
		if (this.typeIdToAttributesLi.containsKey(new Integer(iPE_Type_ID)))
			return false;

		// Unlike addAttributesToProcess, the caller's Vector is stored itself, so later additions
		// and removals through this class change it in place.
		this.typeIdToAttributesLi.put(new Integer(iPE_Type_ID), vAttr_IDs);
		return true;
	}

	public boolean addAttrID_ToAListOfAttributeIDs(int processTypeID,
			int attributeID)
	{

		Logger.getInstance().traceMessage(
				"[Process Attributes Repository]",
				"Adding an attribute (" + attributeID + ") to a Process Type ("
						+ processTypeID + ")");
		if (processTypeID < 0)
			throw new IllegalArgumentException("illegal iPE_Type_ID: "
					+ processTypeID);
		if (attributeID < 0)
			throw new IllegalArgumentException("illegal iAttr_ID: "
					+ attributeID);
		// Returns false when the type has no list yet; addAttr_IDs must run first.
		if (!this.typeIdToAttributesLi.containsKey(new Integer(processTypeID)))
			return false;

		Vector vAttr_ID_Buf = this.typeIdToAttributesLi.get(new Integer(processTypeID));
		if (vAttr_ID_Buf == null) return false;

		// A duplicate is refused, so IDs added one at a time appear at most once, although the
		// initial Vector may already hold repeats.
		if (vAttr_ID_Buf.contains(new Integer(attributeID))) return false;

		vAttr_ID_Buf.add(new Integer(attributeID));
		return true;
	}


	/**
	 * Process-list counterpart of addAttrID_ToAListOfAttributeIDs; it works on the copied
	 * ArrayList and writes no trace message.
	 */
	public boolean addAttributeToProcess(int processID, int attributeID)
	{
		if (processID < 0)
			throw new IllegalArgumentException("illegal processID: " + processID);
		if (attributeID < 0)
			throw new IllegalArgumentException("illegal attributeID: " + attributeID);
		if (!this.processIdToAttributesList_Map.containsKey(new Integer(processID)))
			return false;

		ArrayList<Integer> vAttr_ID_Buf = this.processIdToAttributesList_Map.get(new Integer(processID));
		if (vAttr_ID_Buf == null) return false;

		if (vAttr_ID_Buf.contains(new Integer(attributeID))) return false;

		vAttr_ID_Buf.add(new Integer(attributeID));
		return true;
	}


	public boolean removeAttr_ID(int iPE_Type_ID, int iAttr_ID)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Removing the attribute (" + iAttr_ID + ") for Process Type ("
						+ iPE_Type_ID + ")");
		if (iPE_Type_ID < 0)
			throw new IllegalArgumentException("illegal iPE_Type_ID: "
					+ iPE_Type_ID);
		if (iAttr_ID < 0)
			throw new IllegalArgumentException("illegal iAttr_ID: "
					+ iAttr_ID);
		if (!this.typeIdToAttributesLi.containsKey(new Integer(iPE_Type_ID)))
			return false;

		Vector vAttr_ID_Buf = this.typeIdToAttributesLi.get(new Integer(iPE_Type_ID));
		if (vAttr_ID_Buf == null) return false;

		if (!vAttr_ID_Buf.contains(new Integer(iAttr_ID))) return false;

		// Vector.remove(Object) drops only the first equal element; the Attribute itself stays in
		// the ID table.
		vAttr_ID_Buf.remove(new Integer(iAttr_ID));
		return true;
	}

	public boolean removeAttribute(int attr_ID)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Removing the attribute (" + attr_ID + ")");
		// No range check here: negative IDs can never be added, so they just return false.
		if (!this.idToAttributeMap.containsKey(new Integer(attr_ID)))
			return false;

		// Only the ID table changes; type and process lists keep holding this ID.
		this.idToAttributeMap.remove(new Integer(attr_ID));
		return true;
	}

	public boolean removeAttr_IDs(int iPE_TypeID)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Removing all attributes for the Process Type (" + iPE_TypeID
						+ ")");
		if (iPE_TypeID < 0)
			throw new IllegalArgumentException("illegal iPE_TypeID: "
					+ iPE_TypeID);
		if (!this.typeIdToAttributesLi.containsKey(new Integer(iPE_TypeID)))
			return false;

		// Drops the type's whole list, after which addAttr_IDs can register a new one.
		this.typeIdToAttributesLi.remove(new Integer(iPE_TypeID));
		return true;
	}

	public void setAllAttrIDsForAPeTypeID(int peTypeID, Vector neoList)
	{
		Logger.getInstance().traceMessage(
				"[Process Attributes Repository]",
				"Set an attributes list for the Process Type (" + peTypeID
						+ ")");
		// Replaces any existing list without the checks addAttr_IDs makes; a negative type ID is
		// accepted, and a null list makes Hashtable.put throw NullPointerException.
		this.typeIdToAttributesLi.put(new Integer(peTypeID), neoList);
	}

	public boolean updateAttribute(int pAttr_ID, Attribute neoAttribute)
	{

		Logger.getInstance().traceMessage("[Process Attributes Repository]",
				"Updating the attribute (" + pAttr_ID + ")");
		if (neoAttribute == null)
			throw new IllegalArgumentException("illegal attribute: "
					+ neoAttribute);
		if (pAttr_ID < 0)
			throw new IllegalArgumentException("illegal pAttr_ID: " + pAttr_ID);
		// Only existing IDs are replaced; an unknown ID returns false and adds nothing.
		if (!this.idToAttributeMap.containsKey(new Integer(pAttr_ID)))
			return false;

		this.idToAttributeMap.put(new Integer(pAttr_ID), neoAttribute);
		return true;
	}

	/**
	 * Gives the 0-based position of attr_ID in the list of the type passed as
	 * processLevelAttribute. For a list [7, 12, 5], attribute 12 gives 1, while attribute 9, which
	 * is absent, gives 0, the same result as the first element.
	 */
	public int getAttributeIndex(int attr_ID, int processLevelAttribute)
	{
		Enumeration enumeration = getAllAttrIDsForAPeTypeID(processLevelAttribute);
		int index = 0;
		while (enumeration.hasMoreElements())
		{
			// The cast requires the type's Vector to hold only Integer values.
			int id = ((Integer) enumeration.nextElement()).intValue();
			if (id == attr_ID)
			{
				return index;
			}
			index++;
		}
		return 0;
	}

}
