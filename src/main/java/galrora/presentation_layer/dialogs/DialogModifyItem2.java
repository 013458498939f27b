/*
 * Edits one Item of a process entity in a dialog whose form depends on the item type. "MEMO" gets
 * a name field plus a scrollable content pane, "TEXT" a single name field, and "HPLK" a name field
 * plus a link field. The constructor stores its arguments in fields before building the form,
 * because every builder pre-fills its fields from itemName and itemValue. Each field reports edits
 * to this dialog as a DocumentListener, and checkValidationEnabled switches the validate action on
 * or off. On validation the field texts become the item's label and value, and
 * DataManager.modifyItem saves the item under parentPE.
 */
package galrora.presentation_layer.dialogs;

import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layout.CellLayout;

import text_field.Mediator_TextField;
import text_field.TextField_Mediator;

import text_pane.Mediator_TextPane;

import widget.Mediator_List;

/**
 * <p>
 * Dialog for modifying item
 * </p>
 */

public class DialogModifyItem2 extends JDialogPaneBox implements TextField_Mediator, DocumentListener {

    boolean debug = true;

    /**
     * Filled only by validationPerformed from the fields of the current type, then copied into
     * itemToUpdate as label and value.
     */
    String itemType = "", name = "", value = "";
    /**
     * Initial name and value from the constructor, used to pre-fill whichever fields the item type
     * builds.
     */
    String itemName = "", itemValue = "";
    String memoName, memoValue;
    /**
     * List model given to the position list built by getPanelListPosition.
     */
    DefaultListModel data;
    /**
     * index sets both the selected row and the pointer of the position list, and textChangeOccured
     * writes at that pointer.
     */
    int index, pointeur;
    Mediator_List mediatorlist;
    Vector vecteur;
    DefaultListModel listElement;
    /**
     * Receives the new label and value on validation, then goes with parentPE to
     * DataManager.modifyItem.
     */
    Item itemToUpdate;
    ProcessEntity parentPE;
    private JTextEditeurBean explanationEditor;
    /**
     * Set to true by validationPerformed just before the item is written; the annulation and
     * cancellation paths leave it false.
     */
    boolean validate = false;


    /**
     * Only the fields built for the current item type are assigned and the others stay null, so
     * checkValidationEnabled and validationPerformed read only the fields that match itemType.
     */
    Mediator_TextPane memoTextPane;
    Mediator_TextField memoTextField;
    Mediator_TextField nameLinkTextField, linkTextField;
    Mediator_TextField labelTextField;

    /**
     * Constructor
     *
     * @param parent      parent frame
     * @param title       title
     * @param label       label
     * @param type        Item type
     * @param nom         name
     * @param valeur      value
     * @param dataPortion list model
     * @param vect        correlated list
     * @param item        item to update
     * @param parentProcess parent process entity
     */
    public DialogModifyItem2(JFrame parent, String title, String label, String type, String nom, String valeur,
                             DefaultListModel dataPortion, Vector vect, Item item, ProcessEntity parentProcess) {
        super(MainFrame.getInstance(), "", true);
        setTitle("Modify an item");
        // These assignments must come before getDialogContent, whose builders read itemName,
        // itemValue, data and vecteur.
        itemType = type;
        data = dataPortion;
        itemName = nom;
        itemValue = valeur;
        vecteur = vect;
        itemToUpdate = item;
        parentPE = parentProcess;


        JPanel panelContent;


        // A memo, which adds a multi-line content pane, gets 800x600; every other type gets
        // 500x300.
        if (itemType.equals("MEMO"))
            setSize(800, 600);
        else
            setSize(new Dimension(500, 300));

        panelContent = getDialogContent();


        setContentPanel(panelContent);


        setLocationRelativeTo(MainFrame.getInstance());
        setVisible(true);
    }

    /**
     * Picks the builder and the banner title and text by an exact, case-sensitive match on
     * itemType. For a type other than "MEMO", "TEXT" or "HPLK", no branch runs and the method
     * returns null.
     */
    public JPanel getDialogContent() {

        JPanel panelPage = null;

        if (itemType.equals("MEMO")) {
            panelPage = getDialogForMEMO();

            setCartouchTitle(MsgManager.getInstance().getLabel("modMemoTitle"));
            setCartouchContent(MsgManager.getInstance().getLabel("modMemoExplanation"));

        }
        if (itemType.equals("TEXT")) {

            panelPage = getDialogForLABEL();
            setCartouchTitle(MsgManager.getInstance().getLabel("modLabelTitle"));
            setCartouchContent(MsgManager.getInstance().getLabel("modLabelExplanation"));

        }

        if (itemType.equals("HPLK")) {
            panelPage = getDialogForHyperLink();
            setCartouchTitle(MsgManager.getInstance().getLabel("modHPLKTitle"));
            setCartouchContent(MsgManager.getInstance().getLabel("modHPLKExplanation"));
        }

        return panelPage;
    }

