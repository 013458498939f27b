/*
 * Shows a modal dialog that asks for a workspace name and keeps it for the caller once the dialog
 * has closed. The constructor builds three parts: the title border at the top, the name form in
 * the centre and the OK/Cancel bar at the bottom. The text field reports each edit to
 * textChangeOccured, which turns OK on or off. OK stores the typed text and Cancel stores null,
 * and both then dispose the dialog. The caller reads the result through getNameSelection after the
 * modal dialog has returned.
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

public class DialogCreateWorkspace extends JDialog implements ActionListener, TextField_Mediator {

	JButton ok,cancel;
	/**
	 * Stays null unless OK was pressed, so it is also null when the dialog is closed by its window
	 * frame.
	 */
	String workspaceName;
	Mediator_TextField nameTextField;
	/** Top Border - common dialog border */
	JDialogBorder upBorder=new JDialogBorder("title","content",null);

	public DialogCreateWorkspace() {
		super(MainFrame.getInstance(),MsgManager.getInstance().getLabel("create_workspace"),true);
		upBorder.setBorder(new SeparatorBorder(SwingConstants.BOTTOM));
		getContentPane().add(upBorder,BorderLayout.NORTH);
		getContentPane().add(designContent());
		getContentPane().add(getButtonBar(),BorderLayout.SOUTH);
		// Enter triggers OK, but only while OK is enabled, and it starts disabled.
		getRootPane().setDefaultButton(ok);
		
	}


	private Component getButtonBar() {
		//Then add button bar
		ButtonBar bar=new ButtonBar();
		bar.setBarPosition(1f);
		ok=new JButton(MsgManager.getInstance().getLabel("OK"));
		ok.addActionListener(this);
		// The field starts empty, so OK waits for textChangeOccured to enable it.
		ok.setEnabled(false);
		
		
		cancel=new JButton(MsgManager.getInstance().getLabel("Cancel"));
		cancel.addActionListener(this);
		bar.addButton(ok);
		bar.addButton(cancel);
		bar.setBorder(new SeparatorBorder(SwingConstants.TOP));
		return bar;
	}


	private JPanel designContent() {
				JPanel panelRoot=new JPanel(new GridBagLayout());
				panelRoot.setBorder(new EmptyBorder(5,5,5,5));
				GridBagConstraints constraint = new GridBagConstraints();
				int line = 0;

				// Name
				constraint.gridx = 0;
				constraint.gridy = 0;
				constraint.weightx = .5;
				panelRoot.add(new JLabel("Workspace name: "),constraint);
				constraint.gridx = 1;
				// Registering this dialog as mediator is what routes each edit to
				// textChangeOccured.
				panelRoot.add(nameTextField=new Mediator_TextField(20),constraint);
				nameTextField.addMediator(this);
				
				nameTextField.setMaximumCharField(10);
				
				return panelRoot;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source=e.getSource();
		if (source==ok) {
			workspaceName=nameTextField.getText();
			dispose();
		}
		if (source==cancel) {
			workspaceName=null;
			dispose();
		}
	}


	/**
	 * Call after the modal dialog has closed: it gives the name accepted with OK, or null.
	 */
	public String getNameSelection() {return workspaceName;}


	
	@Override
	public void textChangeOccured(String value) {
		// OK is only enabled for a non-blank name
		if (value.trim().equals(""))ok.setEnabled(false);
		else ok.setEnabled(true);
	}


	
}
