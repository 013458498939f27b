/*
 * A dialog that asks for a label and a file path, then adds the file as an item under a given
 * process entity and attribute. Document listeners on both text fields enable validation only
 * while the path is not blank. The browse button fills the path field from an AWT file chooser. On
 * validation the file must exist. If it does, an item is built with `Item.createFile` and handed
 * to `DataManager.addItem`. A missing file or a failing add shows an error and keeps the dialog
 * open, while cancel or a successful add disposes it.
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
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import layout.CellLayout;

public class DialogAddItemFile extends JDialogPaneBox implements ActionListener, DocumentListener{

	private JTextField textFieldFilePath;	
	private JButton fileChooser;
	private ProcessEntity parentPE;
	private Attribute relatedAttr;
	
	private JTextField textFieldLabel;
	
	public DialogAddItemFile(ProcessEntity parentPE, Attribute relatedAttr){
		super(MainFrame.getInstance(), MsgManager.getInstance().getLabel("addItemTitle"),true);
		this.parentPE = parentPE;
		this.relatedAttr = relatedAttr;
		this.setCartouchTitle("Add a file");
		this.setNormalMessage("Select a file to add");
		displayNormalMessage();
		this.setContentPanel(designGUI());
		setSize(500,300);
		this.setLocationRelativeTo(GUIManager.getInstance().getMainFrame());
		// Showing the dialog is the last constructor step, so every field and the content panel
		// are set before it appears.
		this.setVisible(true);			
	}
	
	private JPanel designGUI(){
		JPanel panelRoot = new JPanel(new BorderLayout());
	
		JPanel panelCenter = new JPanel(new CellLayout(new Dimension(9, 1)));
		//text		
		JPanel panelCenterLeft = new JPanel(new GridLayout(4,1));
		JPanel pCL1 = new JPanel();
		JPanel pCL2 = new JPanel();		
		panelCenterLeft.add(pCL1);
		panelCenterLeft.add(pCL2);
		
		JPanel panelRowLeft3=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JLabel labelPath = new JLabel("Path:");
		panelRowLeft3.add(labelPath);
		panelCenterLeft.add(panelRowLeft3);
		
		JButton button = new JButton("   ");
		 button.setBorder(new LineBorder(new Color(0,0,0,0)));
		
		panelCenter.add(panelCenterLeft,new Rectangle(0,0,2,1));		
		
		
		JPanel panelCenterRight = new JPanel(new GridLayout(4,1));
	
		JPanel pCR1 = new JPanel();	
		panelCenterRight.add(pCR1);
		     
		JPanel panelRowRight2=new JPanel(new FlowLayout(FlowLayout.LEFT));
		textFieldLabel = new JTextField(25);
		// Edits to the label field also rerun the path check, but the label itself never affects
		// whether validation is enabled.
		textFieldLabel.getDocument().addDocumentListener(this);
		panelRowRight2.add(textFieldLabel);
		panelCenterRight.add(new JPanel());
		
		JPanel panelRowRight3=new JPanel(new FlowLayout(FlowLayout.LEFT));     
		 button = new JButton("   ");
		 button.setBorder(new LineBorder(new Color(0,0,0,0)));
		 		    
		textFieldFilePath = new JTextField(25);
		textFieldFilePath.getDocument().addDocumentListener(this);
		
		
		panelRowRight3.add(textFieldFilePath);
		panelRowRight3.add(fileChooser=new JButton("....")); fileChooser.addActionListener(this);
		panelCenterRight.add(panelRowRight3);
		
		panelCenter.add(panelCenterRight,new Rectangle(2,0,7,1));
		panelRoot.add(panelCenter,BorderLayout.CENTER);
		
		return panelRoot;
	}

	/**
	 * Only the browse button is registered, so every action event opens the chooser.
	 */
	public void actionPerformed(ActionEvent event) {
		JFrame frame = MainFrame.getInstance();
		FileDialog chooser = new FileDialog(frame);
		
		chooser.setSize(500, 400);
		chooser.setLocationRelativeTo(frame);
		chooser.setVisible(true);
		String fileString = chooser.getFile();
		String directory = chooser.getDirectory();
		
		// `getFile` is null when the chooser is cancelled, and the field then keeps its old text.
		// Otherwise the path is the chosen directory joined to the file name.
		if(fileString != null){
			File file = new File(directory+fileString);
			this.textFieldFilePath.setText(file.toString());
		}
	}

	/**
	 * Attribute-only changes do not alter the text, so nothing needs checking here.
	 */
	public void changedUpdate(DocumentEvent event) {
		
	}

	public void insertUpdate(DocumentEvent event) {
		this.displayNormalMessage();
		// Text made only of spaces trims to length 0, which disables validation just like an empty
		// field.
		if(this.textFieldFilePath.getText().trim().length() == 0){
			this.setValidationEnabled(false);
		}else{
			this.setValidationEnabled(true);
		}
	}

	public void removeUpdate(DocumentEvent event) {
		this.displayNormalMessage();
		if(this.textFieldFilePath.getText().trim().length() == 0){
			this.setValidationEnabled(false);
		}else{
			this.setValidationEnabled(true);
		}
	}
	
	
	public void  annulationPerformed(JDialogPanelEvent event){
		this.dispose();
	}
	public void  cancellationPerformed(JDialogPanelEvent event){
		this.dispose();
	}
	public void  helpPerformed(JDialogPanelEvent event){};
	public void  pageDisplayed(JDialogPanelEvent event){};
	public void  validationPerformed(JDialogPanelEvent event){
		String filePath = this.textFieldFilePath.getText();
		File file = new File(filePath);
		// The file's existence is checked at click time, not while typing. Validation stays
		// disabled until the next edit to either field runs the blank-path check again.
		if(!file.exists()){
			this.setValidationEnabled(false);
			this.displayErrorMessage("There is no file matching the path !");
			return;
		}
		// The parent entity's ID and the attribute's ID are taken from the objects given to the
		// constructor, and the typed label and path go in as they are.
		Item neoItem = Item.createFile(0,this.parentPE.getPE_ID(), this.relatedAttr.getAttr_ID(), this.textFieldLabel.getText(), this.textFieldFilePath.getText());
		
		try {
			DataManager.getInstance().addItem(neoItem.getPeID(),neoItem.getAttrID(),neoItem);
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog stays open on the data layer's message.
			this.displayErrorMessage(e.getMessage());
			return;
		}
		this.dispose();
	}
				
}