    /*
    Design of hyperlink
     */
    private JPanel getHyperLinksDesign() {
        // Labels go in columns 0-1 and text fields in columns 2-8 of a 9x1 CellLayout. Both halves
        // are 4-row grids filled in step, so the empty first row on each side keeps the Name label
        // beside the name field and the hyperlink label beside the link field.
        JPanel panelRoot = new JPanel(new BorderLayout());
        JPanel panelCenter = new JPanel(new CellLayout(new Dimension(9, 1)));

        //left
        JPanel panelCenterLeft = new JPanel(new GridLayout(4, 1));
        panelCenterLeft.add(new JPanel());
        JPanel panelRowLeft2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JPanel panelRowLeft3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelRowLeft2.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " : "));
        JButton bArrow = new JButton("   ");
        bArrow.setBorder(new LineBorder(new Color(0, 0, 0, 0)));
        panelRowLeft3.add(new JLabel(MsgManager.getInstance().getLabel("hyperlink") + " : "));
        panelCenterLeft.add(panelRowLeft2);
        panelCenterLeft.add(panelRowLeft3);
        panelCenter.add(panelCenterLeft, new Rectangle(0, 0, 2, 1));

        // center right
        JPanel panelCenterRight = new JPanel(new GridLayout(4, 1));
        panelCenterRight.add(new JPanel());
        JPanel panelRowRight2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel panelRowRight3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Mediator_TextField textName = (new Mediator_TextField(25));
        nameLinkTextField = textName;
        textName.setText(itemName);
        panelRowRight2.add(textName);
        bArrow = new JButton("   ");
        bArrow.setBorder(new LineBorder(new Color(0, 0, 0, 0)));
        Mediator_TextField textLink = (new Mediator_TextField(25));
        linkTextField = textLink;
        textLink.setText(itemValue);
        panelRowRight3.add(textLink);
        panelCenterRight.add(panelRowRight2);
        panelCenterRight.add(panelRowRight3);
        panelCenter.add(panelCenterRight, new Rectangle(2, 0, 7, 1));
        // Listeners are attached only after both fields are filled, so pre-filling runs no
        // validation check; later edits to either field do.
        nameLinkTextField.getDocument().addDocumentListener(this);
        linkTextField.getDocument().addDocumentListener(this);
        panelRoot.add(panelCenter, BorderLayout.CENTER);
        return panelRoot;
    }

    /**
     * Wraps the memo form in a BorderLayout root. getPanelListPosition still runs, which sets
     * mediatorlist, read later by textChangeOccured and validationPerformed.
     */
    private JPanel getDialogForMEMO() {

        JPanel panelRoot = new JPanel(new BorderLayout());
        /*
        Center
         */
        JPanel panelCenter = getMemoDesign();
        panelRoot.add(panelCenter, BorderLayout.CENTER);
        /*
        West (list built but not added)
          */
        JPanel panelList = getPanelListPosition();
        panelList.setPreferredSize(new Dimension(300, 300));

        return panelRoot;
    }

    /**
     * Same structure as the memo dialog, with the single-name label form in the center;
     * mediatorlist is again set by getPanelListPosition.
     */
    private JPanel getDialogForLABEL() {

        JPanel panelRoot = new JPanel(new BorderLayout());

        /*
        Center
         */
        JPanel panelCenter = getLabelDesign();
        panelRoot.add(panelCenter, BorderLayout.CENTER);


        /*
        West (list built but not added)
         */
        JPanel panelList = getPanelListPosition();
        panelList.setPreferredSize(new Dimension(300, 300));

        return panelRoot;
    }

    /**
     * Same structure again, with the name-and-link form in the center.
     */
    private JPanel getDialogForHyperLink() {
        JPanel panelRoot = new JPanel(new BorderLayout());

        /* center */
        JPanel panelCenter = getHyperLinksDesign();
        panelRoot.add(panelCenter, BorderLayout.CENTER);

        /* west (list built but not added) */
        JPanel panelList = getPanelListPosition();
        panelList.setPreferredSize(new Dimension(300, 300));
        return panelRoot;
    }

    private JPanel getLabelDesign() {
        JPanel panelRoot = new JPanel(new BorderLayout());
        // A 3-row grid with an empty first row puts the name row in the middle row; the third row
        // stays empty.
        JPanel panelCenter = new JPanel(new GridLayout(3, 1));
        //first line
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panel.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " : "));
        Mediator_TextField textName = (new Mediator_TextField(25));
        labelTextField = textName;
        textName.setText(itemName);
        // The listener is added after setText, so only later edits re-run checkValidationEnabled.
        textName.getDocument().addDocumentListener(this);
        panel.add(textName);

        //add all panels
        panelCenter.add(new JPanel());
        panelCenter.add(panel);

        //add
        panelRoot.add(panelCenter);
        return panelRoot;
    }

    private JPanel getMemoDesign() {
        JPanel panelRoot = new JPanel(new BorderLayout());
        //north
        JPanel panelNorth = new JPanel(new GridLayout(4, 1));
        // row1
        JPanel panelName = new JPanel(new FlowLayout());
        panelName.add(new JLabel(MsgManager.getInstance().getLabel("Name") + ": "));
        Mediator_TextField textName = (new Mediator_TextField(25));
        textName.setText(itemName);
        memoTextField = textName;
        // Attached after setText(itemName), so loading the name triggers no check.
        memoTextField.getDocument().addDocumentListener(this);
        panelName.add(textName);
        //row 2
        JPanel panelValue = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelValue.add(new JLabel("Content: "));

        panelNorth.add(new JPanel());
        panelNorth.add(panelName);
        panelNorth.add(new JPanel());
        panelNorth.add(panelValue);

        panelRoot.add(panelNorth, BorderLayout.NORTH);

        //center
        JPanel panelCentre = new JPanel(new GridLayout());
        Mediator_TextPane textPaneContent = (new Mediator_TextPane());
        memoTextPane = textPaneContent;
        // The content listener is attached before setText, so any document event from loading
        // itemValue already runs checkValidationEnabled. That check reads memoTextField, which is
        // assigned above.
        memoTextPane.getDocument().addDocumentListener(this);
        textPaneContent.setText(itemValue);
        JScrollPane scroll = new JScrollPane(textPaneContent);
        scroll.setPreferredSize(new Dimension(300, 300));
        panelCentre.add(scroll);
        panelRoot.add(panelCentre, BorderLayout.CENTER);
        return panelRoot;
    }

    /*
    Design for the list used to change positions
     */
    private JPanel getPanelListPosition() {
        // Wraps the caller's data in a Mediator_List whose selected row and pointer both start at
        // index, with vecteur attached as its correlated list. The list is kept in mediatorlist
        // for textChangeOccured and validationPerformed.
        JPanel panelRoot = new JPanel(new CellLayout(new Dimension(200, 200)));

        Mediator_List list = new Mediator_List(data);
        mediatorlist = list;
        list.selectIndex(index);
        list.setPointeur(index);
        list.setCorrelatedList(vecteur);

        panelRoot.add(list, new Rectangle(200, 200));
        panelRoot.setBorder(new TitledBorder(MsgManager.getInstance().getLabel("ChangeListPos")));
        return panelRoot;
    }


    /**
     * Blank or whitespace-only text disables validation; for example "  " trims to "" and turns it
     * off. In every case s is then written into the position list at its pointer.
     */
    public void textChangeOccured(String s) {
        if (s.trim().equals(""))
            this.setValidationEnabled(false);
        else
            this.setValidationEnabled(true);
        mediatorlist.setObjectOnPointeur(s);
    }

    /**
     * Annulation and cancellation both close without touching itemToUpdate or calling DataManager.
     */
    public void annulationPerformed(JDialogPanelEvent event) {
        this.dispose();
    }

    public void cancellationPerformed(JDialogPanelEvent event) {
        this.dispose();
    }

    public void helpPerformed(JDialogPanelEvent event) {
    }

    public void pageDisplayed(JDialogPanelEvent event) {
    }

    public void validationPerformed(JDialogPanelEvent event) {

        // Hidden before reading the fields; dispose at the end releases the dialog once the item
        // is saved.
        setVisible(false);


        if (itemType.equals("MEMO")) {


            value = memoTextPane.getText();
            name = memoTextField.getText();


        }

        if (itemType.equals("TEXT")) {
            name = labelTextField.getText();
            // A label has no separate value, so the same text is stored as both: a name of "Intro"
            // sets label and value to "Intro".
            value = name;
        }

        if (itemType.equals("HPLK")) {
            value = linkTextField.getText();
            name = nameLinkTextField.getText();
        }


        validate = true;
        listElement = mediatorlist.getList();
        // modification
        itemToUpdate.setLabel(name);
        itemToUpdate.setValue(value);
        // modifyItem receives the owning process entity together with the item, after both label
        // and value are set.
        DataManager.getInstance().modifyItem(parentPE, itemToUpdate);
        dispose();

    }


    /**
     * Attribute changes, insertions and removals all run the same check.
     */
    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        checkValidationEnabled();
    }

    /**
     * Rules per type, matched ignoring case: TEXT needs a non-blank name, MEMO needs both name and
     * content non-blank, and HPLK needs both name and link non-blank. For example, a hyperlink
     * named "Home" with link " " trims to length 0 and disables validation.
     */
    private void checkValidationEnabled() {


        if (itemType.equalsIgnoreCase("TEXT")) {
            if (labelTextField.getText().trim().length() == 0)
                setValidationEnabled(false);
            else
                setValidationEnabled(true);
        }

        if (itemType.equalsIgnoreCase("MEMO")) {
            if ((memoTextField.getText().trim().length() == 0) || (memoTextPane.getText().trim().length() == 0))
                setValidationEnabled(false);
            else
                setValidationEnabled(true);
        }

        if (itemType.equalsIgnoreCase("HPLK")) {
            if ((nameLinkTextField.getText().trim().length() == 0) || (linkTextField.getText().trim().length() == 0))
                setValidationEnabled(false);
            else
                setValidationEnabled(true);
        }

    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        checkValidationEnabled();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        checkValidationEnabled();
    }
}
