/*
 * Builds the application's single menu bar and routes every menu action to GUIManager and a few
 * helpers. The private constructor creates the File, View, Reports, optional ScaffHolding and Help
 * menus, registering this object as the ActionListener for their items. actionPerformed then
 * identifies the item by comparing the event source with the fields. Most actions call
 * displayFullScreen(false) before opening a dialog or changing the workspace. setEnabledFileItems,
 * displayITIL and setSelectedFullScreen let other classes, such as MainRootPane, keep item state
 * in step with the workspace.
 */
package galrora.presentation_layer;

import I18N.I18nManager;

import galrora.Launcher;
import galrora.core.commands.ComReportGenerator;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.dialogs.AboutBox;
import galrora.presentation_layer.didacticiel.DidacticielBrain;
import galrora.utils.report.eTOMExcelToDB;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 *  This is the MenuBar for the IGT main Frame. It uses a Singleton pattern.
 *
 */
public class MainMenuBar extends JMenuBar implements ActionListener {
    //- Data
    //==============================================================================
    
    JMenuItem           exit;
    JMenuItem           newFile;
    JMenuItem           openFile;
    JMenuItem 			saveFile;
    JMenuItem 			saveAsFile;
    JMenuItem 			closeFile;
    JMenuItem 			defaultFile;
    JMenuItem 			removeFile;
    JMenuItem 			licence;
    JCheckBoxMenuItem 	viewItil;
    JCheckBoxMenuItem 	fullScreen;
    JCheckBoxMenuItem 	deletePrompt;
    JMenuItem 			generate;
    JMenuItem           about;
    JMenuItem           help;
    JMenuItem           didacticiel;
    
    /**
     * Created lazily by getInstance; with a private constructor, that is the only way to obtain
     * the bar.
     */
    private static MainMenuBar mainMenuBar = null; 
    //- Methods
    //==============================================================================
    
    /**
     * Constructs the MenuBar 
     */
    private MainMenuBar() {
        // File
        JMenu menu = new JMenu(I18nManager.getInstance().getLabel("menu.file"));
       
        menu.setMnemonic(KeyEvent.VK_F2);    
        
        newFile = new JMenuItem(MsgManager.getInstance().getLabel("New..."));
        newFile.addActionListener(this);

	    openFile = new JMenuItem(MsgManager.getInstance().getLabel("Open..."));
	    openFile.addActionListener(this);

	    saveAsFile= new JMenuItem(MsgManager.getInstance().getLabel("SaveAs..."));
	    saveAsFile.addActionListener(this);

	    removeFile = new JMenuItem(MsgManager.getInstance().getLabel("Remove"));
	    removeFile.addActionListener(this);

	    closeFile = new JMenuItem(MsgManager.getInstance().getLabel("close"));
	    closeFile.addActionListener(this);

	    defaultFile = new JMenuItem(MsgManager.getInstance().getLabel("select_default_workspace"));
	    defaultFile.addActionListener(this);

	    licence = new JMenuItem("Licence");
	    licence.addActionListener(this);

        // The order of these add calls is the order shown in the File menu, with exit alone after
        // the separator.
        menu.add(newFile);
        menu.add(openFile);
        menu.add(saveAsFile);
        menu.add(removeFile);
        menu.add(closeFile);
        menu.add(defaultFile);
        menu.addSeparator();
        exit = new JMenuItem(I18nManager.getInstance().getLabel("menu.exit"));
        menu.add(exit);
        exit.addActionListener(this);
        add(menu);
        
        
        menu = new JMenu(I18nManager.getInstance().getLabel("menu.view"));
        
//      verify if the fullScreen Mode is available on the computer
        final GraphicsEnvironment ge =GraphicsEnvironment.getLocalGraphicsEnvironment();

		final GraphicsDevice gs = ge.getDefaultScreenDevice();
		
		// The full-screen item is created only when the default screen supports full-screen mode;
		// otherwise fullScreen stays null.
		if (gs.isFullScreenSupported()){
			fullScreen = new JCheckBoxMenuItem(I18nManager.getInstance().getLabel("menu.full_screen"));
            fullScreen.addActionListener(this);
            menu.add(fullScreen);
            add(menu);			
		}	
		viewItil = new JCheckBoxMenuItem("ITIL Process");
		viewItil.addActionListener(this);
		// viewItil is always created, even when the menu does not show it, so displayITIL can
		// still update it.
		if (Launcher.displayITILMenu) menu.add(viewItil);
		add(menu);
		
//		Reports
		menu = new JMenu(MsgManager.getInstance().getLabel("Reports"));
		menu.setMnemonic(KeyEvent.VK_F4);
		
		generate = new JMenuItem(MsgManager.getInstance().getLabel("Generate"));
		generate.addActionListener(this);
		menu.add(generate);
		// generate exists even when the Reports menu is hidden, so setEnabledFileItems can still
		// use it.
		if (Launcher.displayGenerateReport) this.add(menu);
		
//		ScaffHolding
		if (Launcher.getInstance().isOnScaffholding()) {
			menu=new JMenu("ScaffHolding");
			// The checkbox starts from the launcher's current delete-prompt setting, and
			// actionPerformed writes each change back there.
			deletePrompt=new JCheckBoxMenuItem("Prompt Delete", Launcher.getInstance().isDeletePrompt());
			deletePrompt.addActionListener(this);
			menu.add(deletePrompt);
			add(menu);
		}
        
//      Help
        menu = new JMenu(I18nManager.getInstance().getLabel("menu.help"));
        menu.setMnemonic(KeyEvent.VK_F1);
        about = new JMenuItem(I18nManager.getInstance().getLabel("menu.about"));
        about.addActionListener(this);
        menu.add(about);
        
        didacticiel = new JMenuItem("Help"   );
        didacticiel.addActionListener(this);
        menu.add(didacticiel);
        JMenuItem toDB = new JMenuItem("To DB");
        toDB.addActionListener(this);
        toDB.setActionCommand("TO_DB");
        add(menu);
    }
    
