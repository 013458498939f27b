/*
 * StepTree3 displays the process hierarchy as a graphical tree of clickable buttons and turns
 * clicks and context-menu choices into process events and edit dialogs. Each ProcessEntity node of
 * the tree supplied by GUIManager is copied into a node whose user object is a shadowed JPanel
 * wrapping a MultiTextPane, and every button is indexed by process id in htSelectablesPE. On a
 * process-selected event, processSelected rebuilds that tree, highlights the buttons on the
 * selected path, scrolls to the selected one and updates the title. A single click sends a
 * selection event, a double click also opens the details view, and the popup menu's add, modify
 * and delete commands act on the button last pressed. Expanding a node rebuilds its children from
 * the data layer, except while refreshingTree is set during a rebuild.
 */
package galrora.presentation_layer.steptree;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.data_layer.EnterpriseModel;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.RepActifs;
import galrora.presentation_layer.dialogs.DialogModifyProcessMediator2;
import galrora.presentation_layer.dialogs.ProcessDialog;

import border.ShadowBorderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jgraphtree.JGrapheTree;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.ImagePainter;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import tree_util.TreeBuilder;

import widget.MultiTextPane;

/**
 * A ProcessSynoptic view that is at once the source and the receiver of process browser events,
 * and the listener for its own buttons and tree.
 */
