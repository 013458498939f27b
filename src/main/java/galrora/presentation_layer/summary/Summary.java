/*
 * Shows the whole process hierarchy as a tree in a scrollable pane and keeps that tree in step
 * with selections and additions. The tree is built once from the repository's total process tree.
 * After that, nodes are added one at a time through the DefaultTreeModel, so the JTree repaints
 * itself. A double click sends the clicked process to the other synoptic listeners and opens the
 * details view. When editing is enabled, a popup menu stores the clicked process in
 * currentProcess, and actionPerformed then adds, modifies or deletes that process.
 */
package galrora.presentation_layer.summary;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;
import galrora.data_layer.EnterpriseModel;
import galrora.data_layer.ProcessEvent;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.dialogs.DialogModifyProcessMediator2;
import galrora.presentation_layer.dialogs.ProcessDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import tree_util.TreeBuilder;

/**This class represents the view pane for the tree of process.*/
public class Summary extends ProcessSynoptic implements IProcessBrowserEventListener, MouseListener, ActionListener  {
	/**
	 * Replaced in designGUI by a tree rooted at the repository's process tree; every later lookup
	 * casts its model to DefaultTreeModel.
	 */
	JTree summaryTree = new JTree();
	JScrollPane scrollPane = null;
	/**
	 * Set by getPopupMenu before the menu is shown, so actionPerformed acts on the process under
	 * the most recent popup click.
	 */
	ProcessEntity currentProcess = null;
	
	public Summary() {
		designGUI();
	}
	
	private void designGUI() {
		this.setLayout(new BorderLayout());

		// Built once here; afterwards the tree changes through processAdded and processSelected
		// inserting single nodes.
		DefaultMutableTreeNode nodeRoot = PE_Repository.getInstance().createTotalProcessTree();
		setBackground(Color.white);
		setOpaque(true);
	
		summaryTree = new JTree(nodeRoot);
		summaryTree.setRowHeight(22);
		summaryTree.addMouseListener(this);
		summaryTree.setCellRenderer(new SummaryCellRenderer());
		summaryTree.setBorder(new EmptyBorder(5, 5, 5, 5));
		scrollPane = new JScrollPane(summaryTree);
		add(scrollPane);
	}	
		
	
	/**Returns 'summary'.*/
	public String getSynopticID() { return "summary"; }
	

	/**Returns 'summary'.*/
	public String getSynopticLabel() { return "summary"; }


	public void refresh() {}
	

	public void attributeSelected(ProcessBrowserEvent event) {}

	public void itemSelected(ProcessBrowserEvent event) {}

	public void navigateByBP() {}

	public void navigateByLC() {}
	

	/**Process selected, simply display it.*/
	public void processSelected(ProcessBrowserEvent event) {
		int id = event.getProcessID();
		ProcessEntity selectedPE = DataManager.getInstance().findProcessEntityById(id);
		
		TreeBuilder treeBuilder = new TreeBuilder((DefaultTreeModel) summaryTree.getModel());
    	// getPathForUserObject returns null when no node in the model holds selectedPE as its user
    	// object.
    	TreePath path = treeBuilder.getPathForUserObject(selectedPE);
    	
    	//The requested process is not in the tree
    	//we get the father and display the tree from him.
    	if (path == null) {
    		
    		// Precondition: the parent process already has a node in the tree, since only one
    		// level up is searched before pathParent is dereferenced.
    		ProcessEntity parent = DataManager.getInstance().findProcessEntityById(selectedPE.getParentProcessComponentID());
    		TreePath pathParent = treeBuilder.getPathForUserObject(parent);
    		DefaultMutableTreeNode lastComponent = (DefaultMutableTreeNode) pathParent.getLastPathComponent();

    		//Add the new process and adjust the node and treePath
    		((DefaultTreeModel) summaryTree.getModel()).insertNodeInto (
    				new DefaultMutableTreeNode(selectedPE), 
    				lastComponent, 
    				lastComponent.getChildCount());

    		// Searching again after insertNodeInto returns the path to the node just added, which
    		// is then expanded and selected.
    		path = treeBuilder.getPathForUserObject(selectedPE);
    	}

    	// Expanding opens the node's children, and selecting it highlights the row and scrolls
    	// nothing by itself.
    	summaryTree.expandPath(path);
    	summaryTree.setSelectionPath(path);		
	}
	
	
	/**
	 * On double click, select the process and show its details
	 */
	public void mouseClicked(MouseEvent e) {
		// Single clicks are ignored; the second click of a double click reports a count of 2 and
		// triggers the action.
		if (e.getClickCount() == 2) {
			
			Point location = e.getPoint();
			TreePath path = summaryTree.getPathForLocation (location.x, location.y);
			if (path != null) {
				Object lastComponent = path.getLastPathComponent();
				// Each node's user object is treated as a ProcessEntity, as the inserts in this
				// class create it.
				Object userObject = ((DefaultMutableTreeNode) lastComponent).getUserObject();
				ProcessEntity pe = (ProcessEntity) userObject;
				
				//Notify the listeners of the selected process
				super.sendProcessEvent(this, pe.getPE_ID());
				// Listeners are notified of the process id before the details view is brought up.
				GUIManager.getInstance().displayDetailsView();
			}
		}
	}


	public void mouseEntered(MouseEvent e) {}


	public void mouseExited(MouseEvent e) {}


