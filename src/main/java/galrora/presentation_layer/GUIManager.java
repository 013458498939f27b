/*
 * Lazily created singleton that relays between the data model, the RepActifs state holder and the
 * views. Model events and browser selections update the active process entity, attributes and
 * items in RepActifs, then forward ProcessBrowserEvents to the registered listeners. Workspace
 * commands show a dialog, read its selection once setVisible returns, and call DataManager;
 * opening a workspace resets the views and rebuilds the tabs. It also moves the shared root pane
 * between an undecorated full-screen frame and a decorated window. The constructor, reached only
 * through getInstance, sets up I18n and registers the instance as a model listener.
 */
package galrora.presentation_layer;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.AttributeEvent;
import galrora.data_layer.DataManager;
import galrora.data_layer.IProcessModelEventListener;
import galrora.data_layer.ItemEvent;
import galrora.data_layer.ProcessEvent;
import galrora.presentation_layer.dialogs.DialogChooseDefaultWorkspace;
import galrora.presentation_layer.dialogs.DialogChooseWorkspace;
import galrora.presentation_layer.dialogs.DialogCreateWorkspace;
import galrora.presentation_layer.dialogs.DialogLicence;
import galrora.presentation_layer.dialogs.DialogRemoveWorkspace;
import galrora.presentation_layer.dialogs.DialogSaveAs;
import galrora.presentation_layer.steptree.LifeCycleChoicePanel;
import galrora.presentation_layer.summary.Summary;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.IProcessBrowserEventSource;
import synoptic.process_bean.ProcessBrowserEvent;

import tree_util.TreeBuilder;

/**
 * GUI manager = Controller / Façade, Singleton. The
 * Controller manages all the navigation in the software
 */