    /**
	 * Used in order to access to the current MainMenuBar application instance.
	 * As a singleton, it is not possible to create various instance of the MainMenuBar.
	 *
	 * @return the current MainMenuBar
	 */
	public static MainMenuBar getInstance() {
		//manage only one instance of the MainMunuBar
		if (mainMenuBar == null) {
			mainMenuBar = new MainMenuBar();
		}
		return mainMenuBar;
	}
	
    /**
     * Notifies this component that it has something to do. Are managed only the source of this object 
     * (i.e the JMenuItem that are in this JMenuBar)
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Tested by action command before any source check; a JMenuItem without an explicit
        // command reports its label text, which is compared ignoring case.
        if (e.getActionCommand().equalsIgnoreCase("TO_DB")) {
        	eTOMExcelToDB excelToDB = new eTOMExcelToDB();
        	excelToDB.execute();
        }
        // deletePrompt, didacticiel and about are tested in independent ifs, while exit through
        // defaultFile form one else-if chain; an event has one source, so at most one branch of
        // each group runs.
        if (source == deletePrompt) {
        	Launcher.getInstance().setDeletePrompt(deletePrompt.isSelected());
        }
        
        if (source == didacticiel) {	
        	GUIManager.getInstance().displayFullScreen(false);
			DidacticielBrain.getInstance().runDidacticiel();
		}
        if (source == exit) {
            GUIManager.getInstance().exit();
        } 
        else if (source == generate) {
        	GUIManager.getInstance().displayFullScreen(false);
        	new ComReportGenerator().execute();
        }
        else if (source == licence) {	
        	GUIManager.getInstance().displayFullScreen(false);
			GUIManager.getInstance().licence();
		}
        else if(source == viewItil){
        	GUIManager.getInstance().displayItil(viewItil.isSelected());
        }
        else if (source == fullScreen) {
        	GUIManager.getInstance().displayFullScreen(fullScreen.isSelected());
        }
        else if (source == newFile) {
        	GUIManager.getInstance().displayFullScreen(false);
        	GUIManager.getInstance().newWorkspace();
        }
        else if (source == openFile) {
        	GUIManager.getInstance().displayFullScreen(false);
        	GUIManager.getInstance().openWorkspace();
        }
        else if (source == saveAsFile) {
        	GUIManager.getInstance().displayFullScreen(false);
        	GUIManager.getInstance().saveWorkspaceAs();
        }
        else if (source == removeFile) {
        	GUIManager.getInstance().displayFullScreen(false);
        	GUIManager.getInstance().removeWorkspace();
        }
        else if (source == closeFile) {
        	// Closing resets the GUI and then disables the workspace items;
        	// MainRootPane.constructTabbedPane enables them again when the synoptic tabs are
        	// built.
        	GUIManager.getInstance().reinitialize();
        	setEnabledFileItems(false);
        }
        else if (source == defaultFile) {
        	GUIManager.getInstance().displayFullScreen(false);
        	GUIManager.getInstance().selectDefaultWorkspace();
        }
        
        if (source == about) {
        	GUIManager.getInstance().displayFullScreen(false);
  
        	AboutBox aboutBox = new AboutBox(MainFrame.getInstance());
            // The size is set before setLocationRelativeTo, so the 300 by 200 box is centred on
            // the main frame using its final size.
            aboutBox.setSize(new Dimension(300, 200));
            aboutBox.setLocationRelativeTo(MainFrame.getInstance());
            aboutBox.setVisible(true);
        }
    }

	/**
	 * Enables or disables the items that need an open workspace: close, save-as, report generation
	 * and remove. MainRootPane calls this with false on construction and with true when the tabs
	 * are built.
	 */
	public void setEnabledFileItems(boolean enabled) {
		closeFile.setEnabled(enabled);
		saveAsFile.setEnabled(enabled);
		generate.setEnabled(enabled);
		removeFile.setEnabled(enabled);
		
	}
	
	public void displayITIL(boolean display){
		// setSelected on a checkbox item fires no ActionEvent, so syncing the check mark here does
		// not call back into GUIManager.displayItil; the guard skips the call when the state
		// already matches.
		if(this.viewItil.isSelected() !=display) this.viewItil.setSelected(display);
	}
	/**
	 * Affects the selected value from the fullScreen CheckBoxMenu
	 *
	 * @param booleen Is the value used like an select attribute.
	 */
	public void setSelectedFullScreen(boolean booleen) {
		// fullScreen exists only when full-screen mode is supported, so this must be called only
		// on such screens.
		fullScreen.setSelected(booleen);
	}
	
}
