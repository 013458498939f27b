/*
 * Holds one item's data: its own ID, peID, attrID, a label, a value and a type string. It can also
 * render itself as a DOM element. The static factories fix the type to one of the four TYPE
 * constants, and the createNull factories return NullItem objects with zero IDs and empty strings.
 * getXMLFormat builds a fresh document and, under an item element that carries the ID attribute,
 * appends type, pe, attribute, label and value children in that order.
 */
package galrora.business;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Represent generic item data
 * 
 *@stereotype business
 */

public class Item
{
	
	/**
	 * These are the values stored in itemType and written as the text of the XML type element.
	 */
	public static final String TYPE_TEXT = "TEXT";
	public static final String TYPE_HPLK = "HPLK";
	public static final String TYPE_MEMO = "MEMO";
	public static final String TYPE_FILE = "FILE";

	public Item(int itemID, int peID, int attrID, String label, String value, String itemType)
	{
		this.itemID = itemID;
		this.peID = peID;
		this.attrID = attrID;
		this.label = label;
		this.value = value;
		this.itemType = itemType;
	}

	public static Item createFile(int itemID, int peID, int attrID, String label, String value) {
		return new Item(itemID, peID, attrID, label, value, TYPE_FILE);
	}

	public static Item createHplk(int itemID, int peID, int attrID, String label, String value) {
		return new Item(itemID, peID, attrID, label, value, TYPE_HPLK);
	}

	public static Item createMemo(int itemID, int peID, int attrID, String label, String value) {
		return new Item(itemID, peID, attrID, label, value, TYPE_MEMO);
	}

	/**
	 * The label doubles as the value, so a text item's value starts out equal to its label.
	 */
	public static Item createText(int itemID, int peID, int attrID, String label) {
		return new Item(itemID, peID, attrID, label, label, TYPE_TEXT);	
	}

	/**
	 * Each call builds a new NullItem, unlike createNullAttribute, which returns a shared
	 * instance.
	 */
	public static Item createNullFile() {
		return new NullItem(TYPE_FILE);
	}

	public static Item createNullHplk() {
		return new NullItem(TYPE_HPLK);
	}

	public static Item createNullMemo() {
		return new NullItem(TYPE_MEMO);
	}

	public static Item createNullText() {
		return new NullItem(TYPE_TEXT);
	}

 	/**
 	 * Each helper wraps one field in a text node created by the given document, so the element
 	 * belongs to the same document it is appended into.
 	 */
 	private Element createAttributeElement(Document doc)
	throws ParserConfigurationException
	{
		Element attribute = doc.createElement("attribute");
		Text textNode = doc.createTextNode(getAttrID() + "");
		attribute.appendChild(textNode);
		return attribute;
	}

	private Element createItemTypeElement(Document doc)
	throws ParserConfigurationException
	{
		Element type = doc.createElement("type");
		Text textNode = doc.createTextNode(getItemType());
		type.appendChild(textNode);
		return type;
	}

	private Element createLabelElement(Document doc)
	throws ParserConfigurationException
	{
		Element label = doc.createElement("label");
		Text textNode = doc.createTextNode(getLabel());
		label.appendChild(textNode);
		return label;
	}

	private Element createPEElement(Document doc)
	throws ParserConfigurationException
	{
		Element pe = doc.createElement("pe");
		Text textNode = doc.createTextNode(getPeID() + "");
		pe.appendChild(textNode);
		return pe;
	}

	private Element createValueElement(Document doc)
	throws ParserConfigurationException
	{
		Element value = doc.createElement("value");
		Text textNode = doc.createTextNode(getValue());
		value.appendChild(textNode);
		return value;
	}

	private Element createItemElement(Document doc, String itemID)
	throws ParserConfigurationException
	{
		Element item = doc.createElement("Item");
		Text textNode = doc.createTextNode(itemID);
		item.appendChild(textNode);
		return item;
	}

	public int getAttrID()
	{
		return attrID;
	}

	/**
	 * Each call creates a new document, and the returned element belongs to it but is not attached
	 * to it. Moving the element into another document needs importNode or adoptNode under DOM
	 * rules. For example, ID 5, peID 2, attrID 3, type TEXT and label x give <item
	 * ID="5"><type>TEXT</type><pe>2</pe><attribute>3</attribute><label>x</label><value>x</value></item>.
	 * Returns null if no parser can be configured.
	 */
	public Element getXMLFormat()
	{
		try
		{
			DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
			DocumentBuilder builder =  factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element item = doc.createElement("item");
			item.setAttribute("ID", getItemID() + "");
			item.appendChild(createItemTypeElement(doc));
			item.appendChild(createPEElement(doc));
			item.appendChild(createAttributeElement(doc));
			item.appendChild(createLabelElement(doc));
			item.appendChild(createValueElement(doc));
			return item;
		}
		catch(ParserConfigurationException pce)
		{
			System.err.println(pce);
			return null;
		}
	}

	public int getItemID()
	{
		return itemID;
	}

	public String getLabel()
	{
		return label;
	}

	public int getPeID()
	{
		return peID;
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * NullItem overrides this to return true.
	 */
	public boolean isNull()
	{
		return false;
	}

	public void setAttrID(int attributeID) {
		this.attrID = attributeID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public void setLabel(String sLabel)
	{
		label = sLabel;
	}

	public void setPeID(int peID) {
		this.peID = peID;
	}

	public void setValue(String sValue)
	{
		value = sValue;
	}

	public String getItemType()
	{
		return itemType;
	}

	public void setItemType(String itemType)
	{
		this.itemType = itemType;
	}

	public String toString()
	{
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("\n\nItemID_ID: ");
		sBuf.append(getItemID());
		sBuf.append("\nAttr_ID: ");
		sBuf.append(getAttrID());
		sBuf.append("\nPE_ID_ID: ");
		sBuf.append(getPeID());
		sBuf.append("\nitemType: ");
		sBuf.append(getItemType());
		sBuf.append("\nlabel: ");
		sBuf.append(getLabel());
		sBuf.append("\nvalue: ");
		sBuf.append(getValue());
		return sBuf.toString();
	}
	
	protected int itemID;
	protected int peID;
	protected int attrID;
	protected String label;
	protected String value;
	protected String itemType;

}
