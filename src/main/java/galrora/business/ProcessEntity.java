/*
 * Holds a process entity's ID, type ID, name, short name, UID and the IDs of its items, children
 * and parents, and serializes the core fields to a DOM element. Equality compares only the entity
 * ID. The parent lookup asks PE_Repository for each parent ID and returns the first one that is a
 * ProcessComponent. addChild links two entities both ways: it records the child's ID here and this
 * ID on the child. Each side skips an ID that is already present, which ends the mutual calls.
 */
package galrora.business;

import galrora.business.repository.PE_Repository;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Represent a process entity data 
 * @stereotype business
 * */
public class ProcessEntity
{

	protected int pEntity_ID;
	/**
	 * Kept non-null: setUID turns null into the empty string.
	 */
	protected String UID = "";
	protected int pEntityType_ID;
	protected String name;
	protected String shortName;
	protected Vector<Integer> vItemIDs = new Vector<Integer>();
	/**
	 * The setters store the collection they are given, not a copy, so later changes the caller
	 * makes to it show up here.
	 */
	public Vector<Integer> childsID = new Vector<Integer>();
	public List<Integer> parentsID = new ArrayList<Integer>();

	public ProcessEntity() {
	}
	
	public ProcessEntity(int iPEntity_ID, int iPEntityType_ID, 
	String sName, String sShortName, Vector vItemIDs)
	{
		pEntity_ID = iPEntity_ID;
		pEntityType_ID= iPEntityType_ID;
		name = sName;
		shortName = sShortName;
		if(vItemIDs!=null)
			this.vItemIDs = vItemIDs;
	}
	 
	
	
	
	/**
	 * Only the ID is compared, so entities with the same ID but different names, types or
	 * subclasses are equal.
	 */
	public boolean equals(Object toCompare)
	{
		if (toCompare instanceof ProcessEntity) {
			ProcessEntity peToCompare = (ProcessEntity)toCompare;
			
			if(peToCompare.getPE_ID() == getPE_ID())
				return true;
		}
		
		return false;
	}

	/**
	 * Replaces the parents with a single parent ID.
	 */
	public void setParentProcessComponentID(int parentPC_ID)
	{
		// For example, setParentProcessComponentID(7) leaves parentsID as [7] and drops every
		// earlier parent.
		Vector vector = new Vector();
		vector.add(new Integer(parentPC_ID));
		setParentsID(vector);
	}

	/**
	 * Replaces the list of parent IDs.
	 * 
	 * @param vParentPG_IDs
	 */
	public void setParentsID(Vector vParentPG_IDs) {
		parentsID = vParentPG_IDs;
	}

	public String getShortName()
	{
		return shortName;
	}

	public Enumeration getItemIDs()
	{
		return vItemIDs.elements();
	}

	public Enumeration<Integer> getChildsID()
	{
		return childsID.elements();
	}

	/**
	 * Returns the ID of the first parent that is a ProcessComponent, or 0 if there is none.
	 */
	public int getParentProcessComponentID()
	{
		// Parents are checked in list order; the result is 0 when the list is empty or when no
		// parent resolves to a ProcessComponent.
		PE_Repository peRep = PE_Repository.getInstance();
		for (Iterator iter = parentsID.iterator(); iter.hasNext();) {
			Integer id = (Integer) iter.next();
			if (peRep.getProcessEntity(id) instanceof ProcessComponent)
				return id.intValue();
		}
		return 0;
	}

	public String getName()
	{
		return name;
	}

	public int getPE_ID() {
		return pEntity_ID;
	}

	public int getType()
	{
		return pEntityType_ID;
	}

