/*
 * Shows a dialog with one name field and stores its text as a text item under one process entity
 * and one attribute. Each insert or removal in the field re-checks whether the trimmed text is
 * empty and enables validation only when it is not. On validation, Item.createText builds the item
 * with id 0 and the DataManager singleton adds it. A failure shows the exception message and keeps
 * the dialog open; success disposes it.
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
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class DialogAddItemLabel
  extends JDialogPaneBox
  implements DocumentListener
{
  /**
   * Only this entity's id and relatedAttr's id are used, as the keys for the new item.
   */
  private ProcessEntity parentPE;
  private Attribute relatedAttr;
  private JTextField textField;
  
  public DialogAddItemLabel(ProcessEntity parentPE, Attribute relatedAttr)
  {
    super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("addItemTitle"), true);
    this.parentPE = parentPE;
    this.relatedAttr = relatedAttr;
    
    setCartouchTitle("Add a label");
    setNormalMessage("Tip the label name");
    displayNormalMessage();
    
    setContentPanel(designGUI());
    setSize(500, 300);
    setLocationRelativeTo(GUIManager.getInstance().getMainFrame());
    setVisible(true);
  }
  
  private JPanel designGUI()
  {
    JPanel panelRoot = new JPanel(new BorderLayout());
    
    // Three rows: a blank panel first, then the centred label and field, and an empty third cell,
    // so the field sits in the middle band.
    JPanel panelCenter = new JPanel(new GridLayout(3, 1));
    
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panel.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " :"));
    this.textField = new JTextField(25);
    this.textField.getDocument().addDocumentListener(this);
    panel.add(this.textField);
    
    panelCenter.add(new JPanel());
    panelCenter.add(panel);
    
    panelRoot.add(panelCenter);
    
    return panelRoot;
  }
  
  public void changedUpdate(DocumentEvent event) {}
  
  /**
   * With a single field, the text is read from the event's own document. getText(0, getLength())
   * asks for the whole range.
   */
  public void insertUpdate(DocumentEvent event)
  {
    String text = "";
    try
    {
      text = event.getDocument().getText(0, event.getDocument().getLength());
    }
    catch (BadLocationException e)
    {
      // If reading fails, text keeps its "" start value, so the test below disables validation.
      e.printStackTrace();
    }
    // For example "  " trims to length 0 and disables validation, while " a " enables it.
    if (text.trim().length() == 0) {
      setValidationEnabled(false);
    } else {
      setValidationEnabled(true);
    }
  }
  
  /**
   * Same check after a deletion, so erasing the last visible character disables validation again.
   */
  public void removeUpdate(DocumentEvent event)
  {
    String text = "";
    try
    {
      text = event.getDocument().getText(0, event.getDocument().getLength());
    }
    catch (BadLocationException e)
    {
      e.printStackTrace();
    }
    if (text.trim().length() == 0) {
      setValidationEnabled(false);
    } else {
      setValidationEnabled(true);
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
    // The text is passed untrimmed; the trim only gates the enabled state.
    Item neoItem = Item.createText(0, this.parentPE.getPE_ID(), this.relatedAttr.getAttr_ID(), this.textField.getText());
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
