package galrora.presentation_layer;

import I18N.I18nManager;

import galrora.Launcher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.swingx.JXPanel;

import policy.PolicyManager;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;

import view.IView;

/**
 * The RootPane of the IGT. It contains all the GUI in IGT except the MenuBar,
 * which is managed by the MainMenuBar. The content pane holds a background
 * panel which, once clicked, is replaced by the tabbed pane of synoptics.
 * 'LOOK AND FEEL' management uses this class.
 * 
 * 
 */
public class MainRootPane extends JRootPane implements ChangeListener,MouseListener {

	/**
	 * Null until constructTabbedPane runs and reset to null by designGate. displayItil and the
	 * display*View methods need it set.
	 */
	private JTabbedPane tabbedPane;
	
	private String level1ClassName = "";

	/**
	 * Loaded by reflection in this order, which is also the tab order. Each class needs a public
	 * no-argument constructor and must be both a ProcessSynoptic and an
	 * IProcessBrowserEventListener.
	 */
	public static String[] synopticsClassName = {"galrora.presentation_layer.synoptic.etom.Level1View_V4_0",
												 "galrora.presentation_layer.synoptic.etom.Level2View_V4_0",
												 "galrora.presentation_layer.steptree.NavigatorPanel",
												 "galrora.presentation_layer.page_displayer.PageDisplayer"};
	
	/**
	 * Keyed by getSynopticID. It is never cleared, so a rebuild or a duplicate id keeps the last
	 * synoptic.
	 */
	private HashMap<String,ProcessSynoptic> idToSynoptic = new HashMap <String,ProcessSynoptic>();	 
	
	// Installed look and feels
	private UIManager.LookAndFeelInfo aspect[];
    
	// Main Panel, ie content Pane
	private JXPanel panelBack = new JXPanel();
	

	//- Constructors ==============================================================*/
	private static MainRootPane singleton = null;

	/**
	 * File menu items stay disabled until constructTabbedPane enables them.
	 */
	private MainRootPane() {
		// Init of the panels

		MainMenuBar.getInstance().setEnabledFileItems(false);
		this.setJMenuBar(MainMenuBar.getInstance());

		panelBack.putClientProperty("id", "mainRootPane");
		panelBack.setLayout(new BorderLayout());

		
		designGate();
		/**
		 * add the main panel to the content pane
		 */
		this.getContentPane().add(panelBack);
		/**
		 * init of the panel of 'Look' available
		 */
		aspect = UIManager.getInstalledLookAndFeels();

	
	}