	/**
	 * Follows the same pattern as Item: a new document per call and null on a parser configuration
	 * failure. An entity with ID 12 and items [3, 4] gives <pe ID="12"> containing type, name,
	 * shortname and <items><item>3</item><item>4</item></items>.
	 */
	public Element getXMLFormat() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element pe = doc.createElement("pe");
			pe.setAttribute("ID", getPE_ID() + "");
			pe.appendChild(createTypeElement(doc));
			pe.appendChild(createNameElement(doc));
			pe.appendChild(createShortnameElement(doc));
			pe.appendChild(createItemsElement(doc));
			return pe;
		} catch (ParserConfigurationException pce) {
			System.err.println(pce);
			return null;
		}
	}

	private Element createTypeElement(Document doc)
			throws ParserConfigurationException {
		Element type = doc.createElement("type");
		Text textNode = doc.createTextNode(getType() + "");
		type.appendChild(textNode);
		return type;
	}

	private Element createNameElement(Document doc)
			throws ParserConfigurationException {
		Element name = doc.createElement("name");
		Text textNode = doc.createTextNode(getName());
		name.appendChild(textNode);
		return name;
	}

	private Element createShortnameElement(Document doc)
			throws ParserConfigurationException {
		Element shortname = doc.createElement("shortname");
		Text textNode = doc.createTextNode(getShortName());
		shortname.appendChild(textNode);
		return shortname;
	}

	private Element createItemsElement(Document doc)
			throws ParserConfigurationException {
		Element items = doc.createElement("items");
		Enumeration e = vItemIDs.elements();
		while (e.hasMoreElements())
			items.appendChild(createItemElement(doc, ((Integer) e
					.nextElement()).toString()));
		return items;
	}

	private Element createItemElement(Document doc, String itemID)
			throws ParserConfigurationException {
		Element item = doc.createElement("item");
		Text textNode = doc.createTextNode(itemID);
		item.appendChild(textNode);
		return item;
	}

	public boolean isNull()
	{
		return false;
	}

	public void setShortName(String sShortName)
	{
		shortName = sShortName;
	}

	public void setItemIDs(Vector itemIDs)
	{
		if(itemIDs!=null)
			vItemIDs = itemIDs;
	}

	public void setName(String sName)
	{
		name = sName;
	}

	public void setPE_ID(int pPEntity_ID)
	{
		pEntity_ID = pPEntity_ID;
	}

	public void setPE_Type_ID(int pPEntity_type_ID)
	{
		pEntityType_ID = pPEntity_type_ID;
	}

	public String toString()
	{
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("\n\nPE_ID: ");
		sBuf.append(pEntity_ID);
		sBuf.append("\nPE_Type_ID: ");
		sBuf.append(pEntityType_ID);
		sBuf.append("\nname: ");
		sBuf.append(name);
		sBuf.append("\nshortname: ");
		sBuf.append(shortName);
		sBuf.append("\nItems_IDs: ");
		sBuf.append(vItemIDs.toString());
		return sBuf.toString();
	}

	public void setChildsIDList(Vector sonsPC_IDs)
	{
		this.childsID = sonsPC_IDs;
	}

	public List<Integer> getParentsID() {
		return parentsID;
	}

	public Vector<Integer> getItemsVectorID() {
		return vItemIDs;
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		UID = uID;
		if (uID == null)
			UID = "";
	}

	/**
	 * The int ID is boxed, so contains compares by value. In a trace, A(1).addChild(B(2)) adds 2
	 * to A's children and calls B.addParent(A), which adds 1 to B's parents. That call in turn
	 * calls A.addChild(B), which returns at once because 2 is already present.
	 */
	public void addChild(ProcessEntity child) {
		if (childsID.contains(child.getPE_ID()))
			return;
		childsID.add(new Integer(child.getPE_ID()));
		child.addParent(this);
	}

	/**
	 * Called only from addChild; the duplicate check here is what stops the back-and-forth
	 * recursion.
	 */
	private void addParent(ProcessEntity processEntity) {
		if (parentsID.contains(processEntity.getPE_ID()))
			return;
		parentsID.add(new Integer(processEntity.getPE_ID()));
		processEntity.addChild(this);
	}

};
