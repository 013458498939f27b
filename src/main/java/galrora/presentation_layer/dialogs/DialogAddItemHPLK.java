/*
 * Shows a dialog that asks for a name and a link and stores them as a hyperlink item under one
 * process entity and one attribute. Both text fields report every edit to this class, and each
 * edit re-checks that both hold non-blank text before validation is enabled. On validation the
 * item is built with id 0 and handed to the DataManager singleton. If that call fails, the
 * exception message is shown and the dialog stays open; otherwise the dialog is disposed.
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layout.CellLayout;

public class DialogAddItemHPLK
  extends JDialogPaneBox
  implements DocumentListener
{
  /**
   * Only the ids of this entity and of relatedAttr are used, as the owner keys of the new item.
   */
  private ProcessEntity parentPE;
  private Attribute relatedAttr;
  private JTextField textFieldLabel;
  private JTextField textFieldLink;
  
  public DialogAddItemHPLK(ProcessEntity parentPE, Attribute relatedAttr)
  {
    super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("addItemTitle"), true);
    this.parentPE = parentPE;
    this.relatedAttr = relatedAttr;
    
    setCartouchTitle("Add an Hyper Link");
    setNormalMessage("Set a name for the hyperling and the URL (http://...)");
    displayNormalMessage();
    
    // The content, with its document listeners, is built and attached before setVisible(true),
    // which is the last step of the constructor.
    setContentPanel(designGUI());
    setSize(500, 300);
    setLocationRelativeTo(GUIManager.getInstance().getMainFrame());
    setVisible(true);
  }
  
  private JPanel designGUI()
  {
    JPanel panelRoot = new JPanel(new BorderLayout());
    // The two column panels are placed at Rectangle(0,0,2,1) and Rectangle(2,0,7,1), so together
    // they cover the 9 by 1 size given here: 2 cells for the labels and 7 for the fields.
    JPanel panelCenter = new JPanel(new CellLayout(new Dimension(9, 1)));
    
    // A 4 by 1 grid with a blank panel first puts the name and link rows in cells 2 and 3. With
    // only three components the fourth cell stays empty, and the right column repeats this so each
    // label lines up with its field.
    JPanel panelCenterLeft = new JPanel(new GridLayout(4, 1));
    panelCenterLeft.add(new JPanel());
    // Right-aligned, so each label sits against its text field.
    JPanel panelRowLeft2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JPanel panelRowLeft3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panelRowLeft2.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " :"));
    JButton button = new JButton("   ");
    button.setBorder(new LineBorder(new Color(0, 0, 0, 0)));
    panelRowLeft3.add(new JLabel(MsgManager.getInstance().getLabel("hyperlink") + " :"));
    panelCenterLeft.add(panelRowLeft2);
    panelCenterLeft.add(panelRowLeft3);
    panelCenter.add(panelCenterLeft, new Rectangle(0, 0, 2, 1));
    
    JPanel panelCenterRight = new JPanel(new GridLayout(4, 1));
    panelCenterRight.add(new JPanel());
    // Left-aligned, so the fields start at the column edge next to their
    // labels.
    JPanel panelRowRight2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel panelRowRight3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // 25 is the field's column count, which sets its preferred width.
    this.textFieldLabel = new JTextField(25);
    this.textFieldLabel.getDocument().addDocumentListener(this);
    panelRowRight2.add(this.textFieldLabel);
    
    button = new JButton("   ");
    button.setBorder(new LineBorder(new Color(0, 0, 0, 0)));
    this.textFieldLink = new JTextField(25);
    this.textFieldLink.getDocument().addDocumentListener(this);
    panelRowRight3.add(this.textFieldLink);
    panelCenterRight.add(panelRowRight2);
    panelCenterRight.add(panelRowRight3);
    panelCenter.add(panelCenterRight, new Rectangle(2, 0, 7, 1));
    
    panelRoot.add(panelCenter, "Center");
    
    return panelRoot;
  }
  
  /**
   * Plain text fields fire this only for attribute changes, which never change the text, so there
   * is nothing to re-check.
   */
  public void changedUpdate(DocumentEvent event) {}
  
  public void insertUpdate(DocumentEvent event)
  {
    // One listener serves both documents, so both fields are read again rather than only the
    // document in the event. A name of "  " trims to length 0 and keeps validation disabled even
    // when a link is filled.
    if ((this.textFieldLabel.getText().trim().length() != 0) && (this.textFieldLink.getText().trim().length() != 0)) {
      setValidationEnabled(true);
    } else {
      setValidationEnabled(false);
    }
  }
  
  public void removeUpdate(DocumentEvent event)
  {
    // Deletions can empty a field, so the same test runs here; clearing the link disables
    // validation even if the name is still set.
    if ((this.textFieldLabel.getText().trim().length() != 0) && (this.textFieldLink.getText().trim().length() != 0)) {
      setValidationEnabled(true);
    } else {
      setValidationEnabled(false);
    }
  }
  
  /**
   * Closes without creating an item.
   */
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
    // The field texts are passed as typed; the trimming above only decides whether validation is
    // enabled.
    Item neoItem = Item.createHplk(0, this.parentPE.getPE_ID(), this.relatedAttr.getAttr_ID(), this.textFieldLabel.getText(), this.textFieldLink.getText());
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
