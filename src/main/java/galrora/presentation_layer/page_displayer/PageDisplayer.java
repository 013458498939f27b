/*
 * Shows the details page of the process entity chosen in the process browser. A tree on the left
 * lists the entity's attributes, and in some modes their items; a scalable XHTML view on the right
 * shows the page built by HtmlPageRenderer. processSelected hands the entity to displayPage, which
 * rebuilds the tree and re-renders the page. Mouse handlers, popup menus and toolbar buttons all
 * end in actionPerformed, which opens dialogs or runs delete commands. DataManager's model events
 * then patch the tree nodes and call updatePage again. Most of these handlers find their target
 * through the tree's current selection, so that selection must still point at the affected node.
 */
package galrora.presentation_layer.page_displayer;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.core.commands.ComSupItemFile;
import galrora.core.commands.ComSupItemMisc;
import galrora.core.file.ItemFileManager;
import galrora.data_layer.AttributeEvent;
import galrora.data_layer.DataManager;
import galrora.data_layer.IProcessModelEventListener;
import galrora.data_layer.ItemEvent;
import galrora.data_layer.ProcessEvent;
import galrora.framework.text.MsgManager;
import galrora.ihm.editique.PrinterManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.dialogs.DialogAddItemFile;
import galrora.presentation_layer.dialogs.DialogAddItemHPLK;
import galrora.presentation_layer.dialogs.DialogAddItemLabel;
import galrora.presentation_layer.dialogs.DialogAddItemMemo;
import galrora.presentation_layer.dialogs.DialogAttribute;
import galrora.presentation_layer.dialogs.DialogModifyItem2;
import galrora.utils.ListElement;
import galrora.utils.logging.Logger;

import dnd_tree.DNDTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xhtmlrenderer.render.Box;
import org.xhtmlrenderer.simple.FSScrollPane;
import org.xhtmlrenderer.simple.extend.XhtmlCssOnlyNamespaceHandler;
import org.xhtmlrenderer.swing.FSMouseListener;
import org.xhtmlrenderer.swing.LinkListener;
import org.xhtmlrenderer.swing.ScalableXHTMLPanel;
import org.xhtmlrenderer.swing.SwingReplacedElementFactory;
import org.xml.sax.SAXException;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import view.IView;
import view.ViewEvent;

/**
 * Plays two roles at once: it listens to GUIManager's browser events and DataManager's model
 * events, and it is itself a browser-event source that GUIManager listens to (both links are set
 * up in the constructor).
 */
