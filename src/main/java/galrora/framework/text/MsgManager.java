/*
 * Loads message and label texts from XML into two lookup tables and answers lookups by id from one
 * shared instance. The first getInstance call builds that instance, whose constructor runs
 * initialize to read the English message and label resources from the classpath through the URL
 * loaders. The String loaders read the same layout from a file path instead and replace the table
 * they fill. Messages are keyed by integer id and labels by string id, and each lookup returns a
 * fixed sentence naming the id when no entry is found.
 */
package galrora.framework.text;

import galrora.utils.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MsgManager{

	/**
	 * When true, getMessage puts the id in parentheses before each text.
	 */
	private boolean constructionMode = false;
	private static MsgManager myInstance;
	private Locale locale;
	private boolean initialized = false;

	/**
	 * Message texts keyed by Integer id, filled by the initializeMsg loaders.
	 */
	private Hashtable htMsg;
	/**
	 * Label texts keyed by the id string exactly as written, filled by the initializeText loaders.
	 */
	private Hashtable htText;

	private MsgManager(){
		initialize();
	}
	public static MsgManager getInstance(){
		if(myInstance == null){
			myInstance = new MsgManager();
		}
		return myInstance;
	}
	
	/**
	 * The locale prints as "en", so the resources read are msg_en.xml and label_en.xml; each call
	 * reads both again and replaces both tables.
	 */
	public void initialize(){
		locale = new Locale("en");
		initializeMsg(this.getClass().getResource("/galrora/resources/text/msg_"+locale+".xml"));
		initializeText(this.getClass().getResource("/galrora/resources/text/label_"+locale+".xml"));
		
	}
	
	/**
	 * Reads every msg element of the file at the given path, at any depth. For each one it stores
	 * the trimmed text of its first element child under the integer value of its id attribute, but
	 * only when that child is named value. The table is replaced before parsing, so a file that
	 * fails to parse leaves it empty, and getMessage then answers with its fallback sentence. A
	 * later msg with the same id overwrites an earlier one.
	 */
	public void initializeMsg(String xmlFile){
	
		try{
			Logger.getInstance().logMessage("Launcher","Loading the xml file : '"+xmlFile+"'");	
			htMsg = new Hashtable();
			DocumentBuilderFactory dbfFactory = DocumentBuilderFactory.newInstance();
			dbfFactory.setValidating(false);
			dbfFactory.setNamespaceAware(false);
			// no external entities
			dbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbBuilder = dbfFactory.newDocumentBuilder();
		
			Document doc = dbBuilder.parse(new File(xmlFile));
			
			NodeList nl = doc.getChildNodes();
			if (nl == null)
			  return;
			
			NodeList nlItems = doc.getElementsByTagName("msg");

			Node nod;
			String sId;
			String msg = "";
			Node nodeElement;
			for (int i = 0; i < nlItems.getLength(); i++)
			{
			  nod = nlItems.item(i);

			  // The id must parse as a decimal integer: id="12" is stored under 12, while a
			  // non-numeric id throws NumberFormatException, which none of the catch clauses here
			  // handle.
			  sId = nod.getAttributes().getNamedItem("id").getNodeValue();
			  
			  // Whitespace text between tags is skipped, so <msg id="3"> <value>Done</value></msg>
			  // yields the value element.
			  nodeElement = getFirstElementInANodeList(nod.getChildNodes());
			  if(nodeElement.getNodeName().equals("value")){
			  	// Only the first child of the value element is read, so <value> Saved </value> is
			  	// stored as "Saved".
			  	msg = nodeElement.getFirstChild().getNodeValue().trim();	
				htMsg.put(new Integer(sId),msg);
			  }
			}


		}catch(SAXParseException spe){
		    	initialized = false;
			System.err.println(spe);
		}catch(ParserConfigurationException pce){
		    	initialized = false;
			System.err.println(pce);
		}catch(SAXException se){
		    	initialized = false;
			System.err.println(se);
		}catch(IOException ioe){
		    	initialized = false;
		    	System.err.println(ioe);
		}
		
		initialized = true;

		
	}
	/**
	 * Same parsing as the path variant, but the document comes from the stream of a URL such as a
	 * classpath resource, and nothing is logged.
	 */
	public void initializeMsg(URL xmlFile){
	
		try{
			htMsg = new Hashtable();
			DocumentBuilderFactory dbfFactory = DocumentBuilderFactory.newInstance();
			dbfFactory.setValidating(false);
			dbfFactory.setNamespaceAware(false);
			// no external entities
			dbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbBuilder = dbfFactory.newDocumentBuilder();
		
			Document doc = dbBuilder.parse(xmlFile.openStream());
			
			NodeList nl = doc.getChildNodes();
			if (nl == null)
			  return;
			
			NodeList nlItems = doc.getElementsByTagName("msg");

			Node nod;
			String sId;
			String msg = "";
			Node nodeElement;
			for (int i = 0; i < nlItems.getLength(); i++)
			{
			  nod = nlItems.item(i);

			  sId = nod.getAttributes().getNamedItem("id").getNodeValue();
			  
			  nodeElement = getFirstElementInANodeList(nod.getChildNodes());
			  if(nodeElement.getNodeName().equals("value")){
			  	msg = nodeElement.getFirstChild().getNodeValue().trim();	
				htMsg.put(new Integer(sId),msg);
			  }
			}

		}catch(SAXParseException spe){
		    	initialized = false;
			System.err.println(spe);
		}catch(ParserConfigurationException pce){
		    	initialized = false;
			System.err.println(pce);
		}catch(SAXException se){
		    	initialized = false;
			System.err.println(se);
		}catch(IOException ioe){
		    	initialized = false;
		    	System.err.println(ioe);
		}
		
		initialized = true;
		
	}

	/**
	 * Same parsing as initializeMsg but over lbl elements, and each id is kept as a string key, so
	 * "ok" and "OK" are different labels.
	 */
	public void initializeText(String xmlFile){
	
		try{
			Logger.getInstance().logMessage("Launcher","Loading the xml file : '"+xmlFile+"'");	
			htText = new Hashtable();
			DocumentBuilderFactory dbfFactory = DocumentBuilderFactory.newInstance();
			dbfFactory.setValidating(false);
			dbfFactory.setNamespaceAware(false);
			// no external entities
			dbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbBuilder = dbfFactory.newDocumentBuilder();
		
			Document doc = dbBuilder.parse(new File(xmlFile));
			
			NodeList nl = doc.getChildNodes();
			if (nl == null)
			  return;
			
			NodeList nlItems = doc.getElementsByTagName("lbl");

			Node nod;
			String sId;
			String msg = "";
			Node nodeElement;
			for (int i = 0; i < nlItems.getLength(); i++)
			{
			  nod = nlItems.item(i);

			  sId = nod.getAttributes().getNamedItem("id").getNodeValue();
			  
			  nodeElement = getFirstElementInANodeList(nod.getChildNodes());
			  if(nodeElement.getNodeName().equals("value")){
			  	msg = nodeElement.getFirstChild().getNodeValue().trim();	
				htText.put(sId,msg);
			  }
			}


		}catch(SAXParseException spe){
		    	initialized = false;
			System.err.println(spe);
		}catch(ParserConfigurationException pce){
		    	initialized = false;
			System.err.println(pce);
		}catch(SAXException se){
		    	initialized = false;
			System.err.println(se);
		}catch(IOException ioe){
		    	initialized = false;
		    	System.err.println(ioe);
		}
		
		initialized = true;

		
	}
	/**
	 * URL counterpart of the path variant above; initialize uses it for the bundled label
	 * resource.
	 */
	public void initializeText(URL xmlFile){
	
		try{
			htText = new Hashtable();
			DocumentBuilderFactory dbfFactory = DocumentBuilderFactory.newInstance();
			dbfFactory.setValidating(false);
			dbfFactory.setNamespaceAware(false);
			// no external entities
			dbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbBuilder = dbfFactory.newDocumentBuilder();
		
			Document doc = dbBuilder.parse(xmlFile.openStream());
			
			NodeList nl = doc.getChildNodes();
			if (nl == null)
			  return;
			
			NodeList nlItems = doc.getElementsByTagName("lbl");

			Node nod;
			String sId;
			String msg = "";
			Node nodeElement;
			for (int i = 0; i < nlItems.getLength(); i++)
			{
			  nod = nlItems.item(i);

			  sId = nod.getAttributes().getNamedItem("id").getNodeValue();
			  
			  nodeElement = getFirstElementInANodeList(nod.getChildNodes());
			  if(nodeElement.getNodeName().equals("value")){
			  	msg = nodeElement.getFirstChild().getNodeValue().trim();	
				htText.put(sId,msg);
			  }
			}

		}catch(SAXParseException spe){
		    	initialized = false;
			System.err.println(spe);
		}catch(ParserConfigurationException pce){
		    	initialized = false;
			System.err.println(pce);
		}catch(SAXException se){
		    	initialized = false;
			System.err.println(se);
		}catch(IOException ioe){
		    	initialized = false;
		    	System.err.println(ioe);
		}
		
		initialized = true;
		
	}

	/**
	 * For id 42 mapped to "Saved" the result is "Saved", or "(42): Saved" in construction mode. A
	 * missing id in normal mode gives the fallback sentence; in construction mode the
	 * concatenation turns a missing entry into "(42): null", so the fallback is not reached.
	 */
	public String getMessage(int id){

		String msg = " ";
		if(constructionMode){
			msg= "("+id+"): "+htMsg.get(new Integer(id));
		}else{
			msg = (String)htMsg.get(new Integer(id));
		}
		if(msg == null){
			msg = "No message is associated to the id : "+id;
		}
		return msg;
	}

	/**
	 * Labels are matched by exact string, so the id must be written as it appears in the lbl
	 * element.
	 */
	public String getLabel(String id){

		String msg = (String)htText.get(id);
		if(msg == null){
			msg = "No label is associated to the id : "+id;
		}
		return msg;
	}


	/**
	 * Returns the first Element among the nodes in list order, passing over text and comment
	 * nodes, or null when the list holds none.
	 */
	private Node getFirstElementInANodeList(NodeList nl){
		Node node;
		
		for (int i = 0; i < nl.getLength(); i++){
		                node = nl.item(i);
				if(node instanceof Element){
			                return node;
				}
		}
		
		return null;
		          
	}
}
