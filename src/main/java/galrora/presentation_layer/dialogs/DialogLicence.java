/*
 * Runs a two-step licence dialog: register by mail, then activate with the received key. The
 * constructor fills the contact fields from the stored licence record and builds the form. Because
 * the dialog is modal, its own setVisible(true) call keeps the constructor from returning until
 * the dialog is disposed. Send builds a mail from the contact fields, serial number, software ID
 * and computed key. It sends that mail on a background thread behind a waiting dialog and saves
 * the contact details, then either confirms and closes or offers manual sending. Every edit of the
 * key field re-checks the key against the local MAC addresses and software ID, and validation
 * saves the key through Launcher.
 */
package galrora.presentation_layer.dialogs;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.presentation_layer.MainFrame;

import dialog.JDialogPaneBox;
import dialog.JDialogPanelEvent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mailling.MailManager;

import policy.PolicyManager;

import waiter.WaitingDialog;

import widget.JFormPanel;

public class DialogLicence extends JDialogPaneBox implements DocumentListener,ActionListener, FocusListener {
	/**
	 * Set in getDialogContent from PolicyManager and reused as the displayed serial number and in
	 * both mail texts.
	 */
	String macAddress="";
	JTextField keyField=new JTextField();
	JTextField nameField=new JTextField();
	JTextField lastNameField=new JTextField();
	JTextField companyField=new JTextField();
	JTextField mailField=new JTextField();
	JButton queryButton=new JButton("Send");
	/**
	 * Written by the Send thread from the sendMail result and read right after on that same
	 * thread.
	 */
	boolean sended=false;
	private String softwareName;

	private String mailContent;
	
	public DialogLicence() {
		super(MainFrame.getInstance(),I18nManager.getInstance().getMessage("dialog.licence.title"),true);
		
		setCartouchTitle(I18nManager.getInstance().getMessage("dialog.licence.title"));
		setCartouchContent(I18nManager.getInstance().getMessage("dialog.licence.cartouch"));
		JPanel panel=getDialogContent();
		// The stored values here are the ones the Send thread saved on an earlier request.
		reset();
		setContentPanel(panel);
		setSize(new Dimension(580,600));
		setLocationRelativeTo(MainFrame.getInstance());
		setVisible(true);
	}


	private void reset() {
		// contact information
		companyField.setText(PolicyManager.getInstance().getLicence().companyField);
		nameField.setText(PolicyManager.getInstance().getLicence().firstName);
		lastNameField.setText(PolicyManager.getInstance().getLicence().lastName);
		mailField.setText(PolicyManager.getInstance().getLicence().mailField);
	}


