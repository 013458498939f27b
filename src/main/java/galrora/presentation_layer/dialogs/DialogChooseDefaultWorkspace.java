/*
 * Lets the user tick at most one workspace name in a checkable list, which starts with the given
 * default ticked. getWorkspaceSelection() then reports the result to the caller. The constructor
 * does not show the dialog, so the caller must display it and read the selection after it closes.
 */
package galrora.presentation_layer.dialogs;

import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import checklist.JCheckableList;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class DialogChooseDefaultWorkspace
  extends JDialogPaneBox
{
  /**
   * Starts as the given default; after closing it is null on cancel, "" when nothing is ticked on
   * OK, otherwise the ticked name.
   */
  private String workspaceSelection = null;
  JButton ok;
  JButton cancel;
  String[] workspaceList = null;
  JCheckableList list = null;
  
  public DialogChooseDefaultWorkspace(String[] ws_list, String defaultWorkspace)
  {
    super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("select_default_workspace"), true);
    this.workspaceList = ws_list;
    this.workspaceSelection = defaultWorkspace;
    
    setContentPanel(designContent());
    // Any choice is valid, an empty one too (it unsets the default), so OK starts enabled.
    setValidationEnabled(true);
  }
  
  private JPanel designContent()
  {
    JPanel panelRoot = new JPanel(new BorderLayout());
    panelRoot.setBorder(new EmptyBorder(5, 5, 5, 5));
    
    // The current default is passed as the only preselected entry.
    String[] selection = { this.workspaceSelection };
    this.list = new JCheckableList(this.workspaceList, selection);
    
    // With single checking, at most one entry is ticked, so only the first element of the result
    // is read below.
    this.list.setMultipleCheckSelection(false);
    JScrollPane scrollPane = new JScrollPane(this.list);
    panelRoot.add(scrollPane);
    return panelRoot;
  }
  
  public String getWorkspaceSelection()
  {
    return this.workspaceSelection;
  }
  
  /**
   * Both cancel paths set null, so the caller can tell a cancel from an empty choice ("").
   */
  public void annulationPerformed(JDialogPanelEvent event)
  {
    this.workspaceSelection = null;
    dispose();
  }
  
  public void cancellationPerformed(JDialogPanelEvent event)
  {
    this.workspaceSelection = null;
    dispose();
  }
  
  public void helpPerformed(JDialogPanelEvent event) {}
  
  public void pageDisplayed(JDialogPanelEvent event) {}
  
  public void validationPerformed(JDialogPanelEvent event)
  {
    ArrayList listCheck = this.list.getSelectedElement();
    if (listCheck.size() > 0) {
      this.workspaceSelection = ((String)listCheck.get(0));
    } else {
      this.workspaceSelection = "";
    }
    dispose();
  }
}