public class PageDisplayer extends ProcessSynoptic implements IProcessBrowserEventListener, IView,
		MouseListener, TreeSelectionListener, ActionListener, IProcessModelEventListener {

	private static PageDisplayer pageDisplayer = null;
	/**
	 * Holds the rendered page. Its scale is changed by zoomplus and zoomminus, and
	 * displayAttribute reads it to turn layout coordinates into scroll positions.
	 */
	private ScalableXHTMLPanel xhtmlPanel = new ScalableXHTMLPanel();
	private XhtlmRendererTextSelector textSelector = null;
	private JScrollPane scrollpage ; 
	private JSplitPane splitPane;
	/**
	 * Starts with a placeholder root. getBrowserPanel swaps in nodeRoot, and updateAttributeTree
	 * later replaces the whole model.
	 */
	private DNDTree attributeTree = new DNDTree(new DefaultMutableTreeNode(""));
	/**
	 * Reused for every displayed entity: updateAttributeTree clears and refills this same node
	 * instead of creating a new root.
	 */
	private DefaultMutableTreeNode nodeRoot = new DefaultMutableTreeNode();
	
	//pop up menus
	private JMenuItem addItemMenuFile;
	/**
	 * These menu items are rebuilt each time a popup is created. actionPerformed compares the
	 * event source against them by identity, so only the items of the most recently built menu are
	 * recognised.
	 */
	private JMenuItem addItemMenuMemo;
	private JMenuItem addItemMenuHPLK;
	private JMenuItem addItemMenuLabel;
	private JMenuItem modifyItemMenu;
	private JMenuItem openItemMenu;
	private JMenuItem deleteItemMenu;
	private JMenuItem addAttributeMenu;
	private JMenuItem modifyAttributeMenu;
	private JMenuItem deleteAttributeMenu;
	/**
	 * Null until the first displayPage call. The initial updatePage in designGUI therefore renders
	 * with a null entity.
	 */
	private ProcessEntity displayedProcessEntity;
	 /**
	  * Current zoom factor, where 1 means 100%. Zooming changes it in steps of fontScaleFactor,
	  * within the bounds checked in actionPerformed.
	  */
	 double fontScale = 1;
	  double fontScaleFactor = 0.2;
	JButton buttonPrint;
	JButton buttonZoomIn;
	JButton buttonZoomOut;
	
	private JLabel zoomLabel;
	private JCheckBox emptySectionCheckBox;
	/**
	 * Mirrors emptySectionCheckBox and is handed to each new HtmlPageRenderer.
	 */
	private boolean displayEmptySection = false;
	
	/**
	 * Kept between renders so that the print button exports exactly the renderer behind the page
	 * currently shown.
	 */
	private HtmlPageRenderer pageRenderer;
	
	
	/**
	 * Registers with GUIManager in both directions and with DataManager before the Swing
	 * components are built, then lays out the panel.
	 */
	public PageDisplayer() {
		GUIManager.getInstance().addProcessBrowserEventListener(this);
		this.addProcessBrowserEventListener(GUIManager.getInstance());
		DataManager.getInstance().addProcessModelEventListener(this);
		designGUI();
	}

	/**
	 * Builds the panel in this order: toolbar, text selector, drag and drop handler for the tree,
	 * renderer settings, scroll pane, split pane, and a first render.
	 */
	private void designGUI() {
		
		JPanel panelPageRac = new JPanel(new BorderLayout());
		panelPageRac.add(getPageRacMenuBar(), BorderLayout.NORTH);
		
		
		textSelector = new XhtlmRendererTextSelector(xhtmlPanel);
		
		// tree drag n drop
		new AttributeTreeTransfertHandler(attributeTree,
				TransferHandler.COPY_OR_MOVE, true);

		xhtmlPanel.getSharedContext().getTextRenderer().setSmoothingLevel(1);
		xhtmlPanel.getSharedContext().getTextRenderer().setSmoothingThreshold(0F); /*0 equals any font*/
		xhtmlPanel.setBackground(Color.gray);
		
       
        // the configured factory must extend SwingReplacedElementFactory
        if (Launcher.replacedElementFactory != null) {
            // The class named by Launcher.replacedElementFactory is loaded by reflection through
            // its no-argument constructor. Failures are printed and leave factory null, which is
            // the value then passed to setReplacedElementFactory. A class that does not extend
            // SwingReplacedElementFactory raises a ClassCastException, which is not caught here.
            SwingReplacedElementFactory factory = null;
            try {
                factory = (SwingReplacedElementFactory)Class.forName(
            		Launcher.replacedElementFactory).newInstance();
            } catch(InstantiationException e) {
            	e.printStackTrace();
            } catch(IllegalAccessException e) {
            	e.printStackTrace();
            } catch(ClassNotFoundException e) {
            	e.printStackTrace();
            }
            xhtmlPanel.getSharedContext().
            	 setReplacedElementFactory(factory);
        }
       
		
		// FSScrollPane wraps the XHTML panel; zoomplus and zoomminus later re-set this panel as
		// its viewport view.
		scrollpage = new FSScrollPane(xhtmlPanel);
		scrollpage.setPreferredSize(new Dimension(400, 300));
		scrollpage.setOpaque(true);
		panelPageRac.add(scrollpage);
		
		this.setLayout(new BorderLayout());
		
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				getBrowserPanel(), panelPageRac);
		// Gives the attribute tree 400 pixels on the left and the page the remaining width.
		splitPane.setDividerLocation(400);

		// Renders once before the split pane is added, so the right side is filled from the start.
		updatePage();
		this.add(splitPane);

	}
	

	/**
	 * Builds the toolbar above the page. Every control registers this object as its
	 * ActionListener, and actionPerformed tells them apart by event source.
	 */
	private Component getPageRacMenuBar() {
		  
		JToolBar menuBar = new JToolBar();		
		menuBar.setFloatable(false);
		
		//print button
		URL url = getClass().getResource("icone_pdf_small.gif");
		// The resource is looked up relative to this class's package. The icon is redrawn with
		// bilinear interpolation into a 22×22 ARGB buffer, which scales it to toolbar size
		// whatever its original dimensions.
		ImageIcon icon = new ImageIcon(url);
		BufferedImage buf = new BufferedImage(22, 22, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g = buf.createGraphics();
	    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    g.drawImage(icon.getImage(), 0, 0, 22, 22, null);
	    g.dispose();
	    ImageIcon imageIcon = new ImageIcon(buf);
	    buttonPrint = new JButton(imageIcon);
	    buttonPrint.addActionListener(this);
	    menuBar.add(buttonPrint);
	    
	    // Blank labels act as spacers between control groups.
	    menuBar.add(new JLabel("    "));
		
		//zoomIn button 
		buttonZoomIn = new JButton("+");
		buttonZoomIn.addActionListener(this);
	    menuBar.add(buttonZoomIn);
		
		//zoomLabel
		 zoomLabel = new JLabel();
		 zoomLabel.setHorizontalAlignment(JLabel.CENTER);
		 zoomLabel.setOpaque(true);
		 zoomLabel.setBackground(Color.white);
		 zoomLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		 zoomLabel.setMaximumSize(new Dimension(60, 22));
		 // Starts at 100% to match the initial fontScale of 1.
		 zoomLabel.setText("100%");
	    menuBar.add(zoomLabel);
		
		//zoom Out button
	    buttonZoomOut = new JButton("-");
		buttonZoomOut.addActionListener(this);
		menuBar.add(buttonZoomOut);
		
		menuBar.add(new JLabel("    "));
		
		//display empty section button
		 emptySectionCheckBox = new JCheckBox("Display Empty Sections");
		 emptySectionCheckBox.setFont(new Font("Arial",Font.PLAIN,14));
		
		emptySectionCheckBox.addActionListener(this);
		menuBar.add(emptySectionCheckBox);

		
		return menuBar ;
	}


	public ProcessEntity getDisplayedProcessEntity() {
		return displayedProcessEntity;
	}



	public void setDisplayedProcessEntity(ProcessEntity displayedProcessEntity) {
		this.displayedProcessEntity = displayedProcessEntity;
	}



	/**
	 * Configures the attribute tree and wraps it in a scroll pane. Single selection matters
	 * because getSelectedNode, getSelectedAttribute and getSelectedItem each read only one path.
	 */
	private Component getBrowserPanel() {

		attributeTree.setRowHeight(22); 
		attributeTree.addMouseListener(this);

		attributeTree.addTreeSelectionListener(this);

		attributeTree
				.getSelectionModel()
				.setSelectionMode(
						TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		attributeTree.setOpaque(true);
		attributeTree.setCellRenderer(new CellRendererBrowser());
		attributeTree.setBackground(Color.WHITE);
		
		JScrollPane scroll = new JScrollPane(attributeTree);
		
		scroll.putClientProperty("class","page-browser");
		
		// Until an entity is displayed, the root shows the localized "no.selection" message.
		nodeRoot.setUserObject(I18nManager.getInstance().getMessage("no.selection"));
		((DefaultTreeModel) attributeTree.getModel()).setRoot(nodeRoot);
		return scroll;
	}

	/**
	 * Attributes come from GUIManager.requestAttrList and become children of the root. Items are
	 * added under each attribute only in scaffolding mode or when
	 * Launcher.displayItemsInDetailsTree is set. Installing a new DefaultTreeModel makes the JTree
	 * clear its selection, so selection-based menu actions need a fresh selection afterwards.
	 */
	public void updateAttributeTree() {
		nodeRoot.removeAllChildren();

		// The root carries the entity itself. This is why a popup on the root is built by
		// createProcessMenu.
		nodeRoot.setUserObject(this.getDisplayedProcessEntity());

		Enumeration enumeration = GUIManager.getInstance().requestAttrList();
		while (enumeration.hasMoreElements()) {
			Attribute attribute = (Attribute) enumeration.nextElement();

			DefaultMutableTreeNode nodeAttribute = new DefaultMutableTreeNode(
					attribute);
			nodeRoot.add(nodeAttribute);
			if (Launcher.getInstance().isOnScaffholding() || Launcher.displayItemsInDetailsTree) {
				ArrayList<Item> itemsList = GUIManager.getInstance()
						.getItemsForAttribute(attribute.getAttr_ID());
				for (int i = 0; i < itemsList.size(); i++) {
					DefaultMutableTreeNode nodeItem = new DefaultMutableTreeNode(
							itemsList.get(i));
					nodeAttribute.add(nodeItem);
				}
			}
		}
		DefaultTreeModel treeModel = new DefaultTreeModel(nodeRoot);
		attributeTree.setModel(treeModel);
	}

	/**
	 * Order matters: the entity is stored first, because both the tree rebuild and the renderer
	 * read displayedProcessEntity.
	 */
	public void displayPage(ProcessEntity pe) {
		this.setDisplayedProcessEntity(pe);
		updateAttributeTree();
		updatePage();
	}

	/**
	 * Recreated on every updatePage call.
	 */
	private DocumentBuilder builder = null;
	
	
	 
	/**
	 * Builds the page's XHTML from a new HtmlPageRenderer and prepends an XML declaration and a
	 * DOCTYPE that points at a DTD in the software root folder. The result is parsed into a DOM
	 * and given to the panel with the root folder's URL as base, so relative resources resolve
	 * against that folder. Finally the panel's default link handling is replaced.
	 */
	public void updatePage() {
		try {
			// If the parser cannot be configured, builder stays null. The parse call below then
			// throws, and the Throwable handler catches it.
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		pageRenderer = new HtmlPageRenderer(displayedProcessEntity,
				displayEmptySection);

		// This becomes the document base URL. It stays "" if the folder cannot be turned into a
		// URL.
		String path = "";
		try {
			
			path = Launcher.getInstance().getSoftwareRootFolder().toURI().toURL().toString();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}	
		Document document = null;
		
		String fileDTD = "file:" +
				File.separator + File.separator + File.separator +
				Launcher.getInstance().getSoftwareRootFolder()+
				File.separator+
				"xhtml1-strict.dtd";
		String fileEntity = "file:" +
		File.separator + File.separator + File.separator +
		Launcher.getInstance().getSoftwareRootFolder()+
		File.separator+
		"xhtml-special.ent";
		
		String  fileSymbDTD = "file:"+
		File.separator + File.separator + File.separator +
		Launcher.getInstance().getSoftwareRootFolder()+
		File.separator+
		"xhtml-symbol.ent";
		
		// The declared encoding is iso-8859-1, and the bytes handed to the parser below are
		// encoded the same way so that they match it.
		String prolog =  "<?xml version='1.0' encoding='iso-8859-1'?>";
		String docDTD = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Strict//EN' '"+fileDTD+"'>" ;
		String entDTD = "<!DOCTYPE html PUBLIC '-//W3C//ENTITIES Symbols for XHTML//EN' '"+fileSymbDTD+"'>";
		
		// XML declaration followed by the XHTML strict doctype
		prolog = prolog + docDTD ;

		try {
			
			// The round trip through iso-8859-1 replaces every character outside that charset with
			// '?'. For example, "é" survives but "€" becomes "?" before parsing.
			String html = pageRenderer.getHtml().toString();
			String xmlString = prolog + html;
			String isoXmlString = new String(xmlString.getBytes("iso-8859-1"),"iso-8859-1");
			
			System.out.println(isoXmlString);	

			document = builder.parse(new ByteArrayInputStream(
					isoXmlString.getBytes("iso-8859-1"))); 
			
			// Replaces the displayed document. If anything above throws, this line is skipped and
			// the panel keeps its previous page.
			xhtmlPanel.setDocument(document,path);
			
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) 
		{
			e.printStackTrace();
		}
		

		xhtmlPanel.setMinimumSize(new Dimension(800, 1000));
		
        // replace the default link listeners by the page one
        List normalOne = xhtmlPanel.getMouseTrackingListeners();
        for (int i=0; i < normalOne.size(); i++) {
            if (normalOne.get(i) instanceof LinkListener) {
                xhtmlPanel.removeMouseTrackingListener((FSMouseListener) xhtmlPanel.getMouseTrackingListeners().get(i));
            }
        }                
        
        xhtmlPanel.addMouseTrackingListener(new PageLinkListener(xhtmlPanel));
	
		 // Reads back the base URL the renderer's user agent ended up with after setDocument.
		 String baseURL = xhtmlPanel.getSharedContext().getUserAgentCallback().getBaseURL();
		 System.out.println("url naive agent: "+baseURL);
	}

	/**
	 * renders from memory
	 */
	public void updatePageOLD() {

		// Takes a different route from updatePage: the HTML string goes straight to
		// setDocumentFromString with a CSS-only namespace handler and no prolog or DOCTYPE. The
		// software root folder URI is set as both the document URI and the user agent's base URL.
		pageRenderer = new HtmlPageRenderer(displayedProcessEntity,
				displayEmptySection);

		File softwareRootFolder = Launcher.getInstance().getSoftwareRootFolder();
		File softwareRootFolderParent = softwareRootFolder.getParentFile();
		Logger.getInstance().logMessage(softwareRootFolder.toURI().toString());
		
		System.out.println( pageRenderer.getHtml().toString());
		
		System.out.println(softwareRootFolder.toURI().toString());
		
		xhtmlPanel.setDocumentFromString(pageRenderer.getHtml().toString(), softwareRootFolder.toURI().toString(),new XhtmlCssOnlyNamespaceHandler());
		xhtmlPanel.getDocument().setDocumentURI(softwareRootFolder.toURI().toString());
		xhtmlPanel.getSharedContext().getUserAgentCallback().setBaseURL(softwareRootFolder.toURI().toString());
		
		xhtmlPanel.setMinimumSize(new Dimension(800, 1000));
        List normalOne = xhtmlPanel.getMouseTrackingListeners();
        for (int i=0; i < normalOne.size(); i++) {
            if (normalOne.get(i) instanceof LinkListener) {
                xhtmlPanel.removeMouseTrackingListener((FSMouseListener) xhtmlPanel.getMouseTrackingListeners().get(i));
            }
        }                
        xhtmlPanel.addMouseTrackingListener(new PageLinkListener(xhtmlPanel));	
	}

	/**
	 * Always reports false. The IView callbacks below do nothing in this class.
	 */
	public boolean isViewVisible() {
		return false;
	}

	@Override
	public void setViewVisible(boolean booleen) {
	}

	public void closedViewPerformed(ViewEvent ve) {
	}

	public void displayedViewPerformed(ViewEvent ve) {
	}

	public void fireClosedViewEvent(ViewEvent ve) {
	}

	public void fireDisplayedViewEvent(ViewEvent ve) {
	}
	
	
	@Override
	public void mouseClicked(MouseEvent event) {
		// Acts on double clicks only, and on the tree's current selection rather than on the
		// clicked location. A FILE item is opened through ItemFileManager, an HPLK item through
		// viewHyperLink, and an attribute is selected in GUIManager and scrolled to on the page.
		if (event.getClickCount() > 1) {
			{
				DefaultMutableTreeNode node = getSelectedNode();
				if (node == null) {
					return;
				}
				Object object = node.getUserObject();

				if (object instanceof Item) {
					Item item = (Item) object;
					// Item types are compared case-sensitively here, while the modify and delete
					// actions use equalsIgnoreCase.
					if (item.getItemType().equals("FILE"))
						this.viewFile(item.getValue());
					if (item.getItemType().equals("HPLK"))
						this.viewHyperLink(item.getValue());
				}
				if (object instanceof Attribute) {
					Attribute attribute = (Attribute) object;
					GUIManager.getInstance().setSelectedAttribute(
							attribute.getAttr_ID());
					
					displayAttribute(attribute);
				}

			}
		}
	}
	
	/**
	 * scrolls the page to the section of the given attribute
	 * @param attribute
	 */
	public  void displayAttribute(Attribute attribute)
	{
		// The section's box is looked up by an id equal to the attribute name, and nothing happens
		// when no box has that id. Box coordinates are unscaled layout values, so they are
		// multiplied by the current scale: a box at y=500 with scale 1.2 scrolls to y=600.
		Box point = xhtmlPanel.getSharedContext().getBoxById(attribute.getName()); 
		
		if(point == null)
			return;
		
		xhtmlPanel.scrollTo(new Point((int) (point.getX() * xhtmlPanel.getScale()), (int) (point.getY() * xhtmlPanel.getScale())));
	}


	public void viewHyperLink(String url)
	{
		try {
        // Starts rundll32 with url.dll's FileProtocolHandler, which on Windows opens the URL with
        // the system's default handler. The process is not waited on, and start failures are only
        // printed.
        new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).start();
	      } catch (IOException ioe) {
	         System.err.println( ioe );
	      } catch (Throwable e) {
				e.printStackTrace();
			}
	}

	private void viewFile (String file)
	{
        
        // Delegates entirely to ItemFileManager, so how a file is shown is decided there.
        ItemFileManager.getInstance().displayFile(file);
	}

	
	@Override
	public void mouseEntered(MouseEvent event) {
	}

	
	@Override
	public void mouseExited(MouseEvent event) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
		// Uses the selection as it stands when this listener runs. For an attribute, the selection
		// is pushed to GUIManager and the page scrolls to it. The popup check runs here and again
		// on release because platforms differ on which event is the popup trigger.
		DefaultMutableTreeNode node = getSelectedNode();
		if (node == null) {
			return;
		}
		Object object = node.getUserObject();

		if (object instanceof Attribute) {
			Attribute attribute = (Attribute) object;
			GUIManager.getInstance().setSelectedAttribute(attribute.getAttr_ID());
			displayAttribute(attribute);
		
		}
		checkForTriggerEvent(event);

	}

	@Override
	public void mouseReleased(MouseEvent event) {
		checkForTriggerEvent(event);
	}

	private void checkForTriggerEvent(MouseEvent me) {
		// The node under the pointer is selected before any menu is shown, so the menu actions can
		// find their target through getSelectedAttribute and getSelectedItem. A click on empty
		// space clears the selection and shows no menu. The menu is chosen by the type of the
		// node's user object.
		if (me.isPopupTrigger() && me.getSource() == attributeTree) {
			TreePath treepath = attributeTree.getPathForLocation(me.getX(),
					me.getY());
			attributeTree.setSelectionPath(treepath);
			if (treepath == null) {
				return;
			}
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treepath
					.getLastPathComponent();
			Object obj = treeNode.getUserObject();
			if (obj instanceof Attribute) {
				JPopupMenu jpopupmenu = createAttributesMenu((Attribute) obj);
				if (jpopupmenu != null) {
					jpopupmenu.show(me.getComponent(), me.getX(), me.getY());
				}
			}
			if (obj instanceof Item) {
				JPopupMenu jpopupmenu = createItemsMenu((Item) obj);
				if (jpopupmenu != null) {
					jpopupmenu.show(me.getComponent(), me.getX(), me.getY());
				}
			}
			if (obj instanceof ProcessEntity) {
				JPopupMenu jpopupmenu = createProcessMenu((ProcessEntity) obj);
				if (jpopupmenu != null) {
					jpopupmenu.show(me.getComponent(), me.getX(), me.getY());
				}
			}
		}
	}

	private JPopupMenu createAttributesMenu(Attribute attribute) {
		// A locked attribute gets disabled modify and delete entries, while its four add-item
		// entries stay enabled.
		JPopupMenu pm = new JPopupMenu();
		modifyAttributeMenu = new JMenuItem(MsgManager.getInstance().getLabel(
				"modattribute"));
		modifyAttributeMenu.addActionListener(this);
		if (attribute.isLocked())
			modifyAttributeMenu.setEnabled(false);
		pm.add(modifyAttributeMenu);
		deleteAttributeMenu = new JMenuItem(MsgManager.getInstance().getLabel(
		"delattribute"));
deleteAttributeMenu.addActionListener(this);
if (attribute.isLocked())
	deleteAttributeMenu.setEnabled(false);
pm.add(deleteAttributeMenu);

		pm.add(new JSeparator());

		addItemMenuFile = new JMenuItem(MsgManager.getInstance().getLabel(
				"addItemFile"));
		addItemMenuFile.addActionListener(this);
		pm.add(addItemMenuFile);

		addItemMenuHPLK = new JMenuItem(MsgManager.getInstance().getLabel(
				"addItemHPLK"));
		addItemMenuHPLK.addActionListener(this);
		pm.add(addItemMenuHPLK);

		addItemMenuMemo = new JMenuItem(MsgManager.getInstance().getLabel(
				"addItemMemo"));
		addItemMenuMemo.addActionListener(this);
		pm.add(addItemMenuMemo);

		addItemMenuLabel = new JMenuItem(MsgManager.getInstance().getLabel(
				"addItemLabel"));
		addItemMenuLabel.addActionListener(this);
		pm.add(addItemMenuLabel);

	
		return pm;
	}

	private JPopupMenu createItemsMenu(Item item) {
		// FILE gets open and delete; HPLK gets open, modify and delete; any other type gets modify
		// and delete. Delete is offered for every item.
		JPopupMenu pm = new JPopupMenu();

		if (item.getItemType().equals("FILE")
				|| item.getItemType().equals("HPLK")) {
			openItemMenu = new JMenuItem(MsgManager.getInstance().getLabel("openitem"));
			openItemMenu.addActionListener(this);
			pm.add(openItemMenu);

		}

		if (!item.getItemType().equals("FILE")) {
			modifyItemMenu = new JMenuItem(MsgManager.getInstance().getLabel("moditem"));
			modifyItemMenu.addActionListener(this);
			pm.add(modifyItemMenu);
		}
		deleteItemMenu = new JMenuItem(MsgManager.getInstance().getLabel("delitem"));
		deleteItemMenu.addActionListener(this);
		pm.add(deleteItemMenu);
		return pm;
	}

	private JPopupMenu createProcessMenu(ProcessEntity processEntity) {
		// Offered on the root node, whose user object is the displayed entity. Its only entry adds
		// an attribute.
		JPopupMenu pm = new JPopupMenu();
		addAttributeMenu = new JMenuItem(MsgManager.getInstance().getLabel(
				"addattribute"));
		addAttributeMenu.addActionListener(this);
		pm.add(addAttributeMenu);
		return pm;
	}

	@Override
	public void valueChanged(TreeSelectionEvent tse) {
		// Only attribute selections are forwarded, as an attributeSelected event to this object's
		// listeners, which include GUIManager. Selecting an item or the root fires nothing.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) attributeTree
				.getLastSelectedPathComponent();
		if (node == null) {
			return;
		}
		Object object = node.getUserObject();
		if (object instanceof Attribute) {
			ProcessBrowserEvent event = new ProcessBrowserEvent(this,
					((Attribute) object).getAttr_ID());
			fireAttributeSelected(event);
		}
	}

	public Attribute getSelectedAttribute() {
		// Returns null when nothing is selected or the selected node is an item or the root.
		TreePath currentSelection = attributeTree.getSelectionPath();
		if (currentSelection == null)
			return null;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentSelection
				.getLastPathComponent();

		Object object = node.getUserObject();
		if (object instanceof Attribute) {
			return (Attribute) object;
		}
		else return null;
	}
	
	public Item getSelectedItem() {
		TreePath currentSelection = attributeTree.getSelectionPath();
		if (currentSelection == null)
			return null;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentSelection
				.getLastPathComponent();
		Object object = node.getUserObject();
		if (object instanceof Item) {
			return (Item) object;
		}
		else return null;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object ob = event.getSource();
		
		
		if(ob == buttonPrint )
		{
			GUIManager.getInstance().displayFullScreen(false);
			// Exports the renderer built by the last updatePage, so the PDF follows the current
			// empty-section setting.
			PrinterManager.toPDF(pageRenderer);
		}
		
		if(ob == emptySectionCheckBox )
		{
			displayEmptySection = emptySectionCheckBox.isSelected();
			// Re-renders right away so that the page shows or hides empty sections to match the
			// box.
			updatePage();
		}
		
		  // The bound is checked on fontScale before the queued step runs. Starting from 1, zoom
		  // out reaches 0.8, 0.6 and then about 0.4, after which 0.4 is not above 0.5 and further
		  // clicks are ignored.
		  if (ob == buttonZoomOut && fontScale > 0.5) {
	          
	            SwingUtilities.invokeLater(new Runnable() {
	              @Override
	              public void run() {

	              	zoomminus();
	              }
	            });
	          }
	     
		  // Starting from 1, zoom in reaches 1.2, 1.4 and then about 1.6, since 1.4 is still below
		  // 1.5.
		  if (ob == buttonZoomIn && fontScale < 1.5) {
	          
	            SwingUtilities.invokeLater(new Runnable() {
	              @Override
	              public void run() {

	              	zoomplus();
	              }
	            });
	          }
		
		
		if (ob == addAttributeMenu) {
			GUIManager.getInstance().displayFullScreen(false);
			// Passing null as the attribute opens the dialog for a new attribute. The modify
			// branch below passes the selected attribute instead.
			new DialogAttribute(Integer.valueOf(getDisplayedProcessEntity()
					.getType()), null, Integer.valueOf(getDisplayedProcessEntity()
					.getPE_ID()));

		}
		
		if (ob == modifyAttributeMenu) {
			GUIManager.getInstance().displayFullScreen(false);
			new DialogAttribute(Integer.valueOf(getDisplayedProcessEntity()
					.getType()), getSelectedAttribute(), Integer.valueOf(getDisplayedProcessEntity()
					.getPE_ID()));
		}
		
		if (ob == deleteAttributeMenu) {
			GUIManager.getInstance().displayFullScreen(false);

			// The attribute is removed for the displayed entity's type. DataManager then notifies
			// listeners, and this object's attributeRemoved drops the selected tree node.
			int n = JOptionPane.showConfirmDialog(MainFrame.getInstance(), "Are you sure you want to delete this attribute and all items associated for all types ?", "Confirm Message",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			if (n == JOptionPane.YES_OPTION)
			{
				DataManager.getInstance()
				.removeAttribute(getSelectedAttribute().getAttr_ID(), this.displayedProcessEntity.getType());
			}

		}

		if (ob == addItemMenuFile) {
			GUIManager.getInstance().displayFullScreen(false);
			// The target attribute is the one selected by checkForTriggerEvent when the popup
			// opened. itemAdded later relies on that same selection to place the new node.
			new DialogAddItemFile(this.displayedProcessEntity,
					getSelectedAttribute());

		}

		if (ob == addItemMenuMemo) {
			GUIManager.getInstance().displayFullScreen(false);
			new DialogAddItemMemo(this.displayedProcessEntity,
					getSelectedAttribute());
		}

		if (ob == addItemMenuLabel) {
			GUIManager.getInstance().displayFullScreen(false);
			new DialogAddItemLabel(this.displayedProcessEntity,
					getSelectedAttribute());
		}

		if (ob == addItemMenuHPLK) {
			GUIManager.getInstance().displayFullScreen(false);
			new DialogAddItemHPLK(this.displayedProcessEntity,
					getSelectedAttribute());
		}
		if (ob == openItemMenu) {
            GUIManager.getInstance().displayFullScreen(false);
            // The selected item is read from the tree, which checkForTriggerEvent set to the item
            // the popup was opened on.
            if (this.getSelectedItem().getItemType().equals("FILE"))
                this.viewFile(this.getSelectedItem().getValue());
            if (this.getSelectedItem().getItemType().equals("HPLK"))
                this.viewHyperLink(this.getSelectedItem().getValue());
        }
		if (ob == this.modifyItemMenu) 
		{
			GUIManager.getInstance().displayFullScreen(false);
			// FILE items are refused here with a beep and an error dialog, and the method returns
			// before any later checks run.
			if (this.getSelectedItem().getItemType().equalsIgnoreCase("FILE")) 
			{
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null,
				"To modify an itemFile open it!",
				"Error message", JOptionPane.ERROR_MESSAGE);
				return;
			}
		// Gathers what DialogModifyItem2 needs. Slots 0 and 1 are descriptive strings, 2 is the
		// type, 3 is the item's id and label, 4 is its value, and 5 lists the entity's items under
		// the same attribute in getItemIDs order.
		int idToModify = this.getSelectedItem().getItemID();
		DataManager dispatcher = DataManager.getInstance();
		Item itemToUpdate = this.getSelectedItem();
		ProcessEntity parentPE = this.displayedProcessEntity;
		Attribute relatedAttr = AttributeRepository.getInstance().getAttribute(
		itemToUpdate.getAttrID());
		Object[] table = new Object[6];
		table[0] = "Parent ProcessEntity:  " + parentPE.getName();
		table[1] = "parent Attribute: + " + relatedAttr.getName();
		table[2] = itemToUpdate.getItemType();
		table[3] = new ListElement(itemToUpdate.getItemID(), itemToUpdate
					.getLabel());
		table[4] = itemToUpdate.getValue();
		// items of the process belonging to the same attribute, in order
		Vector vOrder = new Vector<Object>();
		// Example: items 4 (attribute 2), 7 (attribute 3) and 9 (attribute 2), with item 9 being
		// modified, give vOrder [4, 9]. The list model then holds the labels of items 4 and 9, and
		// index ends at 1.
		Enumeration e = parentPE.getItemIDs();
		while (e.hasMoreElements()) {
			int id = ((Integer) e.nextElement()).intValue();
			if (DataManager.getInstance().getItem(id).getAttrID() == relatedAttr
						.getAttr_ID()) {
					vOrder.add(new ListElement(id,
					dispatcher.getItem(id).getLabel()));
			}
		}
		table[5] = vOrder;
		Vector vecteur = (Vector) table[5];
		DefaultListModel listModel = new DefaultListModel();
		int index = 0;
		int idModify = ((ListElement) table[3]).getId();
		for (int i = 0; i < vecteur.size(); i++) {
			String label = ((ListElement) vecteur.get(i)).getLabel();
			listModel.add(i, label);
			if (idModify == ((ListElement) vecteur.get(i)).getId()) {
			index = i;
			}
		}
		new DialogModifyItem2(MainFrame.getInstance(), MsgManager.getInstance()
					.getLabel("moditem"), "", (String) table[2],
					((ListElement) table[3]).getLabel(), (String) table[4],
					listModel, vecteur, itemToUpdate, parentPE);
			}
			
		if (ob == this.deleteItemMenu) {
            // Only FILE items ask for confirmation, using localized Yes and No buttons with No as
            // the default. A result of 0 means Yes; any other result, including closing the dialog
            // (-1), returns without deleting. Other item types are deleted at once through
            // ComSupItemMisc.
            GUIManager.getInstance().displayFullScreen(false);
            Item item = this.getSelectedItem();
            if (item.getItemType().equalsIgnoreCase("FILE")) {
                Object[] options = {MsgManager.getInstance().getLabel("Yes"),
                    MsgManager.getInstance().getLabel("No")};
                int n = JOptionPane.showOptionDialog(null, I18nManager.getInstance().getMessage("dialog.confirm.delete.file"),
                        MsgManager.getInstance().getLabel("confirmdel"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null,
                        options,
                        options[1]);
                if (n == 0) {
                    ComSupItemFile childCommand = new ComSupItemFile(item.getItemID());
                    childCommand.execute();
                } else {
                    return;
                }
            } else {
                ComSupItemMisc childCommand = new ComSupItemMisc(item.getItemID());
                childCommand.execute();
            }
        }
		
	}

	@Override
	public void attributeAdded(AttributeEvent we) {
		// The new attribute's node is appended as the root's last child, and the page is then
		// re-rendered.
		Attribute neoAttribute = we.getAttributeSource();
		DefaultTreeModel treeModel = (DefaultTreeModel) attributeTree
		.getModel();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(neoAttribute);
		treeModel.insertNodeInto(node,
			(DefaultMutableTreeNode) treeModel.getRoot(),
			((DefaultMutableTreeNode) treeModel.getRoot()).getChildCount());

		updatePage();
	}

	@Override
	public void attributeModified(AttributeEvent we) {

		Attribute neoAttribute = we.getAttributeSource();
		DefaultMutableTreeNode selectedNode = getSelectedNode();
		
		int index = AttributeRepository.getInstance()
				.getAttributeIndex(neoAttribute.getAttr_ID(),
						we.getProcessLevelAttribute());
		int actualIndex = getSelectedNode().getParent().getIndex(
				getSelectedNode());

		selectedNode.setUserObject(neoAttribute);
		DefaultTreeModel model = (DefaultTreeModel) attributeTree.getModel();

		model.nodeChanged(selectedNode);
		if (index != actualIndex) {
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) selectedNode
					.getParent();
			model.removeNodeFromParent(selectedNode);
			model.insertNodeInto(selectedNode, parent, index);
		}

		updatePage();
	}

	/**
	 * Returns the node at the end of the single selection path, or null when nothing is selected.
	 */
	private DefaultMutableTreeNode getSelectedNode() {

		TreePath currentSelection = attributeTree.getSelectionPath();
		if (currentSelection == null)
			return null;
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentSelection
				.getLastPathComponent();
		return node;
	}

	@Override
	public void attributeRemoved(AttributeEvent we) {
		Attribute neoAttribute = we.getAttributeSource();
		DefaultMutableTreeNode selectedNode = getSelectedNode();
		DefaultTreeModel model = (DefaultTreeModel) attributeTree.getModel();
		model.removeNodeFromParent(selectedNode);
		updatePage();
	}

	
	
	@Override
	public void itemAdded(ItemEvent evt) {
		Item neoItem = evt.getItemSource();
		DefaultTreeModel treeModel = (DefaultTreeModel) attributeTree
				.getModel();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(neoItem);
		if (getSelectedNode() == null) {
			return;
		}
		int index = getSelectedNode().getChildCount();
		treeModel.insertNodeInto(node, getSelectedNode(), index);
		updatePage();
	}

	@Override
	public void itemModified(ItemEvent evt) {
		
		Item neoItem = evt.getItemSource();
		DefaultMutableTreeNode selectedNode = getSelectedNode();
		if (selectedNode == null) {
			return;
		}
		selectedNode.setUserObject(neoItem);

		
		// find the attribute node the item now belongs to
		DefaultMutableTreeNode current;
		DefaultMutableTreeNode newParentAttribute = null;

		for (int i = 0; i < nodeRoot.getChildCount(); i++) {
			current = (DefaultMutableTreeNode) nodeRoot.getChildAt(i);
			Attribute attrCurrent = (Attribute) current
					.getUserObject();
			if (attrCurrent.getAttr_ID() == neoItem.getAttrID()) {
				newParentAttribute = current;
				break;
			}
		}
		
		// the index is taken from the event's parent process, not from the tree
		int indexInParentAttribute = DataManager.getInstance().
		getItemIndex(evt.getParentProcess(), neoItem.getItemID());
		int actualIndexInParentAttribute = getSelectedNode().getParent().getIndex(
				getSelectedNode());

		DefaultTreeModel model = (DefaultTreeModel) attributeTree.getModel();

		model.nodeChanged(selectedNode);
		
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) selectedNode
					.getParent();
			model.removeNodeFromParent(selectedNode);
			model.insertNodeInto(selectedNode, newParentAttribute, indexInParentAttribute);
		
		updatePage();

	}

	@Override
	public void itemRemoved(ItemEvent evt) {
		DefaultMutableTreeNode selectedNode = getSelectedNode();
		if (selectedNode != null) {
			DefaultTreeModel model = (DefaultTreeModel) attributeTree.getModel();
			model.removeNodeFromParent(selectedNode);
		}
		updatePage();
	}

	@Override
	public void processAdded(ProcessEvent we) {
	}

	@Override
	public void processModified(ProcessEvent we) {
	}

	@Override
	public void processRemoved(ProcessEvent we) {
	}

	@Override
	public void attributeSelected(ProcessBrowserEvent evt) {
	}

	@Override
	public void itemSelected(ProcessBrowserEvent evt) {
	}

	@Override
	public void processSelected(ProcessBrowserEvent evt) {
		// called when the selection from the process browser is changed.
		ProcessEntity pe = GUIManager.getInstance()
				.getSelectedProcessEntity();
		this.displayPage(pe);
	}

	public void navigateByBP() {
	}

	public void navigateByLC() {
	}

	public void refresh() {
	}

	@Override
	public String getSynopticLabel() {
		// Fixed string returned as this synoptic's label; getSynopticID likewise returns a fixed
		// "content".
		return "tab.details";
	}

	@Override
	public String getSynopticID() {
		return "content";
	}

	@Override
	public void displaySubView(String synopticID) {
	}

	@Override
	public void hideSubView(String synopticID) {
	}
	  /**
	   * Adds one step to fontScale and shows it as a truncated percentage. The new scale is
	   * applied, then the panel is set again as the scroll pane's viewport view. zoomminus mirrors
	   * this with a subtraction.
	   */
	  public void zoomplus() {
	      
	      fontScale+=fontScaleFactor;
	      zoomLabel.setText(""+(int)(fontScale *100)+"%");
	      xhtmlPanel.setScale(fontScale);
	      scrollpage.setViewportView(xhtmlPanel);
	    } 
	  public void zoomminus() {
	      
	      fontScale-=fontScaleFactor;
	      zoomLabel.setText(""+(int)(fontScale *100)+"%");
	      xhtmlPanel.setScale(fontScale);
	      scrollpage.setViewportView(xhtmlPanel);
	      
	    }
}
