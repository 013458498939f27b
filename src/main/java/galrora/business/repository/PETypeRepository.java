/*
 * Keeps a two-way mapping between process type IDs and their names in two Hashtables that are
 * changed together, behind one eagerly created shared instance. addPE_Type refuses an ID or a name
 * already in use, which keeps the mapping one-to-one. Either removePE_Type overload deletes the
 * pair through whichever key it is given, and flush swaps in two empty tables.
 */
package galrora.business.repository;

import galrora.utils.logging.Logger;

import java.util.Enumeration;
import java.util.Hashtable;

public class PETypeRepository {
	private static final PETypeRepository myInstance = new PETypeRepository();

	/**
	 * Boxed type ID to name.
	 */
	private Hashtable hPE_Type_by_ID;

	/**
	 * Name to boxed type ID; the inverse of hPE_Type_by_ID.
	 */
	private Hashtable hPE_Type_by_Name;

	private PETypeRepository() {
		Logger.getInstance().traceMessage("Process Type Repository",
				"Data structure creation");
		this.hPE_Type_by_ID = new Hashtable();
		this.hPE_Type_by_Name = new Hashtable();
	}

	public static PETypeRepository getInstance()
	{
		return myInstance;
	}

	public int getPE_typeId(String sName)
	{


		Logger.getInstance().traceMessage("Process Type Repository",
				"Getting process type name with name : " + sName);
		// An unknown name makes get return null and the unboxing throw NullPointerException; a
		// null name throws from Hashtable.get itself.
		return ((Integer) this.hPE_Type_by_Name.get(sName)).intValue();
	}

	public Enumeration getAllPE_TypeId()
	{

		return this.hPE_Type_by_ID.keys();
	}

	public String getPE_TypeName(int iPE_Type_ID)
	{

		// Returns null for an unknown ID.
		return (String) this.hPE_Type_by_ID.get(new Integer(iPE_Type_ID));
	}

	public boolean addPE_Type(int iPE_Type_ID, String sName)
	{

		Logger.getInstance().traceMessage("Process Type Repository",
				"Adding [" + sName + "](" + iPE_Type_ID + ")");
		if (iPE_Type_ID < 0) throw new IllegalArgumentException("illegal iPE_Type_ID: " + iPE_Type_ID);
		if ((sName == null) || (sName.length() < 1))
			throw new IllegalArgumentException("illegal sName: " + sName);
		// Both checks run before either put, so a refused add leaves both tables untouched. With
		// (1, "A") present, adding (2, "A") returns false because the name is taken.
		if (this.hPE_Type_by_ID.containsKey(new Integer(iPE_Type_ID))) return false;
		if (this.hPE_Type_by_Name.containsKey(sName)) return false;

		this.hPE_Type_by_ID.put(new Integer(iPE_Type_ID), sName);
		this.hPE_Type_by_Name.put(sName, new Integer(iPE_Type_ID));

		return true;
	}

	public boolean removePE_Type(int iPE_Type_ID)
	{

		Logger.getInstance().traceMessage("Process Type Repository",
				"Removing process type (" + iPE_Type_ID + ")");
		if (iPE_Type_ID < 0)
			throw new IllegalArgumentException("illegal iPE_Type_ID: "
					+ iPE_Type_ID);
		if (!this.hPE_Type_by_ID.containsKey(new Integer(iPE_Type_ID))) return false;
		if (!this.hPE_Type_by_Name.containsKey(this.hPE_Type_by_ID.get(new Integer(iPE_Type_ID)))) return false;

		// The name entry goes first because its key is read through the ID entry, which is removed
		// next.
		this.hPE_Type_by_Name.remove( this.hPE_Type_by_ID.get(new Integer(iPE_Type_ID)));
		this.hPE_Type_by_ID.remove(new Integer(iPE_Type_ID));

		return true;
	}

	public boolean removePE_Type(String sPE_TypeName)
	{

		Logger.getInstance().traceMessage("Process Type Repository",
				"Removing process type (" + sPE_TypeName + ")");
		if ((sPE_TypeName == null) || (sPE_TypeName.length() < 1))
			throw new IllegalArgumentException("illegal sPE_TypeName: "
					+ sPE_TypeName);
		// The name is checked first: an unknown name would give a null key, and
		// Hashtable.containsKey(null) throws NullPointerException.
		if (!this.hPE_Type_by_Name.containsKey(sPE_TypeName)) return false;
		if (!this.hPE_Type_by_ID.containsKey(this.hPE_Type_by_Name.get(sPE_TypeName))) return false;

		// Here the ID entry goes first, while the name entry that supplies its key still exists.
		this.hPE_Type_by_ID.remove(this.hPE_Type_by_Name.get(sPE_TypeName));
		this.hPE_Type_by_Name.remove(sPE_TypeName);
		return true;
	}

	public void flush()
	{

		Logger.getInstance().traceMessage(
				"Process Type Repository",
				"Flushing the data structure (" + this.hPE_Type_by_ID.size()
						+ " elements are going to be deleted)");
		// Enumerations already returned by getAllPE_TypeId keep walking the old table.
		this.hPE_Type_by_ID = new Hashtable();
		this.hPE_Type_by_Name = new Hashtable();
	}
}
