/*
 * Caches Item objects by integer ID in one Hashtable behind a lazily created shared instance;
 * addItem refuses negative IDs, null items and IDs already taken, while updateItem overwrites or
 * inserts without any checks.
 */
package galrora.business.repository;

import galrora.business.Item;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This repository caches the items
 */

public class ItemRepository
{
	private static ItemRepository myInstance;

	/**
	 * Public, so callers can read or change the table directly, bypassing the checks in addItem.
	 */
	public Hashtable htItems = new Hashtable();

	private ItemRepository()
	{}

	public Enumeration getAllItems()
	{

		return this.htItems.elements();
	}

	public static ItemRepository getInstance()
	{
		// Created on the first call; later calls return the same object.
		if (myInstance == null) myInstance = new ItemRepository();
		return myInstance;
	}

	public Item getItem(int id)
	{

		return (Item) this.htItems.get(new Integer(id));
	}

	public boolean addItem(int itemID, Item item)
	{

		if (itemID < 0)
			throw new IllegalArgumentException("illegal itemID: " + itemID);
		if (item == null)
			throw new IllegalArgumentException("illegal Item: " + item);
		if (this.htItems.containsKey(new Integer(itemID))) return false;

		this.htItems.put(new Integer(itemID), item);
		return true;
	}

	public boolean removeItem(int itemID)
	{

		if (itemID < 0)
			throw new IllegalArgumentException("illegal pPE_ID: " + itemID);
		if (!this.htItems.containsKey(new Integer(itemID))) return false;

		this.htItems.remove(new Integer(itemID));
		return true;
	}

	/**
	 * Inserts when the ID is absent. A null item makes put throw NullPointerException after the
	 * old entry has already been removed.
	 */
	public void updateItem(int itemID, Item item)
	{

		this.htItems.remove(new Integer(itemID));
		this.htItems.put(new Integer(itemID), item);
	}
}
