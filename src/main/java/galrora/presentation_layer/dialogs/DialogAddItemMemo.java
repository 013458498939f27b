/*
 * Shows a dialog for a memo item: a one-line name plus a multi-line text pane, both tied to one
 * process entity and one attribute. The name field's document and the pane's document both notify
 * this class. Each insert or removal re-checks that both trimmed texts are non-empty before
 * validation is enabled. On validation, Item.createMemo builds the item with id 0 and the
 * DataManager singleton stores it. A failure shows the exception text and leaves the dialog open;
 * success disposes it.
 */
package galrora.presentation_layer.dialogs;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DialogAddItemMemo
  extends JDialogPaneBox
  implements DocumentListener
{
  /**
   * Only the ids of this entity and of relatedAttr reach the new item.
   */
  private ProcessEntity parentPE;
  private Attribute relatedAttr;
  private JTextField textFieldLabel;
  private JTextPane textPaneMemo;
  
  public DialogAddItemMemo(ProcessEntity parentPE, Attribute relatedAttr)
  {
    super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("addItemTitle"), true);
    this.parentPE = parentPE;
    this.relatedAttr = relatedAttr;
    
    setCartouchTitle("Add a memo");
    setNormalMessage("Insert the memo corresponding to this attribute");
    displayNormalMessage();
    
    setContentPanel(designGUI());
    setSize(500, 500);
    setLocationRelativeTo(GUIManager.getInstance().getMainFrame());
    setVisible(true);
  }
  
  private JPanel designGUI()
  {
    JPanel panelRoot = new JPanel(new BorderLayout());
    
    // Four rows: blank, the name row, blank, then the "Value" caption just above the memo area.
    JPanel panelNorth = new JPanel(new GridLayout(4, 1));
    JPanel panelName = new JPanel(new FlowLayout());
    panelName.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " :"));
    this.textFieldLabel = new JTextField(25);
    this.textFieldLabel.getDocument().addDocumentListener(this);
    panelName.add(this.textFieldLabel);
    // Left-aligned, which puts the caption over the left edge of the memo.
    JPanel panelValue = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelValue.add(new JLabel(MsgManager.getInstance().getLabel("Value") + " :"));
    panelNorth.add(new JPanel());
    panelNorth.add(panelName);
    panelNorth.add(new JPanel());
    panelNorth.add(panelValue);
    panelRoot.add(panelNorth, "North");
    
    // A GridLayout with no arguments has one row and one column, so the scroll pane fills the
    // centre. The border adds 10 pixels of margin on the left, right and bottom, and none on top.
    JPanel panelCentre = new JPanel(new GridLayout());
    panelCentre.setBorder(new EmptyBorder(0, 10, 10, 10));
    this.textPaneMemo = new JTextPane();
    this.textPaneMemo.getDocument().addDocumentListener(this);
    JScrollPane scrollPane = new JScrollPane(this.textPaneMemo);
    // This preferred size is a hint only; the dialog itself is set to 500 by 500.
    scrollPane.setPreferredSize(new Dimension(300, 300));
    panelCentre.add(scrollPane);
    
    panelRoot.add(panelCentre, "Center");
    
    return panelRoot;
  }
  
  public void changedUpdate(DocumentEvent event) {}
  
  public void insertUpdate(DocumentEvent event)
  {
    // Both documents share this listener, so both components are read again each time. A filled
    // name with a memo of only blank lines trims to empty and stays disabled.
    if ((this.textFieldLabel.getText().trim().length() != 0) && (this.textPaneMemo.getText().trim().length() != 0)) {
      setValidationEnabled(true);
    } else {
      setValidationEnabled(false);
    }
  }
  
  public void removeUpdate(DocumentEvent event)
  {
    // Same test after deletions, so clearing either part disables validation.
    if ((this.textFieldLabel.getText().trim().length() != 0) && (this.textPaneMemo.getText().trim().length() != 0)) {
      setValidationEnabled(true);
    } else {
      setValidationEnabled(false);
    }
  }
  
  public void annulationPerformed(JDialogPanelEvent event)
  {
    dispose();
  }
  
  public void cancellationPerformed(JDialogPanelEvent event)
  {
    dispose();
  }
  
  public void helpPerformed(JDialogPanelEvent event) {}
  
  public void pageDisplayed(JDialogPanelEvent event) {}
  
  public void validationPerformed(JDialogPanelEvent event)
  {
    // The name and memo are passed as typed; trimming only decided whether validation was enabled.
    Item neoItem = Item.createMemo(0, this.parentPE.getPE_ID(), this.relatedAttr.getAttr_ID(), this.textFieldLabel.getText(), this.textPaneMemo.getText());
    try
    {
      DataManager.getInstance().addItem(neoItem.getPeID(), neoItem.getAttrID(), neoItem);
    }
    catch (Exception e)
    {
      // The dialog stays open on the data layer's message, so nothing typed is lost.
      displayErrorMessage(e.getMessage());
      return;
    }
    // Reached only when addItem returned normally.
    dispose();
  }
}
