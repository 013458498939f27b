/*
 * Edits a process entity's UID, name and short name, and the order of its child entities, in one
 * dialog. The constructor builds a form from the entity's current values in the center and a list
 * of its children, loaded through DataManager, at the west, then shows it. The UID and name fields
 * report text changes to textChangeOccured, which keeps validation off while either is blank and
 * regenerates the read-only short name from the name. On validation the three texts and the child
 * IDs, in the list's current order, are written back to currentProcess and saved with
 * DataManager.updateProcessEntity.
 */
package galrora.presentation_layer.dialogs;

import I18N.I18nManager;

import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.PETypeRepository;
import galrora.data_layer.DataManager;
import galrora.data_layer.EnterpriseModel;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;
import galrora.utils.ListElement;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import layout.CellLayout;

import text_field.Mediator_TextField;
import text_field.TextField_Mediator;

import widget.Mediator_List;
import widget.MultiTextPane;

/**
 * Cette classe représente le dialogue de modification d'un processus.
 * Les controles au niveau des champs de saisie sont effectués par un médiateur
 */

public class DialogModifyProcessMediator2 extends JDialogPaneBox implements TextField_Mediator
{

    /**
     * The UID and name fields carry this dialog as mediator; the short-name field is read-only and
     * refilled by textChangeOccured.
     */
    Mediator_TextField textFieldProcessName;
    Mediator_TextField textFieldProcessShortName, textFieldUID;


    /**
     * une selection de champ <code>Mediator_List</code> contient tous
     * les fils de ce processus
     */
    Mediator_List mediatorList;


    String processname;
    String shortName;
    boolean validate = false;
    String ShortNameToModify;

    /**
     * Model of the child list as ListElement(id, name) entries; validationPerformed turns its
     * order into the new child ID list.
     */
    DefaultListModel data;

    /**
     * Processus courant qui est en relation avec ce dialogue
     */
    ProcessEntity currentProcess;

    /**
     * Constructeur
     *
     * @param currentProcess
     */
    public DialogModifyProcessMediator2( ProcessEntity currentProcess )
    {
        super( MainFrame.getInstance(), "", true );
        // Stored before getDialogContent, since both builders read currentProcess.
        this.currentProcess = currentProcess;

        setCartouchTitle( I18nManager.getInstance().getLabel( "ModifyProcess_banner_title" ) );
        setCartouchContent( I18nManager.getInstance().getLabel( "ModifyProcess_banner_text" ) );

        JPanel panel = getDialogContent();
        setContentPanel( panel );
        // Validation starts enabled whatever the loaded values are; it is re-evaluated only when
        // textChangeOccured runs.
        setValidationEnabled( true );
        setSize( new Dimension( 750, 350 ) );
        setLocationRelativeTo( MainFrame.getInstance() );
        setVisible( true );
    }


    public JPanel getDialogContent() {
        JPanel panelRoot = new JPanel(new BorderLayout());
        /*
        center
         */
        JPanel panelCenter = designPanelCenter();
        panelRoot.add(panelCenter, BorderLayout.CENTER);

    /*
    West
     */
        JPanel panelList = getPanelListPosition();
        panelList.setPreferredSize(new Dimension(300, 300));
        panelRoot.add(panelList, BorderLayout.WEST);
        return panelRoot;
    }


    /**
     * Stores the given list as mediatorList; getPanelListPosition assigns the field directly
     * instead.
     */
    public void registerList(Mediator_List object) {
        mediatorList = object;
    }


    public void registerTextField( JTextField object )
    {
        JTextField textFieldActivityName = object;
    }


    public void registerNameTextField( Mediator_TextField object )
    {
        textFieldProcessName = object;
    }


    public void registerShortNameTextField( Mediator_TextField object )
    {
        textFieldProcessShortName = object;
    }


    /**
     * Called by the mediator of the UID field and of the name field. A blank UID or name
     * disables validation.
     */
    public void textChangeOccured( String s )
    {
        // Both fields are read directly rather than s, so a blank in either one keeps validation
        // off whichever field changed; a UID of " " with a name of "Sales" stays disabled.
        if( textFieldUID.getText().trim().equals( "" ) || textFieldProcessName.getText().trim().equals( "" ) )
            this.setValidationEnabled( false );
        else
            this.setValidationEnabled( true );

        // Runs on every UID or name change, so the short name is always derived from the current
        // name through StringUtil.getWordsInitials.
        textFieldProcessShortName.setText( StringUtil.getWordsInitials( textFieldProcessName.getText() ) );
    }


