/*
 * Builds a modal workspace picker on a plain JDialog: a header border at the top, a scrolled list
 * of the given names in the centre, and OK and Cancel buttons at the bottom. actionPerformed
 * records the selected name on OK, or null on Cancel, then closes the dialog. The caller shows the
 * dialog and reads getWorkspaceSelection() after it closes.
 */
package galrora.presentation_layer.dialogs;

import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import border.SeparatorBorder;

import dialog.ButtonBar;
import dialog.JDialogBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DialogChooseWorkspace
  extends JDialog
  implements ActionListener
{
  private String workspaceSelection = null;
  JButton ok;
  JButton cancel;
  String[] workspaceList = null;
  /**
   * This first list is replaced in designContent(); actionPerformed reads the replacement.
   */
  JList list = new JList();
  JDialogBorder upBorder = new JDialogBorder("title", "content", null);
  
  public DialogChooseWorkspace(String[] ws_list)
  {
    super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("openWorkspace"), true);
    this.workspaceList = ws_list;
    this.upBorder.setBorder(new SeparatorBorder(SwingConstants.BOTTOM));
    getContentPane().add(this.upBorder, "North");
    // designContent() runs before getButtonBar(), and ok is only created inside getButtonBar().
    // That is why the default button is set last: setting it earlier would pass null.
    getContentPane().add(designContent());
    getContentPane().add(getButtonBar(), "South");
    
    getRootPane().setDefaultButton(this.ok);
  }
  
  private Component getButtonBar()
  {
    ButtonBar bar = new ButtonBar();
    bar.setBarPosition(1.0F);
    this.ok = new JButton(MsgManager.getInstance().getLabel("OK"));
    this.ok.addActionListener(this);
    this.cancel = new JButton(MsgManager.getInstance().getLabel("Cancel"));
    this.cancel.addActionListener(this);
    bar.addButton(this.ok);
    bar.addButton(this.cancel);
    
    bar.setBorder(new SeparatorBorder(SwingConstants.TOP));
    
    return bar;
  }
  
  private JPanel designContent()
  {
    JPanel panelRoot = new JPanel(new BorderLayout());
    panelRoot.setBorder(new EmptyBorder(5, 5, 5, 5));
    
    this.list = new JList(this.workspaceList);
    JScrollPane scrollPane = new JScrollPane(this.list);
    panelRoot.add(scrollPane);
    
    return panelRoot;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == this.ok) {
      // getSelectedValue() returns null when no row is selected, so pressing OK with nothing
      // selected gives the same result as Cancel.
      this.workspaceSelection = ((String)this.list.getSelectedValue());
    }
    if (source == this.cancel) {
      this.workspaceSelection = null;
    }
    dispose();
    setVisible(false);
  }
  
  public String getWorkspaceSelection()
  {
    return this.workspaceSelection;
  }
}
