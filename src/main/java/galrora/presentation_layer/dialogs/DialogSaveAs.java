/*
 * Modal "save workspace as" dialog that asks for a new name and hands it back through
 * getNameSelection. The text field reports each edit to textChangeOccured, which enables OK only
 * while the text is not blank, so an empty name can never be confirmed. OK stores the field text
 * and Cancel stores null, and both close the dialog. Because the dialog is modal, a caller that
 * shows it waits until it is disposed and then reads the result; closing the window any other way
 * leaves the result null.
 */
package galrora.presentation_layer.dialogs;

import galrora.framework.text.MsgManager;
import galrora.presentation_layer.MainFrame;

import border.SeparatorBorder;

import dialog.ButtonBar;
import dialog.JDialogBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import text_field.Mediator_TextField;
import text_field.TextField_Mediator;

/**
 * <p>Description: Dialog pour enregistrer l'espace de travail sous un nouveau nom</p>
 */
public class DialogSaveAs extends JDialog implements ActionListener, TextField_Mediator {
 
    JButton ok;
    JButton cancel;
    String workspaceName;
    Mediator_TextField nameTextField;
    JDialogBorder upBorder = new JDialogBorder("title", "content", null);
    
    public DialogSaveAs() {
        super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("SaveWorkspaceAs"), true);
        upBorder.setBorder(new SeparatorBorder(SwingConstants.BOTTOM));
        getContentPane().add(upBorder, BorderLayout.NORTH);
        getContentPane().add(designContent());
        getContentPane().add(getButtonBar(), BorderLayout.SOUTH);
        // Must come after getButtonBar has created ok, or a null default button would be set;
        // Enter then confirms only while ok is enabled.
        getRootPane().setDefaultButton(ok);
    }

    //the button bar
    private Component getButtonBar() {
        ButtonBar bar = new ButtonBar();
        bar.setBarPosition(1f);
        ok = new JButton(MsgManager.getInstance().getLabel("OK"));
        ok.addActionListener(this);
        // Starts disabled because the name field starts empty; textChangeOccured re-enables it.
        ok.setEnabled(false);
        cancel = new JButton(MsgManager.getInstance().getLabel("Cancel"));
        cancel.addActionListener(this);
        bar.addButton(ok);
        bar.addButton(cancel);
        bar.setBorder(new SeparatorBorder(SwingConstants.TOP));
        return bar;
    }

    private JPanel designContent() {
        JPanel panelRoot = new JPanel(new GridBagLayout());
        panelRoot.setBorder(new EmptyBorder(5,5,5,5));
        GridBagConstraints constraint = new GridBagConstraints();
        int line = 0;
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.weightx = 0.5;
        //name
        panelRoot.add(new JLabel("Workspace name: "), constraint);
        constraint.gridx = 1;
        // Twenty columns wide, but the next line caps the entry at ten characters.
        panelRoot.add(nameTextField = new Mediator_TextField(20), constraint);
        nameTextField.setMaximumCharField(10);
        // Registers this dialog as the field's mediator, which is how textChangeOccured gets
        // called with the current text.
        nameTextField.addMediator(this);
        return panelRoot;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == ok) {
            // The text is stored as typed and is not trimmed; "  ws1 " comes back with its spaces.
            workspaceName = nameTextField.getText();
            dispose();
        }
        if (source == cancel) {
            // Resetting to null lets the caller tell a cancel from a confirmed name.
            workspaceName = null;
            dispose();
        }
    }

    public String getNameSelection() {
        return workspaceName;
    }

    public void textChangeOccured(String text) {
        // Trimming first means a name of only spaces, such as "   ", still counts as blank and
        // keeps OK disabled.
        if (text.trim().equals("")) {
            ok.setEnabled(false);
        } else {
            ok.setEnabled(true);
        }
    }

}