	/**
	 * Pressed and released are both checked because, depending on the platform, isPopupTrigger is
	 * true on the press or on the release.
	 */
	public void mousePressed(MouseEvent event) {
		checkForTriggerEvent(event);
	}

	
	public void mouseReleased(MouseEvent event) {
		checkForTriggerEvent(event);
	}
	
	
	private void checkForTriggerEvent(MouseEvent e) {
		// With Launcher.editable false, no popup appears and no edit action can be reached from
		// this tree.
		if (e.isPopupTrigger() && Launcher.editable) {
			JPopupMenu jpm = getPopupMenu(e);
			//No menu when the click is outside of any node
			if (jpm != null) {
				jpm.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
	
	/**
	 * This returns null when the point is outside every row. Otherwise it records the clicked
	 * process in currentProcess. All three items are always shown, and EnterpriseModel decides
	 * only whether each is enabled.
	 */
	public JPopupMenu getPopupMenu(MouseEvent e) {
		Point location = e.getPoint();
		TreePath path = summaryTree.getPathForLocation (location.x, location.y);
		if (path != null) {
			Object lastComponent = path.getLastPathComponent();
			Object userObject = ((DefaultMutableTreeNode) lastComponent).getUserObject();
			ProcessEntity pe = (ProcessEntity) userObject;
			currentProcess = pe;
			JPopupMenu jpm = new JPopupMenu();
		
			EnterpriseModel enterpriseModel = EnterpriseModel.getInstance();
			// The label is localized, but the action command is a fixed string that
			// actionPerformed matches.
			JMenuItem jmItem = new JMenuItem(I18nManager.getInstance().getLabel("addprocess"));
			jmItem.setActionCommand("addProcess");
			jmItem.addActionListener(this);
			boolean adding = enterpriseModel.isProcessAllowingChild(pe);
			jmItem.setEnabled(adding);
			jpm.add(jmItem);
		
			jpm.addSeparator();

			jmItem = new JMenuItem(I18nManager.getInstance().getLabel("modprocess"));
			jmItem.setActionCommand("modifyProcess");
			boolean modifiable = enterpriseModel.isProcessEditable(pe);
			jmItem.addActionListener(this);
			jmItem.setEnabled(modifiable);
			jpm.add(jmItem);
		
			jmItem = new JMenuItem(I18nManager.getInstance().getLabel("delprocess"));
			jmItem.setActionCommand("deleteProcess");
			jmItem.addActionListener(this);
			boolean erasable = enterpriseModel.isProcessErasable(pe);
			jmItem.setEnabled(erasable);
			jpm.add(jmItem);

			return jpm;
		}
		return null;
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// Leaves full-screen mode before any dialog or confirmation is shown.
		GUIManager.getInstance().displayFullScreen(false);
		DataManager.getInstance().getProcessEntity (currentProcess.getParentProcessComponentID());
		
		
		// Each menu item carries a single command, so at most one of these three branches runs per
		// event.
		if (e.getActionCommand().equalsIgnoreCase("addProcess")) {
			ProcessDialog addProcessDialog = new ProcessDialog(currentProcess);
			addProcessDialog.setVisible(true);
		}
		if (e.getActionCommand().equalsIgnoreCase("modifyProcess")) {
			new DialogModifyProcessMediator2(currentProcess);
		}
		if (e.getActionCommand().equalsIgnoreCase("deleteProcess")) {
			
			//Check if a prompt should be displayed.
			if (!Launcher.getInstance().isDeletePrompt()) {
				// With prompting off, the process is deleted at once with no confirmation.
				DataManager.getInstance().removeProcessEntity(currentProcess.getPE_ID());
			}
			else {
				// Yes comes first and No second, and options[1] is the initial choice, so pressing
				// Enter on either dialog declines.
				Object[] options = { MsgManager.getInstance().getLabel("Yes"), MsgManager.getInstance().getLabel("No") };
				boolean remove1 = false;
				boolean remove2 = false;

				//Ask a first confirmation
				int response1 = JOptionPane.showOptionDialog(MainFrame.getInstance(),
						I18nManager.getInstance().getMessage("4"),
						"Deletion Confirmation",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, options, options[1]);
						
				
				// Any answer other than Yes aborts, including closing the dialog, which returns
				// CLOSED_OPTION.
				if (response1 != JOptionPane.YES_OPTION) {
					return;
				}
				remove1 = true;

				//Ask a second and final confirmation
				int response2 = JOptionPane.showOptionDialog(MainFrame.getInstance(),
						I18nManager.getInstance().getMessage("5"),
						"Deletion Confirmation",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, options, options[1]);
				
				if (response2 == JOptionPane.YES_OPTION) {
					remove2 = true;
				}
				
				//If the process can really be removed
				if (remove1 && remove2) {
					DataManager.getInstance().removeProcessEntity(currentProcess.getPE_ID());
				}
				
			}
		}
	}
	

	
	/**
	 * Appends the new process as the last child of its parent's node; the parent must already be
	 * present in the tree or pathParent is null.
	 */
	public void processAdded (ProcessEvent event) {
		ProcessEntity process = event.processChild;
		ProcessEntity parent = DataManager.getInstance().findProcessEntityById (process.getParentProcessComponentID());
		
		TreeBuilder treeBuilder = new TreeBuilder((DefaultTreeModel) summaryTree.getModel());
		TreePath pathParent = treeBuilder.getPathForUserObject(parent);
		DefaultMutableTreeNode lastComponent = (DefaultMutableTreeNode) pathParent.getLastPathComponent();
		
		//Insert the new node
		((DefaultTreeModel) summaryTree.getModel()).insertNodeInto (
				new DefaultMutableTreeNode(process), 
				lastComponent, 
				lastComponent.getChildCount());
	}

}
