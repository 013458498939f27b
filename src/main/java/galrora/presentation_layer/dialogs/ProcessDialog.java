/*
 * Modal form that creates a child process entity under a given parent. Edits to the UID and name
 * fields call textChangeOccured, which enables validation only when both are non-blank. It also
 * rebuilds the read-only short name from the initials of the name's words. On validation,
 * buildNewActivity turns the three fields into a ProcessComponent one type level below the parent,
 * which is added through DataManager before the dialog closes.
 */
package galrora.presentation_layer.dialogs;

import I18N.I18nManager;

import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.data_layer.DataManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.didacticiel.DidacticielBrain;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;

import text_field.Mediator_TextField;
import text_field.TextField_Mediator;

import widget.JFormPanel;

public class ProcessDialog extends JDialogPaneBox implements TextField_Mediator {

    Mediator_TextField shortNameTextField;
    Mediator_TextField textFieldUID;
    Mediator_TextField textFieldActivityName;
    boolean validate = false;
    String activityName;
    String shortName;
    String[] compareList;
    ProcessEntity parentProcess;

    public ProcessDialog(ProcessEntity parentProcess) {
        super(MainFrame.getInstance(),
                I18nManager.getInstance().getLabel("addprocess"), true);
        this.parentProcess = parentProcess;
        initData();
        setContentPanel(designContentPanelGUI());
        setCartouchContent(I18nManager.getInstance().getLabel("addProcess_banner_text"));
        setCartouchTitle(I18nManager.getInstance().getLabel("addProcess_banner_title"));
        setSize(new Dimension(750, 350));
        setLocationRelativeTo(MainFrame.getInstance());
    }

    private void initData() {
    }


    public JPanel designContentPanelGUI() {

        JFormPanel formPanel = new JFormPanel();
        //The UID
        textFieldUID = new Mediator_TextField(25, this);
        textFieldUID.setMaximumCharField(80);
        formPanel.addRow(I18nManager.getInstance().getLabel("process.uid"), textFieldUID);
        formPanel.jumpRow();

        //the name
        textFieldActivityName = new Mediator_TextField(25, this);
        textFieldActivityName.setMaximumCharField(80);
        formPanel.addRow("Name:", textFieldActivityName);
        formPanel.jumpRow();

        //the shortname
        shortNameTextField = new Mediator_TextField(25);
        shortNameTextField.setMaximumCharField(15);
        shortNameTextField.setEditable(false);
        formPanel.addRow("Shortname:", shortNameTextField);
        return formPanel;
    }

    /**
     * Validation stays disabled while either the UID or the name is blank.
     */
    public void textChangeOccured(String text) {
        // Both fields are read directly and the text argument is ignored, because an edit to
        // either field must recheck both.
        if (textFieldUID.getText().trim().equals("") || textFieldActivityName.getText().trim().equals("")) {
            setValidationEnabled(false);
        } else {
            setValidationEnabled(true);
        }
        // Words are split on spaces only, so "Quality Control Review" gives "QCR" and
        // "Design-Build" gives "D".
        shortNameTextField.setText(StringUtil.getWordsInitials(textFieldActivityName.getText()));
    }

    /**
     * returns a new activity given the user's data
     *
     * @return ProcessComponent
     */
    public ProcessEntity buildNewActivity() {
        String name = textFieldActivityName.getText();
        String shortName = shortNameTextField.getText();
        // The child's type is one more than its parent's; for example, a parent of type 1 gives
        // type 2.
        int peTypeID = parentProcess.getType() + 1;
        // type 3 is skipped
        if (peTypeID == 3) {
            // A parent of type 2 would give 3, which is bumped here to 4.
            peTypeID++;
        }

        // Built with ID 0 and two empty vectors; the UID and the parent's ID are set right after
        // construction.
        ProcessComponent newPC = new ProcessComponent(0,
                peTypeID, //PE Type
                name,
                shortName,
                new Vector(), new Vector());
        newPC.setUID(textFieldUID.getText());
        newPC.setParentProcessComponentID(parentProcess.getPE_ID());
        return newPC;
    }

    public void annulationPerformed(JDialogPanelEvent event) {
        dispose();
    }

    public void cancellationPerformed(JDialogPanelEvent event) {
        dispose();
    }

    public void helpPerformed(JDialogPanelEvent event) {
        DidacticielBrain.getInstance().displayHelp("workprocesses", this);
    }

    public void pageDisplayed(JDialogPanelEvent event) {
    }

    public void validationPerformed(JDialogPanelEvent event) {
        // The new entity is added under the parent before the dialog closes, and this is the only
        // path that creates it.
        DataManager.getInstance().addProcessEntity(parentProcess, buildNewActivity());
        dispose();
    }
}