public class StepTree3 extends ProcessSynoptic implements
		IProcessBrowserEventListener, MouseListener, ActionListener,
		TreeExpansionListener, TreeWillExpandListener {

	/**
	 * The tree widget whose root is replaced on every refresh; its inner tree reports expansions
	 * to treeWillExpand.
	 */
	private JGrapheTree grapheTree;

	public static final Color COLOR_DEFAULT = new Color(102, 102, 153);

	private JScrollPane scroll;

	private JPanel panelNorth;
	/**
	 * Starts with the "no.selection" message until refreshLabelTitle sets the selected process
	 * name.
	 */
	private JLabel titleLabel = new JLabel(I18nManager.getInstance()
			.getMessage("no.selection"));
	private ArrayList processEntityList;

	/**
	 * Listeners are registered both ways: this view receives process selections from navManager,
	 * and navManager receives the events this view sends when a button is clicked.
	 */
	public StepTree3(GUIManager navManager) {
		super();
		processEntityList = new ArrayList();
		navManager.addProcessBrowserEventListener(this);
		addProcessBrowserEventListener(navManager);
		designGUI();
	}

	// *****************************************************************
	// Création interface
	// *****************************************************************
	public JPanel designGUI() {
		setLayout(new BorderLayout());
		setOpaque(true);
		setBackground(Color.red);
		JXPanel grapheTreeXPanel = new JXPanel(new BorderLayout());
		try {
			ImagePainter imagePainter = new ImagePainter(getClass().getResource("img/bg_steptree.jpg"));
			imagePainter.setHorizontalRepeat(true);
			imagePainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.TOP);
			grapheTreeXPanel.setBackgroundPainter(imagePainter);
		} catch (IOException e) {
			e.printStackTrace();
		}
		grapheTreeXPanel.setBackground(new Color(182, 191, 206));
		grapheTreeXPanel.setOpaque(true);
		grapheTree = new JGrapheTree();
		// The will-expand listener lets treeWillExpand rebuild a node's children from the data
		// before they are shown.
		grapheTree.tree.addTreeWillExpandListener(this);
		grapheTree.setBorder(new EmptyBorder(10, 10, 10, 10));
		grapheTree.setOpaque(false);
		scroll = new JScrollPane(grapheTree);
		grapheTreeXPanel.add(scroll, BorderLayout.CENTER);
		add(grapheTreeXPanel);
		scroll.setAutoscrolls(true);
		// The viewport and scroll pane are made non-opaque so that the painted background of the
		// enclosing JXPanel shows through behind the tree.
		scroll.getViewport().setOpaque(false);
		scroll.setOpaque(false);
		
		JPanel panelNorthUP = new JPanel(new BorderLayout());
		panelNorthUP.setOpaque(true);
		panelNorthUP.setBackground(Color.white);
		panelNorth = new JPanel(new FlowLayout(FlowLayout.CENTER));
		titleLabel.setFont(new Font("Arail", Font.BOLD, 12));
		panelNorth.add(titleLabel);
		panelNorth.setOpaque(true);
		panelNorth.setBackground(Color.WHITE);
		panelNorthUP.add(panelNorth, BorderLayout.NORTH);
		// The life-cycle choice panel is shown only in full navigation mode, but its shared
		// instance gets its preferred size in either mode.
		if (!Launcher.simpleNavigation) {
			panelNorthUP.add(LifeCycleChoicePanel.getInstance());
		}
		LifeCycleChoicePanel.getInstance().setPreferredSize(
				new java.awt.Dimension(800, 80));
		add(panelNorthUP, BorderLayout.NORTH);
		setPreferredSize(new java.awt.Dimension(300, 100));

		// Callers get null; the built components are added to this panel itself.
		return null;
	}

	// *****************************************************************
	// Attribut
	// *****************************************************************
	private boolean refreshingTree;
	/**
	 * The button that received the last mouse press; actionPerformed reads it to learn which
	 * process a popup menu command applies to.
	 */
	private MultiTextPane jpeMultBut;

	/**
	 * @see IProcessBrowserEventListener#itemSelected(ProcessBrowserEvent)
	 */
	public void itemSelected(ProcessBrowserEvent processBrowserEvent) {

	}

	/**
	 * @see IProcessBrowserEventListener#attributeSelected(ProcessBrowserEvent)
	 */
	public void attributeSelected(ProcessBrowserEvent processBrowserEvent) {

	}

	/**
	 * Permet d'enregistrer un Boutton on pourra ainsi par la suite, y accéder
	 * facilement par son id qui a valeur de clef
	 * 
	 * @param jpemButton
	 */
	public void registerPCButton(MultiTextPane jpemButton) {
		// Keyed by the button's id, so a later button with the same id replaces the earlier entry.
		htSelectablesPE.put(new Integer(jpemButton.getId().intValue()), jpemButton);
	}

	// *****************************************************************
	// Méthodes privées
	// *****************************************************************
	private Vector vjpembSelected = new Vector();
	/**
	 * Maps each process id to its button in the tree currently displayed; it is cleared at the
	 * start of each refresh and filled again by transcriptTree.
	 */
	private Hashtable<Integer, MultiTextPane> htSelectablesPE = new Hashtable();
	/**
	 * Linear scan returning the index of the first entity with the given id, or -1 if none
	 * matches.
	 */
	private int searchProcessEntityPosition(Vector<ProcessEntity> ve, int id) {
		for (int i = 0; i < ve.size(); i++) {
			if (ve.get(i).getPE_ID() == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sélectionne, parmi les PE du chemin sélectionné, le bouton du PE
	 * courant
	 */
	private void selectAllActifsPE() {
		// Walks the selected path from the root down; only the button whose id equals the selected
		// process id is selected, and path nodes without a button in the table are skipped.
		TreeNode[] nodesPath = GUIManager.getInstance().getSelectedProcessPath();
		for (int i = 0; i < nodesPath.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			Integer id = ((ProcessEntity) node.getUserObject()).getPE_ID();
			MultiTextPane jpe = htSelectablesPE.get(id);
			if (jpe != null) {				
				if (jpe.getId().intValue() == GUIManager.getInstance()
						.getSelectedProcessEntity().getPE_ID()) {
					jpe.setSelected(true);
				}
			}
		}
	}

	/**
	 * Permet de transformer une énumération en vecteur
	 * 
	 * @param enumeration
	 * @return
	 */
	private Vector transmutEnumerationToVector(Enumeration enumeration) {

		Vector neoVector = new Vector();
		while (enumeration.hasMoreElements()) {
			neoVector.add(enumeration.nextElement());
		}

		return neoVector;
	}

	//
	// Permet de retourner un nouveau nœud qui reprend l'arbre de processus
	// passé en paramètre : chaque userObject est un JPanel contenant le
	// MultiTextPane du processus, auquel est ajouté ce listener de souris
	//
	public DefaultMutableTreeNode transcriptTree(DefaultMutableTreeNode processRoot) {
		// Copies the process tree depth-first: for a root A with children B and C, the result is
		// panel(A) with children panel(B) and panel(C), and all three buttons are registered by
		// id.
		ProcessEntity pe = (ProcessEntity) processRoot.getUserObject();
		MultiTextPane jpe = createPCButton(pe);
		JPanel panelRoot = new JPanel(new GridLayout(1, 1));
		// The wrapping panel carries the shadow border and is the object stored in the tree node,
		// while the button inside it receives the clicks.
		panelRoot.setBorder(new ShadowBorderPanel(2, 2));
		panelRoot.setOpaque(false);
		
		jpe.setId(pe.getPE_ID());
		panelRoot.add(jpe);
		registerPCButton(jpe);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(panelRoot);
		for (int i = 0; i < processRoot.getChildCount(); i++) {
			root.add(transcriptTree((DefaultMutableTreeNode) processRoot
					.getChildAt(i)));
		}
		return root;
	}

	/**
	 * permet de raffraichir le graphetree
	 */
	public void refreshGrapheTree(DefaultMutableTreeNode nodeRoot) {
		// Raised so that expansions triggered by setRootNode and displayPath are ignored by
		// treeWillExpand; every return path below lowers it again.
		refreshingTree = true;
		// Cleared before transcription so that buttons from the previous tree cannot be found by
		// id.
		htSelectablesPE.clear();
		DefaultMutableTreeNode transcribedRoot = transcriptTree(nodeRoot);
		grapheTree.setRootNode(transcribedRoot);

		TreeNode[] nodesPath = GUIManager.getInstance()
				.getSelectedProcessPath();
		// On the selected path, the selected process's button is selected, and each other button
		// is flagged "actif" and tinted to mark it as an ancestor.
		for (int i = 0; i < nodesPath.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			Integer id = ((ProcessEntity) node.getUserObject()).getPE_ID();
			MultiTextPane jpe = htSelectablesPE.get(id);
			if (jpe != null) {
				if (jpe.getId().intValue() == GUIManager.getInstance()
						.getSelectedProcessEntity().getPE_ID()) {
					jpe.setSelected(true);
				} else {
					jpe.putClientProperty("actif", "true");
					jpe.setBackground(new Color(253, 229, 192));
				}
			}
		}

		// au chargement de l'ui il n'y a pas de pe sélectionné
		GUIManager manager = GUIManager.getInstance();
		// When the selected id has no button in the new tree, as happens at UI load, the method
		// stops here without expanding or scrolling.
		Integer selectedId = new Integer(manager.getSelectedProcessEntity()
				.getPE_ID());
		JPanel panel = htSelectablesPE.get(selectedId);
		if (panel == null) {
			refreshingTree = false;
			return;
		}
		TreeBuilder treeBuilder = new TreeBuilder(new DefaultTreeModel(
				transcribedRoot));
		// The tree nodes hold the wrapping panels, so the path is searched for the button's parent
		// rather than for the button itself.
		TreePath treePath = treeBuilder.getPathForUserObject(panel.getParent());

		if (treePath == null || treePath.getLastPathComponent() == null) {
			refreshingTree = false;
			return;
		}

		// Expands the tree along the path so that the selected button becomes visible before it is
		// scrolled into view.
		grapheTree.displayPath(treePath);
		repaint();
		Object object = panel.getParent();
		if (object != null) {
			int number = grapheTree.getComponentCount();
			Rectangle rectangle = new Rectangle();
			for (int i = 0; i < number; i++) {
				if (object == grapheTree.getComponent(i)) {
					rectangle = ((Component) object).getBounds();
					int width = scroll.getWidth();
					// Widens the target rectangle by half the free width so that scrolling tends
					// to centre the button: bounds width 100 in a 500-wide scroll pane gives 100 +
					// 200 = 300.
					rectangle.width += (width - rectangle.width) / 2;
					grapheTree.scrollRectToVisible(rectangle);
				}
			}
			// Scrolls to the wrapping panel whether or not it was found among the direct children
			// of grapheTree.
			Component button = (Component) object;
			rectangle = button.getBounds();
			int width = scroll.getWidth();
			rectangle.width += (width - rectangle.width) / 2;
			grapheTree.scrollRectToVisible(rectangle);

		}
		refreshingTree = false;
	}

	public void refreshLabelTitle() {
		ProcessEntity processEntity = GUIManager.getInstance()
				.getSelectedProcessEntity();
		// A process named "nullPE" is treated like no selection and shows the "no.selection"
		// message.
		if ((processEntity != null) && (!processEntity.getName().equals("nullPE")))
			titleLabel.setText(processEntity.getName());
		else
			titleLabel.setText(I18nManager.getInstance().getMessage(
					"no.selection"));
	}

	/**
	 * Builds an auto-sized button for a process; a null process raises IllegalArgumentException.
	 * In scaffolding mode the id is appended to the label, so process 12 named "Sales" shows
	 * "Sales - 12".
	 */
	public MultiTextPane createPCButton(ProcessEntity pe) {

		if (pe == null) {
			throw new IllegalArgumentException("illegal Argument: pe is null");
		}

		String processName = pe.getName();
		if (Launcher.getInstance().isOnScaffholding())
			processName += " - " + pe.getPE_ID();
		MultiTextPane jpeBuf = new MultiTextPane(processName," ");
		jpeBuf.setId(pe.getPE_ID());
		jpeBuf.setAuto_size(true);
		jpeBuf.putClientProperty("class", "treeButton");
		// This view handles the button's clicks, its popup trigger and its press tracking.
		jpeBuf.addMouseListener(this);
		String hierarchie = pe.getUID();
		// The tooltip is HTML showing the process UID followed by its name.
		jpeBuf.setToolTipText("<html><body bgcolor=yellow><font size=4>"
				+ hierarchie + " - " + pe.getName() + "</font>"
				+ "</body></html>");

		return jpeBuf;
	}

	/**
	 * Sends the selection event at once and, on a multi-click, also opens the details view.
	 */
	public void mouseClickedOld(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof MultiTextPane) {
			MultiTextPane button = (MultiTextPane) source;
			int id = button.getId();
			lastRefresh = System.currentTimeMillis();
			super.sendProcessEvent(this, id);
			if (e.getClickCount() > 1)
				GUIManager.getInstance().displayDetailsView();
			e.consume();
		}
	}

	 private long lastRefresh = 0;

	 /**
	  * Set by a double click so that the timer started by its first click discards that click
	  * instead of sending a second selection.
	  */
	 private boolean wasDoubleClick;
	 private Timer timer;
	 
	/**
	 * @see MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(final MouseEvent e) {
		System.out.println("Click at (" + e.getX() + ":" + e.getY() + ")");
		// A double click selects the process and opens the details view at once; the first click
		// of the pair had started a timer, which later finds the flag set, resets it and sends
		// nothing.
		if (e.getClickCount() == 2) {
			System.out.println("  and it's a double click!");
			wasDoubleClick = true;
			MultiTextPane button = (MultiTextPane) e.getSource();
			int id = button.getId();
			super.sendProcessEvent(this, id);
			GUIManager.getInstance().displayDetailsView();
		}
		else {
			// Single clicks wait for the desktop's multi-click interval in milliseconds, so a
			// click that turns into a double click is not also handled as a single click.
			Integer timerinterval = (Integer)Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
			timer = new Timer(timerinterval, new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					if (wasDoubleClick) {
						wasDoubleClick = false; // reset flag
					}
					else {
						System.out.println("  and it's a simple click!");
						MultiTextPane button = (MultiTextPane) e.getSource();
						int id = button.getId();
						sendProcessEvent(StepTree3.this, id);
					}
				}
			});
			// A one-shot timer: each single click is decided once, when its interval has passed.
			timer.setRepeats(false);
			timer.start();
		}
	}

	/**
	 * @see MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {

	}

	/**
	 * @see MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * @see MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent event) {
		// Stored for actionPerformed before the popup is shown; press and release are both checked
		// because platforms report the popup trigger on different ones of the two.
		jpeMultBut = (MultiTextPane) event.getSource();
		checkForTriggerEvent(event);
	}

	/**
	 * @see MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent event) {
		checkForTriggerEvent(event);
	}

	private void checkForTriggerEvent(MouseEvent e) {
		// The menu appears only when the application is editable.
		if (e.isPopupTrigger() && Launcher.editable) {
			JPopupMenu jpm = getPopupMenu(e);
			jpm.show(e.getComponent(), e.getX(), e.getY());
		}

	}

	//
	// Permet de retourner le menu qui en fonction des droits du
	// process va établir une configuration comme celle des widget d'édition
	//
	public JPopupMenu getPopupMenu(MouseEvent e) {
		// Each item is enabled according to the enterprise model's rule for this process, and all
		// three report to actionPerformed through their action commands.
		MultiTextPane jpeMultBut = (MultiTextPane) e.getSource();
		JPopupMenu jpm = new JPopupMenu();
		EnterpriseModel enterpriseModel = EnterpriseModel.getInstance();
		ProcessEntity pe = DataManager.getInstance().getProcessEntity(
				jpeMultBut.getId());

		// JMenuItem: Add
		// *****************************************************************************************
		JMenuItem jmItem = new JMenuItem(I18nManager.getInstance().getLabel(
				"addprocess"));
		jmItem.setActionCommand("addProcess");
		jmItem.addActionListener(this);
		boolean adding = enterpriseModel.isProcessAllowingChild(pe);
		jmItem.setEnabled(adding);
		jpm.add(jmItem);
		jpm.addSeparator();
		// JMenuItem: Modify
		// *****************************************************************************************
		jmItem = new JMenuItem(I18nManager.getInstance().getLabel("modprocess"));
		jmItem.setActionCommand("modifyProcess");
		boolean modifiable = enterpriseModel.isProcessEditable(pe);
		jmItem.addActionListener(this);
		jmItem.setEnabled(modifiable);
		jpm.add(jmItem);
		// JMenuItem: Delete
		// *****************************************************************************************
		jmItem = new JMenuItem(I18nManager.getInstance().getLabel("delprocess"));
		jmItem.setActionCommand("deleteProcess");
		jmItem.addActionListener(this);
		boolean erasable = enterpriseModel.isProcessErasable(pe);
		jmItem.setEnabled(erasable);
		jpm.add(jmItem);

		return jpm;
	}

	public boolean isViewVisible() {

		return false;
	}

	/**
	 * Only records the time of the call.
	 */
	public void setViewVisible(boolean booleen) {
		lastRefresh = System.currentTimeMillis();
	}

	/**
	 * @see IProcessBrowserEventListener#processSelected(ProcessBrowserEvent)
	 */
	public void processSelected(ProcessBrowserEvent processBrowserEvent) {
		// Calculer le nouvel arbre
		refreshGrapheTree(GUIManager.getInstance().getProcessTree());
		// Sélectionner les boutton entrant dans l'arbre actif
		selectAllActifsPE();
		// changer le labelTitle
		refreshLabelTitle();

	}

	public void navigateByBP() {

	}

	public void navigateByLC() {

	}

	// ActionListener
	// #########################################################################################################################
	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		int peID = 0;
		ProcessEntity currentProcess = null;
		DataManager dataManager = DataManager.getInstance();
		// Leaves full-screen mode before any dialog opens.
		GUIManager.getInstance().displayFullScreen(false);
		// The target process comes from the button pressed when the popup was opened, not from the
		// menu event.
		peID = jpeMultBut.getId();
		currentProcess = dataManager.getProcessEntity(peID);
		dataManager.getProcessEntity(currentProcess.getParentProcessComponentID());
		// Add process
		if (e.getActionCommand().equalsIgnoreCase("addProcess")) {
			ProcessDialog addProcessDialog = new ProcessDialog(currentProcess);
			addProcessDialog.setVisible(true);
		}

		// *********************************************
		// Modifier process
		// *********************************************
		if (e.getActionCommand().equalsIgnoreCase("modifyProcess")) {
			new DialogModifyProcessMediator2(currentProcess);
		}
		// *********************************************
		// Supprimer process
		// *********************************************
		if (e.getActionCommand().equalsIgnoreCase("deleteProcess")) {
			// With the delete prompt turned off, the process is removed at once without
			// confirmation.
			if (!Launcher.getInstance().isDeletePrompt()) {
				DataManager.getInstance().removeProcessEntity(peID);
				return;
			}
			String buttonYes = MsgManager.getInstance().getLabel("Yes");
			String buttonNo = MsgManager.getInstance().getLabel("No");
			// Index 0 is "Yes"; the second option, "No", is the default, and a dialog closed
			// without a choice returns -1, which counts as a refusal.
			Object[] options = { buttonYes, buttonNo };
			boolean firstConfirmed = false, secondConfirmed = false;
			// double confirmation avant suppression
			int answer = JOptionPane.showOptionDialog(MainFrame.getInstance(),
					I18nManager.getInstance().getMessage("4"), "Deletion Confirmation",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
					null, options, options[1]);
			if (answer == 0) {
				firstConfirmed = true;
			} else {
				return;
			}
			answer = JOptionPane.showOptionDialog(MainFrame.getInstance(),
					I18nManager.getInstance().getMessage("5"), "Deletion Confirmation",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
					null, options, options[1]);
			if (answer == 0) {
				secondConfirmed = true;
			}
			// Removal needs a Yes on both dialogs; a No on the first one returns before the second
			// is shown.
			if (firstConfirmed && secondConfirmed) {
				DataManager.getInstance().removeProcessEntity(peID);
			}
		}
	}

	// TreeExpansionListener
	// #########################################################################################################################
	/**
	 * @see TreeExpansionListener#treeCollapsed(TreeExpansionEvent)
	 */
	public void treeCollapsed(TreeExpansionEvent event) {

	}

	/**
	 * @see TreeExpansionListener#treeExpanded(TreeExpansionEvent)
	 */
	public void treeExpanded(TreeExpansionEvent event) {

	}

	// TreeWillExpandListener
	// #########################################################################################################################
	/**
	 * @see TreeWillExpandListener#treeWillCollapse(TreeExpansionEvent)
	 */
	public void treeWillCollapse(TreeExpansionEvent event)
			throws ExpandVetoException {
	}

	/**
	 * @see TreeWillExpandListener#treeWillExpand(TreeExpansionEvent)
	 */
	public void treeWillExpand(TreeExpansionEvent event)
			throws ExpandVetoException {
		// Skipped during refreshGrapheTree, whose own expansions must not rebuild the tree that is
		// being displayed.
		if (refreshingTree)
			return;
		// on connaît le path de l'expansion et nous devons rajouter au path
		// l'arbre des processus, construit par récursivité
		DefaultMutableTreeNode nodeExpanded = ((DefaultMutableTreeNode) event
				.getPath().getLastPathComponent());
		// Each child of the expanded node is rebuilt from the data layer, so that its own children
		// (the grandchildren of the expanded node) are present when it is shown.
		for (int i = 0; i < nodeExpanded.getChildCount(); i++) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) nodeExpanded
					.getChildAt(i);
			JPanel panel = (JPanel) currentNode.getUserObject();
			// Relies on the layout built by transcriptTree, where the button is the only component
			// of the wrapping panel.
			MultiTextPane textPane = (MultiTextPane) panel.getComponent(0);
			currentNode.removeAllChildren();
			int id = textPane.getId();
			// rajouter les petits-fils
			DefaultMutableTreeNode nodeProcessRoot = new DefaultMutableTreeNode(
					DataManager.getInstance().getProcessEntity(
							Integer.valueOf(id)));
			// Fills the new node with child process nodes, after which transcriptTree turns the
			// result into panel nodes and registers their buttons, replacing table entries that
			// have the same ids.
			RepActifs.getInstance().addProcessChilds(
					DataManager.getInstance().getProcessEntity(id),
					nodeProcessRoot);
			// Inserting at i pushes the old child to i + 1, which is then removed, so the rebuilt
			// child keeps its position: index 0 gets the new node, and the old one, shifted to 1,
			// is dropped.
			nodeExpanded.insert(transcriptTree(nodeProcessRoot), i);
			nodeExpanded.remove(i + 1);
		}
	}

	public void refresh() {
	}

	public String getSynopticLabel() {
		return null;
	}

	public String getSynopticID() {
		// The fixed identifier of this synoptic view.
		return "steptree";
	}
}