	private JPanel getDialogContent() {
		JFormPanel formPanel= new JFormPanel();
		formPanel.addSeparator("1. Register to receive license key number");
		String texte="Dear "+I18nManager.getInstance().getLabel("application.title");
		texte+=" user, before you can start using the "+I18nManager.getInstance().getLabel("software.name")+",";
		texte+=" you need to register and activate your user license.";
		texte+=" Please provide the requested information below and press the 'Send' button when complete. ";
		texte+="You will receive an email a few minutes later with your license key number which you need to copy and paste in the corresponding";
		texte+=" field below. GalroRa thanks you for your patience and support. <br/>&nbsp;";
		formPanel.addExplanation(texte);
		formPanel.jumpRow();
		nameField.setMinimumSize(new Dimension(200,20));
		nameField.setPreferredSize(new Dimension(200,20));
		formPanel.addRow("First Name", nameField);
		lastNameField.setMinimumSize(new Dimension(200,20));
		formPanel.addRow("Last name", lastNameField);
		lastNameField.setPreferredSize(new Dimension(200,20));
		companyField.setMinimumSize(new Dimension(200,20));
		formPanel.addRow("Company (if applicable)", companyField);
		companyField.setPreferredSize(new Dimension(200,20));		
		mailField.setMinimumSize(new Dimension(200,20));
		formPanel.addRow("e-Mail", mailField);
		mailField.setPreferredSize(new Dimension(200,20));
		//Mac address
		macAddress = PolicyManager.getInstance().getMacAddress();
		JLabel macField=new JLabel(macAddress);
		macField.setPreferredSize(new Dimension(200,20));
		formPanel.addRow("Serial number", macField);
		JLabel policyNumberField=new JLabel(Launcher.policyNumber+"");
		policyNumberField.setPreferredSize(new Dimension(200,20));
		formPanel.addRow("Software ID", policyNumberField);
		formPanel.jumpRow();
		formPanel.addRow("",queryButton);
		queryButton.addActionListener(this);
		
		formPanel.addSeparator("2. Activate with user licence key number");
		formPanel.addExplanation("Please enter the licence key number wich you will receive in a separate e-mail.");
		keyField.setMinimumSize(new Dimension(200,20));
		keyField.setPreferredSize(new Dimension(200,20));
		// Placeholder text: focusGained selects it all, so the first keystroke replaces it.
		keyField.setText("Licence key here");
		formPanel.addRow("Licence key number", keyField);
		formPanel.jumpRow();
		// Each insert, removal or change re-runs checkValidationEnabled, so validation is enabled
		// only while the current text matches.
		keyField.getDocument().addDocumentListener(this);
		keyField.addFocusListener(this);

		formPanel.closeForm();
		return formPanel;
	}

	
	/**
	 * Closing without validation leaves any previously saved key untouched.
	 */
	public void annulationPerformed(JDialogPanelEvent evt) {
		dispose();
	}

	public void cancellationPerformed(JDialogPanelEvent evt) {
		dispose();
	}

	public void helpPerformed(JDialogPanelEvent evt) {
		
	}

	public void pageDisplayed(JDialogPanelEvent evt) {
		//nothing
	}

	/**
	 * Saves the trimmed key; this is reachable only after checkValidationEnabled has enabled
	 * validation.
	 */
	public void validationPerformed(JDialogPanelEvent evt) {
		Launcher.getInstance().saveKeyValue(keyField.getText().trim());
		dispose();
	}

	public void changedUpdate(DocumentEvent arg0) {checkValidationEnabled();}
	public void insertUpdate(DocumentEvent arg0) {checkValidationEnabled();}
	public void removeUpdate(DocumentEvent arg0) {checkValidationEnabled();}

	public void checkValidationEnabled() {
		// The software ID is set first because the key match depends on it; the key is trimmed, so
		// pasted surrounding spaces still match.
		PolicyManager.getInstance().setSoftwareID(Launcher.policyNumber+"");
		if (PolicyManager.getInstance().isKeyMatchingAnyLocalMacAddressWithSoftwareID(keyField.getText().trim())) {
			setValidationEnabled(true);
		} else {
			setValidationEnabled(false);
		}
	}
	
