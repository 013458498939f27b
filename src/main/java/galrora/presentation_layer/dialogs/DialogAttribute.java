/*
 * Adds a new attribute to a process-entity type, or renames an existing one, depending on whether
 * an Attribute is passed. The constructor first lists the lower-cased names of all attributes of
 * the type. Every edit of the name field checks the trimmed, lower-cased text against that list
 * and against emptiness, and sets the message and the validation state to match. On validation,
 * modify mode renames the attribute and sends it with the type's current attribute id order. Add
 * mode builds a new Attribute and sends it with the process id and the class-attribute choice.
 */
package galrora.presentation_layer.dialogs;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.business.Attribute;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.PETypeRepository;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import widget.JFormPanel;

public class DialogAttribute
  extends JDialogPaneBox
  implements DocumentListener
{
  /**
   * peTypeID, processID and the lists below are set only by the second constructor; the first
   * builds no content.
   */
  private Integer peTypeID;
  private Integer processID;
  private String processTypeName = "";
  private JTextField attributeName = new JTextField(25);
  private JCheckBox classAttribute = new JCheckBox();
  private Attribute attribute = null;
  /**
   * Holds lower-cased names, so a name that differs only in case counts as a duplicate.
   */
  private ArrayList listAttributesName = new ArrayList();
  
  public DialogAttribute(Frame parentFrame, String frameTitle, boolean modal)
  {
    super(parentFrame, frameTitle, modal);
  }
  
  public DialogAttribute(Integer processTypeID, Attribute attribute, Integer processID)
  {
    super(MainFrame.getInstance(), "", true);
    this.peTypeID = processTypeID;
    this.processID = processID;
    this.attribute = attribute;
    
    PETypeRepository peTypeRep = PETypeRepository.getInstance();
    this.processTypeName = peTypeRep.getPE_TypeName(processTypeID);
    
    AttributeRepository ar = AttributeRepository.getInstance();
    Enumeration enumeration = ar.getAllAttrIDsForAPeTypeID(processTypeID);
    while (enumeration.hasMoreElements())
    {
      Integer value = (Integer)enumeration.nextElement();
      // In modify mode the edited attribute's own name is in this list too, so retyping it in any
      // case is rejected as a duplicate.
      this.listAttributesName.add(ar.getAttribute(value.intValue()).getName().toLowerCase());
    }
    // A null attribute selects add mode; this same test picks the title texts, the extra read-only
    // row and the validation branch.
    if (attribute == null)
    {
      setTitle("Add an attribute");
      setCartouchTitle(I18nManager.getInstance().getMessage("dialog.attribute.add.title"));
      setNormalMessage(I18nManager.getInstance().getMessage("dialog.attribute.add.cartouch"));
    }
    else
    {
      setTitle("Modify an attribute");
      setCartouchTitle(I18nManager.getInstance().getMessage("dialog.attribute.modify.title"));
      setNormalMessage(I18nManager.getInstance().getMessage("dialog.attribute.modify.cartouch"));
    }
    displayNormalMessage();
    
    setContentPanel(designContentPanelGUI());
    initialize();
    setSize(420, 300);
    setLocationRelativeTo(MainFrame.getInstance());
    
    // The OK button of the inherited panel becomes the default, so Enter triggers validation.
    getRootPane().setDefaultButton(this.dialogPanel.getOkButton());
    
    setVisible(true);
  }
  
  private JPanel designContentPanelGUI()
  {
    JFormPanel form = new JFormPanel();
    
    String text = MsgManager.getInstance().getLabel("Attribute") + " : ";
    if (this.attribute != null) {
      form.addRow(text, new JLabel(this.attribute.getName()));
    }
    // The name field starts empty in both modes; in modify mode the current name only appears in
    // the read-only row above.
    form.addRow(MsgManager.getInstance().getLabel("Name") + " :", this.attributeName);
    this.attributeName.getDocument().addDocumentListener(this);
    // When this flag is off the checkbox is never shown, and it keeps the value set by
    // initialize(); for a new attribute that is true, which is passed to addAttribute.
    if (Launcher.displayClassAttribute) {
      form.addRow("Class attribute", this.classAttribute);
    }
    return form;
  }
  
  private void initialize()
  {
    if (this.attribute != null) {
      this.classAttribute.setSelected(this.attribute.isClassAttribute());
    } else {
      this.classAttribute.setSelected(true);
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
  
  private void checkValidationEnabled()
  {
    // For example, with an existing "Cost", typing " cost " trims and lower-cases to "cost", shows
    // the duplicate error and disables validation.
    if (this.listAttributesName.contains(this.attributeName.getText().trim().toLowerCase()))
    {
      displayErrorMessage("An attribute with this name already exist !");
      setValidationEnabled(false);
    }
    else
    {
      // Non-duplicate text clears any earlier error. An empty or blank name still leaves
      // validation disabled.
      displayNormalMessage();
      if (this.attributeName.getText().trim().isEmpty()) {
        setValidationEnabled(false);
      } else {
        setValidationEnabled(true);
      }
    }
  }
  
  public void validationPerformed(JDialogPanelEvent event)
  {
    if (this.attribute != null)
    {
      // The ids are copied in the order the repository lists them, so the order sent with the
      // rename matches the current order.
      Vector vOrder = new Vector();
      Enumeration e = AttributeRepository.getInstance().getAllAttrIDsForAPeTypeID(this.peTypeID);
      while (e.hasMoreElements())
      {
        int id = ((Integer)e.nextElement()).intValue();
        vOrder.add(Integer.valueOf(id));
      }
      this.attribute.setName(this.attributeName.getText().trim());
      DataManager.getInstance().modifyAttribute(this.peTypeID, this.attribute, vOrder);
    }
    else
    {
      // The new attribute gets id 0 and the trimmed name, as the duplicate check compares it. The
      // class-attribute choice is passed separately rather than through this constructor.
      Attribute neoAttribute = new Attribute(0, this.attributeName.getText().trim(), false);
      DataManager.getInstance().addAttribute(this.peTypeID.intValue(), neoAttribute, this.processID.intValue(), this.classAttribute.isSelected());
    }
    dispose();
  }
  
  public void changedUpdate(DocumentEvent e)
  {
    checkValidationEnabled();
  }
  
  public void insertUpdate(DocumentEvent e)
  {
    checkValidationEnabled();
  }
  
  public void removeUpdate(DocumentEvent e)
  {
    checkValidationEnabled();
  }
}