	/**
	 * Builds the tabbed pane holding one tab per synoptic class.
	 *
	 */
	public void constructTabbedPane() {
		MainMenuBar.getInstance().setEnabledFileItems(true);
		
		GUIManager.getInstance().unregisterAllView();
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setUI(new StepTabbedPaneUI(IGUIConstants.COLOR_SELECTED));
		tabbedPane.setBackground(IGUIConstants.COLOR_TABED_OFF);

		for (int i = 0; i < synopticsClassName.length; i++) {
			ProcessSynoptic ps = null;
			try {
				ps = (ProcessSynoptic) Class.forName(synopticsClassName[i]).newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			// Registration goes both ways, so GUIManager and each synoptic receive each other's
			// browser events.
			GUIManager.getInstance().addProcessBrowserEventListener((IProcessBrowserEventListener) ps);
			ps.addProcessBrowserEventListener(GUIManager.getInstance());
			
			tabbedPane.addTab(I18nManager.getInstance().getLabel(ps.getSynopticLabel()), ps);
			idToSynoptic.put(ps.getSynopticID(), ps);
		}
		
				// Added after all tabs, so the change event JTabbedPane fires when the first tab
				// is added is not handled here.
				tabbedPane.addChangeListener(this);
	}

	public static MainRootPane getInstance() {
		if (singleton == null)
			singleton = new MainRootPane();
		return singleton;
	}

	/**
	 * Changes look and feel
	 *
	 * @param value
	 *            the number of the look &amp; feel available
	 */
	public void changeLookAndFeel(int value) {

		// An out-of-range index is ignored, and a failed switch only prints the error.
		if ((value >= 0) && (value < aspect.length)) {
			try {
				UIManager.setLookAndFeel(aspect[value].getClassName());
				SwingUtilities.updateComponentTreeUI(this);
			} catch (Exception e) {
				System.err.println("lookand feel Error: " + e);
			}
		}

	}

	/**
	 * Returns to the gate panel. tabbedPane is set to null, so a click shows no tabs until
	 * constructTabbedPane runs again.
	 */
	public void designGate() {

		GUIManager.getInstance().unregisterAllView();
		panelBack.removeAll();

		try {	
			// Listens once, however often the gate is designed.
			panelBack.removeMouseListener(this);
			panelBack.addMouseListener(this);
			
		} catch (Exception e) {

			e.printStackTrace();
		}

		panelBack.revalidate();
		panelBack.repaint();
		tabbedPane = null;
	}
	
	/*                                                                      */
	/* ======================================================================*
	 * The following methods are the overridden methods of the ChangeListener*
	 * and MouseListener interfaces. We will listen for changes to the       *
	 * JTabbedPane, and for any of the mouse events                          *
	 * ======================================================================*
	 */

	/**
	 * Invoked when the target of the listener has changed its state.
	 */
	public void stateChanged(ChangeEvent e) {

		// Every tab is assumed to be a ProcessSynoptic. Only the selected one is made visible and
		// all others are hidden.
		if (e.getSource() instanceof javax.swing.JTabbedPane) {
			javax.swing.JTabbedPane tabbedPaneCurrent =
				 (javax.swing.JTabbedPane) e.getSource();

			
				for (int i =0; i<tabbedPaneCurrent.getTabCount();i++){
					Component comp=tabbedPaneCurrent.getComponentAt(i);
					if (comp== tabbedPaneCurrent.getSelectedComponent()){
						((ProcessSynoptic)comp).setViewVisible(true);
					}else
						((ProcessSynoptic)comp).setViewVisible(false);
				}
			
		}
	}


	public void mouseClicked(MouseEvent e) {
		
		// Run on the event thread, right after the checks below, while tabbedPane is still set.
		Runnable tt= new Runnable(){
				public void run(){
					panelBack.setDoubleBuffered(true);
					panelBack.removeAll();
					panelBack.setBackground(Color.LIGHT_GRAY);
					
			
					panelBack.add(tabbedPane);

					panelBack.revalidate();
					panelBack.repaint();
				}
			};

	
		//manage policy behaviors 

		// check if the demo is terminated
		if (!PolicyManager.getInstance().isLicenceValide()) {

			// This means days <= maxDemoDays. With maxDemoDays 30 and 28 days elapsed, 2 days
			// remain; on day 30 the dialog still shows 0, and from day 31 the else branch applies.
			if (PolicyManager.getInstance().getDaysFromFirstInstallation() < Launcher.maxDemoDays + 1) {

				int numberOfDaysResting = Launcher.maxDemoDays
						- PolicyManager.getInstance().getDaysFromFirstInstallation();

				HashMap map = new HashMap();
				map.put("resting_days", ""+numberOfDaysResting);

				String text = I18nManager.getInstance().getMessage("dialog.licence.demo.dear")+ "\n\n";
				text += I18nManager.getInstance().getMessage("dialog.licence.demo.core",map)+ "\n\n";
				text += I18nManager.getInstance().getMessage("dialog.licence.demo.thanks")+ "\n\n";
				text += I18nManager.getInstance().getMessage("dialog.licence.demo.bye")+ "\n\n";


				Object[] options = { "Validate", "Continue demo" };
				int response = JOptionPane.showOptionDialog(//			
						MainFrame.getInstance(),//parent frame
						text, // question
						"Licence Setup", //title
						JOptionPane.YES_NO_OPTION, // option type
						JOptionPane.QUESTION_MESSAGE, //
						null, //no custom Icon
						options, //button labels
						"Validate"); //default option
				// Validate licence
				if (response == 0) {
					GUIManager.getInstance().licence();

				}

			} else {
				// Once the demo has expired, the licence dialog is forced, and the tabs appear
				// only if the licence then validates. During the demo they appear either way.
				GUIManager.getInstance().licence();

				if (!PolicyManager.getInstance().isLicenceValide()) {
					return;
				}
			}

		}
	
		if (tabbedPane!=null) tt.run();

	}

	public void mouseEntered(MouseEvent e) {

	}


	public void mouseExited(MouseEvent e) {
	}

	
	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
	
	}
	
	public void displayItil(boolean display){
		for (int i =0; i<this.tabbedPane.getTabCount(); i++){
			Component comp = tabbedPane.getComponentAt(i);
			if (comp instanceof IView){
				if (display) ((IView)comp).displaySubView("ITIL");
				else ((IView)comp).hideSubView("ITIL");
			}
		}
	}

	public void displayDetailsView() {
		// If no "content" synoptic exists this passes null, which JTabbedPane rejects with
		// IllegalArgumentException.
		tabbedPane.setSelectedComponent(idToSynoptic.get("content"));
	}
	
	public void displayNavigationView() {
		// Prefers "navigator", falls back to "summary", and does nothing when neither exists. It
		// returns early if navigator is already selected.
		if (idToSynoptic.get("navigator")!=null){
			if (tabbedPane.getSelectedComponent() == idToSynoptic.get("navigator")) return;
			idToSynoptic.get("navigator").setViewVisible(true);
			tabbedPane.setSelectedComponent(idToSynoptic.get("navigator"));
		}else if (idToSynoptic.get("summary") != null) tabbedPane.setSelectedComponent(idToSynoptic.get("summary"));
	}
		
	public ProcessSynoptic getProcessSynoptic(String id){
		// Returns null for an unknown id.
		return idToSynoptic.get(id);
	}
}