	/**
	 * Only the Send button registers here; the mail body is built on the event thread before the
	 * worker thread starts.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(queryButton)) {
			softwareName=I18nManager.getInstance().getLabel("software.name");
			mailContent="You have received this e-mail following your request for a license key for the "+I18nManager.getInstance().getLabel("software.name")+"."+"\n"+"\n";
			mailContent+="We have put you on records with the following information:\n";
			mailContent+="First Name: "+nameField.getText()+"\n";
			mailContent+="Last name: "+lastNameField.getText()+"\n";
			mailContent+="Company: "+companyField.getText()+"\n";
			mailContent+="Mail: "+mailField.getText()+"\n";
			mailContent+="Serial number: "+macAddress+"\n";
			mailContent+="Software ID: "+Launcher.policyNumber+"\n";
			mailContent+="\n\n";
			// The key for the local MAC address and this software ID is computed now and written
			// into the mail body.
			PolicyManager.getInstance().setSoftwareID(Launcher.policyNumber+"");
			PolicyManager.getInstance().getKeyForMacAddressWithSoftwareID(macAddress);
			mailContent+="Your licence key number is: "+PolicyManager.getInstance().getKeyForLocalMacAddressWithSoftwareID()+"\n"+"\n"+"\n";
			mailContent+="To start using the "+I18nManager.getInstance().getLabel("software.name")+", please paste your licence key number in the corresponding field in the licence dialog box and press the OK button.";
			mailContent+="\n"+"\n";
			mailContent+="If you have any questions or require additional support, please e-mail us at support@vendor.example\n\n";
			mailContent+="Thank you,\n\n\n";
			mailContent+="The "+I18nManager.getInstance().getLabel("software.name")+" team.";
			mailContent+="\n";
			// The sender address is whatever the user typed as their e-mail.
			MailManager.getInstance().setSenderMailAddress(mailField.getText());
			// Sending runs off the event thread so the waiting dialog can repaint while the mail
			// is sent.
			new Thread(new Runnable() {
				public void run() {
					final WaitingDialog  waiter;
					waiter = new WaitingDialog(null,"Requesting license...", 0);
					try {
						// invokeAndWait shows and starts the waiter on the event thread and waits
						// for that to finish before sending begins.
						SwingUtilities.invokeAndWait(
						new Runnable() {
							public void run() { waiter.setVisible(true); waiter.start(); }
						}
						);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
					sended=MailManager.getInstance().sendMail("Licence key for "+softwareName,mailContent,null);
					try {
						// A 1.5 second pause keeps the waiter on screen even when sending returns
						// at once.
						Thread.currentThread().sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					waiter.close();
					
					//Save contact info
					PolicyManager.getInstance().getLicence().companyField=companyField.getText();
					PolicyManager.getInstance().getLicence().firstName=nameField.getText();
					PolicyManager.getInstance().getLicence().lastName=lastNameField.getText();
					PolicyManager.getInstance().getLicence().mailField=mailField.getText();
					PolicyManager.getInstance().saveLicenceFile();
					
					// On success the user is told to expect the key by mail and the dialog closes;
					// on failure it stays open for the key step.
					if (sended) {
						String response="We thank you for your "+softwareName+" activation request. We will process your request shortly."+"\n";
						response+="When you receive your licence number in the next e-mail, you will need to copy and paste it onto the corresponding \n";
						response+="field in the "+softwareName+" activation form and press Ok. \nYour "+softwareName;
						response+=" activation will be complete.";
						JOptionPane.showMessageDialog(MainFrame.getInstance(),response);
						dispose();
					} else {
						// sending failed: let the user send the request by hand
						softwareName=I18nManager.getInstance().getLabel("software.name");
						I18nManager.getInstance().getLabel("software.support.mail");
				        // The header names the receiver address that the user must mail by hand.
				        String headerText="Due possibly to a firewall constraint or other similar security limitation, ArcheTOM is unable to generate the email for the license request. \nYou will need to send out the request manually by copying the text below and pasting it into an email and send it to "+MailManager.getInstance().getReceiverMailAddress();
				        String copyText="Text to send to: "+MailManager.getInstance().getReceiverMailAddress()+"\n(Please select the message above and press CTRL +C to copy it to your clipboard).";
				        copyText+="\n\nPlease send me the activation code for the software "+softwareName+"\n"+"\n";
				        copyText+="Software ID: "+Launcher.policyNumber+"\n";
				        copyText+="Serial Number: "+macAddress+"\n";
				        copyText+="\n\n";
				        copyText+="Customer:\n";
				        copyText+="Name: "+lastNameField.getText()+" "+nameField.getText()+"\n";
				        copyText+="Company: "+companyField.getText()+"\n";
				        copyText+="Contact e-mail: "+mailField.getText()+"\n";
						
				        // Opens a separate dialog showing the text to copy into a manual e-mail.
				        new DialogToMailLicence(headerText,copyText);

					}
				}
				}).start();			
		}
	}


	@Override
	public void focusGained(FocusEvent event) {
		// Only keyField registers this listener, so the cast matches, and selecting all lets a
		// pasted key replace the old text.
		JTextField source=(JTextField)event.getSource();
		source.selectAll();
		
	}


	@Override
	public void focusLost(FocusEvent arg0) {
		
	}



	
}