    /**
     * Labels occupy columns 0-2 and inputs columns 3-8 of a 9x1 CellLayout. Both halves are 9-row
     * grids filled in step, with spacer rows alternating with content rows. On each side, row 1
     * shows the current name, row 3 the UID, row 5 the name and row 7 the short name; on the left,
     * row 1 holds an empty label.
     */
    private JPanel designPanelCenter() {
        JPanel panelCenter = new JPanel(new CellLayout(new Dimension(9, 1)));
        /*
        left
         */
        JPanel panelCenterLeft = new JPanel(new GridLayout(9, 1));
        panelCenterLeft.add(new JPanel());
        JPanel panelRowLeft2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String typeProcess = EnterpriseModel.getInstance().getRankDenomination(PETypeRepository.getInstance().getPE_TypeName(currentProcess.getType())) + " " +
                I18nManager.getInstance().getLabel("process");
        panelRowLeft2.add(new JLabel(""));
        panelCenterLeft.add(panelRowLeft2);
        panelCenterLeft.add(new JPanel());

        JPanel panelRowLeft03 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelRowLeft03.add(new JLabel(I18nManager.getInstance().getLabel("process.uid") + " :"));

        panelCenterLeft.add(panelRowLeft03);
        panelCenterLeft.add(new JPanel());
        JPanel panelRowLeft3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        panelRowLeft3.add(new JLabel(MsgManager.getInstance().getLabel("Name") + " :"));

        panelCenterLeft.add(panelRowLeft3);
        panelCenterLeft.add(new JPanel());
        JPanel panelRowLeft4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelRowLeft4.add(new JLabel(MsgManager.getInstance().getLabel("Shortname") + " :"));

        panelCenterLeft.add(panelRowLeft4);

        panelCenter.add(panelCenterLeft, new Rectangle(0, 0, 3, 1));
        /*
        right
         */
        JPanel panelCenterRight = new JPanel(new GridLayout(9, 1));
        panelCenterRight.add(new JPanel());
        JPanel panelRowRight2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        MultiTextPane textCurrentPE;
        panelRowRight2.add(textCurrentPE = new MultiTextPane(currentProcess.getName(), " ", 30));
        textCurrentPE.setFont(new Font("Arial", Font.BOLD, 13));
        panelCenterRight.add(panelRowRight2);
        panelCenterRight.add(new JPanel());
        JPanel panelRowRight03 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // UID and name are limited to 80 characters and registered with this dialog as mediator,
        // so their edits reach textChangeOccured.
        Mediator_TextField textUIDProcess = new Mediator_TextField(25, currentProcess.getUID());
        textUIDProcess.setMaximumCharField(80);
        this.textFieldUID = textUIDProcess;
        textUIDProcess.addMediator(this);
        panelRowRight03.add(textUIDProcess);
        panelCenterRight.add(panelRowRight03);
        panelCenterRight.add(new JPanel());
        JPanel panelRowRight3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        Mediator_TextField textProcessName = new Mediator_TextField(25, currentProcess.getName());
        textProcessName.setMaximumCharField(80);
        registerNameTextField(textProcessName);
        textProcessName.addMediator(this);
        panelRowRight3.add(textProcessName);
        panelCenterRight.add(panelRowRight3);
        panelCenterRight.add(new JPanel());
        JPanel panelRowRight4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The same local variable is reused for the short-name field: 15 characters, not editable
        // and with no mediator, so in this class only textChangeOccured writes to it.
        textProcessName = new Mediator_TextField(25, currentProcess.getShortName());
        textProcessName.setMaximumCharField(15);
        textProcessName.setEditable(false);
        registerShortNameTextField(textProcessName);
        panelRowRight4.add(textProcessName);
        panelCenterRight.add(panelRowRight4);
        panelCenterRight.add(new JPanel());

        panelCenter.add(panelCenterRight, new Rectangle(3, 0, 6, 1));
        panelCenter.setBorder(new TitledBorder(MsgManager.getInstance().getLabel("ModifyName") + " : "));
        return panelCenter;
    }

    private JPanel getPanelListPosition() {
        // Construct list
        data = new DefaultListModel();
        int index = 0;
        Enumeration enumQuery = currentProcess.getChildsID();
        while (enumQuery.hasMoreElements()) {
            int id = (Integer) enumQuery.nextElement();
            ProcessEntity pe = DataManager.getInstance().getProcessEntity(id);
            data.addElement(new ListElement(id, pe.getName()));
        }

        JPanel panelRoot = new JPanel(new CellLayout(new Dimension(200, 200)));

        // validationPerformed reads this same data model back, so the order it holds at validation
        // becomes the saved child order.
        Mediator_List childList = new Mediator_List(data);
        mediatorList = childList;

        panelRoot.add(childList, new Rectangle(200, 200));
        panelRoot.setBorder(new TitledBorder("Modify childs positions:"));
        return panelRoot;
    }


    /**
     * Methode d'action cliqué sur le bouton "exit".
     *
     * @param event
     */
    public void annulationPerformed( JDialogPanelEvent event )
    {
        // Closes without writing anything to currentProcess.
        this.dispose();
    }


    /**
     * Méthode d'action sur le bouton "cancel"
     *
     * @param event
     */
    public void cancellationPerformed( JDialogPanelEvent event )
    {
        this.dispose();
    }


    public void helpPerformed( JDialogPanelEvent event )
    {
    }


    public void pageDisplayed( JDialogPanelEvent event )
    {
    }


    /**
     * currentProcess must be a ProcessComponent at run time, or the first cast throws
     * ClassCastException. Name, short name and UID are set first, then the child ID vector is
     * rebuilt from data in display order; children 7, 3, 9 rearranged to show 3, 9, 7 are saved as
     * [3, 9, 7].
     */
    public void validationPerformed( JDialogPanelEvent event ) {
        ((ProcessComponent) currentProcess).setName(textFieldProcessName.getText());
        ((ProcessComponent) currentProcess).setShortName(textFieldProcessShortName.getText());
        ((ProcessComponent) currentProcess).setUID(textFieldUID.getText());
        Vector vNewOrder = new Vector();
        for (int i = 0; i < data.size(); i++) {
            ListElement listElement = (ListElement) data.get(i);
            vNewOrder.add(listElement.getId());
        }
        ((ProcessComponent) currentProcess).setChildsIDList(vNewOrder);
        // Saved once, after every field and the child order are set on the object.
        DataManager.getInstance().updateProcessEntity((ProcessComponent) currentProcess);
        dispose();
    }
}