public class GUIManager implements IProcessBrowserEventListener,
IProcessBrowserEventSource, IProcessModelEventListener {

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static GUIManager guiManager = null;

	private PE_Repository peRep = PE_Repository.getInstance();

	private AttributeRepository attrRep = AttributeRepository.getInstance();

	DataManager dataManager = DataManager.getInstance();

	/**
	 * Last selection read from the open, remove or default-workspace dialog; each of those calls
	 * overwrites it.
	 */
	String workspaceSelection = null;

	/**
	 * Last name read from the create or save-as dialog.
	 */
	String name = null;

	/**
	 * listeners pour l'envoi d'events
	 */
	ArrayList<IProcessBrowserEventListener> listeners = new ArrayList<IProcessBrowserEventListener>();

	/**
	 * sauvegarde des éléments de repository actifs
	 */
	private RepActifs repActifs = RepActifs.getInstance();

	/**
	 * Null until displayFullScreen first completes a switch, so the first call always applies its
	 * mode, even when that mode is false.
	 */
	private Boolean onFullScreen = null;
	
	private GUIManager() {
		//Init avec la locale choisie
		I18nManager.getInstance().setBundlePath(
				Launcher.getInstance().getSoftwareRootFolder()
				.getAbsolutePath());
		// The locale must be set before initialize so that initialize loads the bundle for that
		// locale.
		I18nManager.getInstance().setLocale(new Locale(Launcher.locale));
		I18nManager.getInstance().initialize();

		// we must be an event listener on model
		DataManager.getInstance().addProcessModelEventListener(this);
		// The manager starts with nothing active in RepActifs.
		repActifs.desactivAll();
	}

	private void boundSubsystem() {

	}

	static public GUIManager getInstance() {
		if (guiManager == null)
			guiManager = new GUIManager();
		return guiManager;
	}


	

	/**
	 * called on user selection of a process entity: makes it the active one
	 */

	@Override
	public void processSelected(ProcessBrowserEvent event) {
		int processID = event.getProcessID();
		// In tamMode, selecting an entity of type 3 is ignored: the active entity stays unchanged
		// and the navigation view is not shown.
		if(Launcher.getInstance().tamMode){
			boolean isLifeCycle = DataManager.getInstance().getProcessEntity(processID).getType() == 3;
			if(isLifeCycle) return;
		}
		
		updateActivePE(event.getProcessID());

		// On permet de naviguer via le packageExplorer
		MainRootPane.getInstance().displayNavigationView();
	}

	/**
	 * Id 0 passes the negative-id guard in updateActivePE, so the selection is reset with no view
	 * left to notify.
	 */
	public void reinitialize() {
		// Désigner la Gate; it unregisters every view first.
		MainRootPane.getInstance().designGate();

		// Id 0 passes the negative-id guard in updateActivePE, so the selection is reset with no
		// view left to notify.
		updateActivePE(0);
	}



	/**
	 * Force a refresh of all data displayed
	 */
	public void refreshAll() {
		// Needs a selected entity; with none, this throws NullPointerException.
		int peID = this.getSelectedProcessEntity().getPE_ID();
		this.repActifs.desactivAll();
		this.repActifs.setSelectedProcessEntity(peID);
		this.repActifs.updateAttributesList(peID);
		this.repActifs.updateItemList();
		// The item list is loaded a second time here, and then the visible items of the current
		// attribute are refreshed when one is set.
		this.refreshItemsList();

	}

	public void refreshItemsList() {
		this.repActifs.updateItemList();
		if (repActifs.getCurAttribute() != null)
			this.repActifs.updateItemVisibleList(repActifs.getCurAttribute()
					.getAttr_ID());
	}

	/**
	 * Clears the views registered in RepActifs and this class's own event listeners, so later fire
	 * calls reach no one until listeners register again.
	 */
	public void unregisterAllView() {
		repActifs.unregisterAllView();
		listeners.clear();
	}

	public boolean isBrowseByProcess() {
		return repActifs.isBrowseByProcess();
	}

	public ProcessEntity getSelectedProcessEntity() {
		return repActifs.getSelectedProcessEntity();
	}

	public Attribute requestCurAttribute() {
		return repActifs.getCurAttribute();
	}

	public Attribute requestActifAttribute() {
		return repActifs.getActifAttribute();
	}

	public Enumeration requestAttrList() {
		return repActifs.getAttributeList();
	}

	/**
	 * Returns the RepActifs field itself rather than a copy, so callers see later changes and
	 * their own edits reach RepActifs.
	 */
	public Vector requestActifsLC() {
		return repActifs.actifLifeCycles;
	}

	/**
	 * Selecting an attribute also recomputes which items are visible for that attribute id.
	 */
	public void setSelectedAttribute(int id) {
		repActifs.setSelectedAttr(id);
		repActifs.updateItemVisibleList(id);
	}

	public ArrayList<Item> getItemsForAttribute(int attributeId) {
		return repActifs.getItemsForAttribute(attributeId);
	}

	/**
	 * After the mode switch, the current entity is selected again so its attribute and item lists
	 * are rebuilt under the new mode.
	 */
	public void browserByBP() {
		this.repActifs.setByBP();
		if (this.getSelectedProcessEntity() != null)
			updateActivePE(this.getSelectedProcessEntity().getPE_ID());
	}

	public void browseByLC() {
		this.repActifs.setByLC();
		if (this.getSelectedProcessEntity() != null)
			updateActivePE(this.getSelectedProcessEntity().getPE_ID());
	}

	/**
	 * Negative ids are ignored, so -1 returns at once while 0 and above reset RepActifs. Listeners
	 * are notified with this manager as the event source.
	 */
	public void updateActivePE(int peID) {
		if (peID < 0)
			return;

		this.repActifs.desactivAll();
		this.repActifs.setSelectedProcessEntity(peID);
		this.repActifs.updateAttributesList(peID);
		this.repActifs.updateItemList();

		ProcessBrowserEvent forwardEvent = new ProcessBrowserEvent(this, peID);
		this.fireProcessSelected(forwardEvent);

	}

	/**
	 * The default Locale of the JVM is changed as well as the I18n locale.
	 */
	public void initialize() {

		String locale = Launcher.locale;


		Locale.setDefault(new Locale(locale));
		I18nManager.getInstance().setLocale(Locale.getDefault());
		I18nManager.getInstance().initialize();

		// Change the look and feel; failures are ignored
		try {
			// If the Windows look and feel cannot be loaded, the current look and feel stays in
			// place.
			UIManager
			.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
		}
		MainRootPane.getInstance().constructTabbedPane();
		// Because onFullScreen is still null on the first call, this always builds and shows the
		// decorated frame.
		this.displayFullScreen(false);
	}

	/**
	 * Always returns null; the code in this class reaches the frame through MainFrame.getInstance.
	 */
	public JFrame getMainFrame() {
		return null;
	}

	@Override
	public void attributeAdded(AttributeEvent event) {
		// Like the other attribute handlers, this needs a selected entity and reloads both the
		// attribute list and the item list for it.
		this.repActifs.updateAttributesList(getSelectedProcessEntity()
				.getPE_ID());
		this.repActifs.updateItemList();
	}

	@Override
	public void attributeModified(AttributeEvent event) {
		this.repActifs.updateAttributesList(getSelectedProcessEntity()
				.getPE_ID());
		this.repActifs.updateItemList();
	}

	@Override
	public void attributeRemoved(AttributeEvent event) {
		this.repActifs.updateAttributesList(getSelectedProcessEntity()
				.getPE_ID());
		this.repActifs.updateItemList();

	}

	@Override
	public void itemAdded(ItemEvent event) {
		// Adding an item also reloads the attribute list, while modify and remove only reload the
		// items.
		this.repActifs.updateAttributesList(getSelectedProcessEntity()
				.getPE_ID());
		this.repActifs.updateItemList();
	}

	@Override
	public void itemModified(ItemEvent event) {
		this.repActifs.updateItemList();
	}

	@Override
	public void itemRemoved(ItemEvent event) {
		this.repActifs.updateItemList();
	}

	/** Events from Data... **/

	public void processAdded(ProcessEvent event) {
		// The event source must be a ProcessEntity, or the cast throws ClassCastException.
		ProcessEntity process = (ProcessEntity) event.getSource();
		// The summary synoptic receives the event only when a view named "summary" is registered;
		// the new entity then becomes the active one.
		if (MainRootPane.getInstance().getProcessSynoptic("summary") != null) {
			Summary summary = (Summary) MainRootPane.getInstance()
					.getProcessSynoptic("summary");
			summary.processAdded(event);
		}
		updateActivePE(process.getPE_ID());
		LifeCycleChoicePanel.getInstance().refreshAutoCompleteCombo();

	}

	public void processModified(ProcessEvent event) {
		ProcessEntity process = (ProcessEntity) event.getSource();
		updateActivePE(process.getPE_ID());
		LifeCycleChoicePanel.getInstance().refreshAutoCompleteCombo();
	}

	public void processRemoved(ProcessEvent event) {
	    ProcessEntity process = (ProcessEntity) event.getSource();
	    // Passes the event source's id to updateActivePE, as the add and modify handlers do.
	    updateActivePE(process.getPE_ID());
		LifeCycleChoicePanel.getInstance().refreshAutoCompleteCombo();
	}

	/** events from event source **/
	@Override
	public void attributeSelected(ProcessBrowserEvent event) {
		// The event's process ID field carries the attribute id here.
		setSelectedAttribute(event.getProcessID());
		this.fireAttributeSelected(event);
	}

	@Override
	public void itemSelected(ProcessBrowserEvent event) {
	}

	/**
	 * Forwarding messages (events) to registered listeners
	 */

	public void addProcessBrowserEventListener(IProcessBrowserEventListener listener) {
		listeners.add(listener);
	}

	public void removeProcessBrowserEventListener(
			IProcessBrowserEventListener listener) {
		listeners.remove(listener);
	}

	public void fireProcessSelected(ProcessBrowserEvent event) {
		// Loops by index over the live list, so a listener added during dispatch is reached in the
		// same pass.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).processSelected(event);
		}
	}

	/**
	 * Same loop as fireProcessSelected, but the event is built with a source and id supplied by
	 * the caller.
	 */
	public void sendProcessEvent(Object source, int processID) {
		ProcessBrowserEvent event = new ProcessBrowserEvent(source,processID);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).processSelected(event);
		}

	}

	public void fireAttributeSelected(ProcessBrowserEvent event) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).attributeSelected(event);
		}
	}

	public void fireItemSelected(ProcessBrowserEvent event) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).itemSelected(event);
		}
	}

	public void navigateByBP() {

	}

	public void navigateByLC() {

	}

	public void fireNavigateByBP() {

	}

	public void fireNavigateByLC() {

	}

	public void exit() {
		System.exit(0);

	}

	public void displayItil(boolean selected) {
		MainRootPane.getInstance().displayItil(selected);
	}




	public DefaultMutableTreeNode getProcessTree() {
		return repActifs.nodeRoot;
	}

	/**
	 * Returns the node path from the tree root to the selected entity, or an empty array when the
	 * entity is not in the tree.
	 */
	public TreeNode[] getSelectedProcessPath() {
		DefaultMutableTreeNode node = TreeBuilder.getNodeForObject(
				getSelectedProcessEntity(), getProcessTree());
		if (node != null) {
			return node.getPath();
		}

		return new TreeNode[0];
	}

	public void displayFullScreen(boolean fullScreen) {

		// A request for the mode already in effect does nothing; the Boolean is unboxed for the
		// comparison.
		if (this.onFullScreen != null && this.onFullScreen == fullScreen)
			return;
		MainMenuBar.getInstance().setSelectedFullScreen(fullScreen);

		GraphicsEnvironment ge = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		GraphicsDevice gs = ge.getDefaultScreenDevice();
		gs.isFullScreenSupported();

		// If full screen "true" else "false"
		if (fullScreen) {

			// The shared root pane moves into the undecorated frame. On an exception the trace is
			// printed and onFullScreen keeps its old value, so a later call retries.
			try {
				MainFrame.getInstance().setVisible(false);
				// UndecoractedMainFrame
				MainFrame myFrame = MainFrame.getUndecoratedInstance();
				myFrame.setRootPane(MainRootPane.getInstance());
				myFrame.setVisible(true);
				gs.setFullScreenWindow(myFrame);
				myFrame.validate();
				this.onFullScreen = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			// Full-screen mode is released before the decorated frame takes the root pane back.
			gs.setFullScreenWindow(null);
			MainFrame.getInstance().setVisible(false);
			MainFrame myFrame = MainFrame.getDecoratedInstance();

			// Set a custom max size
			Toolkit t = Toolkit.getDefaultToolkit();
			Dimension screenDim = t.getScreenSize ();
			// The height is reduced by 25 pixels; for example, a 1920x1080 screen gives a
			// 1920x1055 frame.
			Dimension realScreen = new Dimension(screenDim.getSize().width, screenDim.getSize().height-25);
			myFrame.setSize(realScreen);
			// Reset the root pane
			myFrame.setRootPane(MainRootPane.getInstance());
			myFrame.validate();
			myFrame.setVisible(true);
			this.onFullScreen = false;
		}


	}

	public void displayDetailsView() {
		MainRootPane.getInstance().displayDetailsView();
	}


	public void licence() {
		new DialogLicence();
	}

	/**
	 * Creates the workspace named in DialogCreateWorkspace and opens it.
	 */
	public void newWorkspace() {
		DialogCreateWorkspace dialog = new DialogCreateWorkspace();
		showDialog(dialog);
		name = dialog.getNameSelection();
		// The workspace is opened only when a name was entered and createNewworkspace returns
		// true.
		if (name != null && dataManager.createNewworkspace(name))
			openWorkspace(name);
	}

	public void openWorkspace() {
		DialogChooseWorkspace dialog = new DialogChooseWorkspace(dataManager.getWorkspacesList());
		showDialog(dialog);
		workspaceSelection = dialog.getWorkspaceSelection();
		if (workspaceSelection != null)
			openWorkspace(workspaceSelection);
	}

	/**
	 * Loads the workspace, then rebuilds the tabs from the newly loaded repositories behind the
	 * gate.
	 */
	private void openWorkspace(String workspace) {
		// A failed load leaves the current views and selection untouched. On success, reinitialize
		// unregisters the views before the tabs are rebuilt, and entity id 1 is selected only
		// after that.
		if (dataManager.loadWorkspace(workspace)) {
			reinitialize();
			MainRootPane.getInstance().constructTabbedPane();
			updateActivePE(1);
		}
	}

	public void saveWorkspaceAs() {
		DialogSaveAs dialog = new DialogSaveAs();
		showDialog(dialog);
		name = dialog.getNameSelection();
		if (name != null)
			dataManager.saveWorkspaceAs(name);
	}

	public void removeWorkspace() {
		DialogRemoveWorkspace dialog = new DialogRemoveWorkspace(dataManager.getWorkspacesList(),
				dataManager.getWorkingWorkspaceName());
		showDialog(dialog);
		workspaceSelection = dialog.getWorkspaceSelection();
		// Both null and empty selections are ignored.
		if (workspaceSelection != null && !workspaceSelection.isEmpty())
			dataManager.removeWorkspace(workspaceSelection);
	}

	/**
	 * An empty selection unsets the default workspace.
	 */
	public void selectDefaultWorkspace() {
		DialogChooseDefaultWorkspace dialog = new DialogChooseDefaultWorkspace(
				dataManager.getWorkspacesList(), dataManager.getDefaultWorkspace());
		showDialog(dialog);
		workspaceSelection = dialog.getWorkspaceSelection();
		// Only null is skipped here; an empty string still reaches setDefaultWorkspace, unlike in
		// removeWorkspace.
		if (workspaceSelection != null)
			dataManager.setDefaultWorkspace(workspaceSelection);
	}

	/**
	 * Packs the dialog, centres it over the main frame and shows it; callers read the dialog's
	 * selection as soon as setVisible returns.
	 */
	private void showDialog(Window dialog) {
		dialog.pack();
		dialog.setLocationRelativeTo(MainFrame.getInstance());
		dialog.setVisible(true);
	}



}
