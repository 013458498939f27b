/*
 * Synoptic tab that hosts a StepTree3 filling the panel. It registers a GUIManager, the shared
 * instance by default, as listener on the tree so tree events reach that manager. Its own listener
 * callbacks are empty, and only setViewVisible is passed on to the tree.
 */
package galrora.presentation_layer.steptree;

import galrora.presentation_layer.GUIManager;

import java.awt.BorderLayout;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

public class NavigatorPanel extends ProcessSynoptic implements IProcessBrowserEventListener {
  private StepTree3 panelTree;

  public NavigatorPanel() {
    this(GUIManager.getInstance());
  }

  public NavigatorPanel(GUIManager navManager){
    super();
    // Tags this component with id "treeView"; getSynopticID and getSynopticLabel return the keys
    // "navigator" and "tab.navigation".
    putClientProperty("id","treeView");
    setDoubleBuffered(true);
    setLayout(new BorderLayout());
    panelTree = new StepTree3(navManager);
    panelTree.addProcessBrowserEventListener(navManager);
    add(panelTree);
  }

  public void selectSensButtons(boolean isByProcess) {}

  public String getSynopticLabel() {
    return "tab.navigation";
  }

  public void refresh() {
  }

  public void attributeSelected(ProcessBrowserEvent event) {}

  public void itemSelected(ProcessBrowserEvent event) {}

  public void navigateByBP() {}

  public void navigateByLC() {}

  public void processSelected(ProcessBrowserEvent event) {}

  public String getSynopticID() {
    return "navigator";
  }

  public void setViewVisible(boolean booleen) {
    panelTree.setViewVisible(booleen);
  }


 

}
