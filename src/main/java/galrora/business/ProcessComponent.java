/*
 * Extends ProcessEntity with an ordered list of child IDs passed in at construction. It also has
 * methods that add or remove child and parent IDs, each rejecting negative IDs with
 * IllegalArgumentException. Removal passes an Integer object, so it deletes the first element
 * equal to that ID, not the element at that index.
 */
package galrora.business;

import java.util.Vector;

/**
 * @stereotype business
 *
 */

public class ProcessComponent extends ProcessEntity
{
	public ProcessComponent()
	{
	}

	public ProcessComponent(int iPEntity_ID, int iPEntityType_ID, String sName,
	String sShortName,	Vector vItemIDs, Vector vPC_IDs)
	{
		super(iPEntity_ID, iPEntityType_ID, sName, sShortName, vItemIDs);
		this.childsID = vPC_IDs;
	}

	public boolean addChild(int childID) {
		if (childID < 0)
			throw new IllegalArgumentException("illegal iPC_Id: " + childID);
		
		return childsID.add(new Integer(childID));
	}
	
	public boolean addChild(int orderPosition, int childID)
	{
		if (childID < 0)
			throw new IllegalArgumentException("illegal iPC_ID: " + childID);

		if(orderPosition < 0)
		throw new IllegalArgumentException("illegal orderPosition: " + orderPosition);

		// Inserts before the current element at that position, so [4, 7] with addChild(1, 9)
		// becomes [4, 9, 7]. A position greater than the list size makes Vector throw
		// ArrayIndexOutOfBoundsException.
		childsID.add(orderPosition, new Integer(childID));

		return true;
	}
	
	public boolean removeChild(int childID)
	{
		if (childID < 0)
			throw new IllegalArgumentException("illegal iPC_ID: " + childID);

		if(childsID.isEmpty())
			return false;

		return childsID.remove(new Integer(childID));
	}
	
	public boolean addParent(int parentID){
		if (parentID < 0)
			throw new IllegalArgumentException("illegal iPG_ID: " + parentID);

		return parentsID.add(new Integer(parentID));
	}

	public boolean removeParent(int parentID){
		if (parentID < 0)
			throw new IllegalArgumentException("illegal iPG_ID: " + parentID);

		if(parentsID.isEmpty())
			return false;

		return parentsID.remove(new Integer(parentID));
	}

	public String toString()
	{
		StringBuffer sBuf = new StringBuffer();
		sBuf.append(super.toString());
		sBuf.append("\nsons ProcessComponent_IDs: ");
		sBuf.append(childsID.toString());
		return sBuf.toString();
	}

};
