/*
 * Builds a level-one synoptic of three process areas (strategy, operations, management) made of
 * business-process buttons and lifecycle columns, and shows one popup panel at a time on layer 2
 * of the root pane's layered pane. The constructor loads the close icon and prebuilds every popup
 * into processIdToPopupBPandLC, keyed by process id: 4–11 get a coloured background wrapper, 12–18
 * a grey one, and 19–25 are lifecycle panels. It then lays out the three areas. Clicks on tagged
 * buttons open a popup through displayBP_LC_PopupPanel or fire a ProcessBrowserEvent, while close
 * buttons and clicks on other listened panels remove the popup. processSelected follows the tree
 * selection held by GUIManager, opening popups and marking registered buttons selected in
 * vJbSelected so the next call can clear them.
 */
package galrora.presentation_layer.synoptic.etom;

import I18N.I18nManager;

import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.synoptic.CloseButton;
import galrora.presentation_layer.synoptic.LCOperationBack;
import galrora.presentation_layer.synoptic.LCStrategyBack;
import galrora.utils.logging.Logger;

import border.ShadowBorderPanel;

import csstoswing_engine.CSS4SwingManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.OverlayLayout;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import layout.CellLayout;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import widget.MultiTextPane;

public class Level1View_V4_0 extends ProcessSynoptic implements IProcessBrowserEventListener, MouseListener, ActionListener {

	/**
	 * The panel currently on layer 2. It starts as an empty JPanel and is replaced by each popup
	 * that displayBP_LC_PopupPanel shows.
	 */
	JPanel				panelSGP;
	/**
	 * When set, this container is made visible again each time the popup closes.
	 */
	Container 			unvisibleContainer 						=	null;
	/**
	 * Id of the popup on screen, or 0 when none is shown; displayITIL reads it to reopen the same
	 * popup after rebuilding.
	 */
	int	 												popupID						=		0;
	/**
	 * Root pane given to the constructor; only its layered pane receives the initial empty
	 * panelSGP.
	 */
	JRootPane  frameLayeredPane 						=	null;

	/**
	 * Register handed to LittlePanelDesignerTOM; processSelected looks ids up here to mark their
	 * panes selected.
	 */
	private Hashtable<Integer, JPanel> htSelectablesPE =
			new Hashtable<Integer, JPanel>();
	/**
	 * Second register handed to LittlePanelDesignerTOM while the lifecycle popups are built;
	 * processSelected also marks panes found here.
	 */
	private Hashtable<Integer, JPanel> lfSelectablesPE =
			new Hashtable<Integer, JPanel>();
	/**
	 * Filled by getButton_BusinessProcess, where each new button replaces any earlier entry for
	 * the same id; also passed as the register while lifecycle buttons are built.
	 */
	private Hashtable<Integer, JPanel> popupSelectablesPE =
			new Hashtable<Integer, JPanel>();
	/**
	 * Process id to popup panel, filled in designPopupPanelDesign; displayITIL later replaces the
	 * entries for ids 12–14.
	 */
	public Hashtable<Integer, JPanel> processIdToPopupBPandLC =
			new Hashtable<Integer, JPanel>();
	/**
	 * Panes marked selected by processSelected, emptied by deselectAllJButtons.
	 */
	private Vector					vJbSelected						= new Vector();
	/**
	 * Copied onto every popup as it is shown, so a hidden view adds its popups hidden.
	 */
	public 	boolean 				visibleView						=		true;

	private ImageIcon 				closeIcon;

	/**
	 * Value of the "class" client property on business-process buttons; mouseClicked opens a popup
	 * for buttons carrying it.
	 */
	public final static String BP_POPUP_BUTTON = "POPUP-BP";

	/**
	 * Role given to lifecycle buttons; mouseClicked treats it like BP_POPUP_BUTTON.
	 */
	public final static String ROLE_LV1_LF = "LifeCycle";

	public final static String ROLE_LV1_BP = "role BP title button in popup lifecycle";

	/**
	 * Uses the main frame's root pane as the layer-2 host.
	 */
	public Level1View_V4_0() {
		this(MainFrame.getInstance().getRootPane());
	}

	/**
	 * Lays the view out on a 200x400 cell grid: strategy at (0,0,90,305), operations at
	 * (90,0,110,305) and management at (0,305,200,92).
	 */
	public Level1View_V4_0(JRootPane rootPane) {
		final int w = 200;
		final int h = 400;
		setLayout(new CellLayout(new Dimension(w,h)));
		setBackground(Color.WHITE);
		setOpaque(true);

		URL imgCloseURL = getClass().getResource("../img/fermer.gif");
		closeIcon = new ImageIcon(imgCloseURL);
		LifeCycleDesignerTOM.setCloseIcon(closeIcon);

		// The popups must be built after closeIcon is loaded, because each close button they
		// contain takes that icon.
		designPopupPanelDesign();

		JPanel panelStrategy, panelOperations, panelManagement;
		int strategyW = 90;
		int operationsX = strategyW;
		int operationsW = w - strategyW;
		int managementH = 92;
		int managementY = 305;
		// Strategy and operations end where management begins, so the three areas tile the grid
		// without overlap.
		int strategyH = managementY;

		panelStrategy = getPanelStrategy();
		panelStrategy.addMouseListener(this);
		add(panelStrategy, new Rectangle(0,0,strategyW,strategyH));


		panelOperations = getPanelOperation();
		panelOperations.addMouseListener(this);
		add(panelOperations, new Rectangle(operationsX,0,operationsW,strategyH));

		panelManagement = designPanelManagement();
		panelManagement.addMouseListener(this);
		add(panelManagement, new Rectangle(0,managementY,w,managementH));

		frameLayeredPane = rootPane;
		panelSGP = new JPanel();
		JLayeredPane lpane = frameLayeredPane.getLayeredPane();
		// Anything left on layer 2 by an earlier view is removed, so this view's panelSGP is the
		// only panel there.
		Component[] components =  lpane.getComponentsInLayer(2);
		for (int i = 0; i < components.length; i++) {
			lpane.remove(components[i]);
		}
		lpane.revalidate();
		// An Integer constraint makes JLayeredPane treat 2 as a layer number; a plain int would be
		// read as a child index.
		lpane.add(panelSGP, new Integer(2));

	}


	/**
	 * Resets popupID to 0 and removes panelSGP from MainRootPane's layered pane. The field keeps
	 * pointing at the removed panel, so setViewVisible still acts on it.
	 */
	public void closeBP_LC_PopupPanel(){
		popupID = 0;
		MainRootPane mainRootPane = MainRootPane.getInstance();
		JLayeredPane lpane = mainRootPane.getLayeredPane();
		lpane.remove(panelSGP);
		if (null != unvisibleContainer) {
			unvisibleContainer.setVisible(true);
		}
		lpane.revalidate();
		lpane.repaint();
	}




	/**
	 * Prebuilds every popup. The register given to LittlePanelDesignerTOM is switched to
	 * lfSelectablesPE before the lifecycle panels are fetched, then back to htSelectablesPE before
	 * the Level2View business-process panels.
	 */
	public void designPopupPanelDesign() {

		Level2View_V4_0 level2View = new Level2View_V4_0();

		LittlePanelDesignerTOM.setSubProcessFont(new Font("Arial", Font.PLAIN, 11));
		LittlePanelDesignerTOM.setJPERegister(htSelectablesPE);
		LittlePanelDesignerTOM.setMouseListener(this);
		LittlePanelDesignerTOM.setJPERegister(lfSelectablesPE);
		LifeCycleDesignerTOM.setCloseButtonActionListener(this);
		LifeCycleDesignerTOM.setCloseIcon(closeIcon);

		JPanel panel = LifeCycleDesignerTOM.getLF_Strat();
		// Lifecycle popups for ids 19–25 are stored as returned, with no background wrapper.
		processIdToPopupBPandLC.put(new Integer(19), panel);

		panel = LifeCycleDesignerTOM.getLF_ILM();
		processIdToPopupBPandLC.put(new Integer(20), panel);

		panel = LifeCycleDesignerTOM.getLF_PLM();
		processIdToPopupBPandLC.put(new Integer(21), panel);

		panel = LifeCycleDesignerTOM.getLF_OSM();
		processIdToPopupBPandLC.put(new Integer(22), panel);

		panel = LifeCycleDesignerTOM.getLF_Fulf();
		processIdToPopupBPandLC.put(new Integer(23), panel);

		panel = LifeCycleDesignerTOM.getLF_Assurance();
		processIdToPopupBPandLC.put(new Integer(24), panel);

		panel = LifeCycleDesignerTOM.getLF_Billing();
		processIdToPopupBPandLC.put(new Integer(25), panel);

		LittlePanelDesignerTOM.setJPERegister(htSelectablesPE);


		// Ids 4–18 first map to the bare Level2View panels; the two loops below replace each entry
		// with a wrapper that holds it.
		panel = level2View.getBP_Marketing();
		processIdToPopupBPandLC.put(new Integer(4), panel);

		panel = level2View.getBP_SDS();
		processIdToPopupBPandLC.put(new Integer(5), panel);

		panel = level2View.getBP_RDM();
		processIdToPopupBPandLC.put(new Integer(6), panel);

		panel = level2View.getBP_SCD();
		processIdToPopupBPandLC.put(new Integer(7), panel);

		panel = level2View.getBP_CRM();
		processIdToPopupBPandLC.put(new Integer(8), panel);

		panel = level2View.getBP_SMO();
		processIdToPopupBPandLC.put(new Integer(9), panel);

		panel = level2View.getBP_RMO();
		processIdToPopupBPandLC.put(new Integer(10), panel);

		panel = level2View.getBP_SRM();
		processIdToPopupBPandLC.put(new Integer(11), panel);

		panel = level2View.getBP_3_1();
		processIdToPopupBPandLC.put(new Integer(12), panel);
		panel = level2View.getBP_3_2();
		processIdToPopupBPandLC.put(new Integer(13), panel);
		panel = level2View.getBP_3_3();
		processIdToPopupBPandLC.put(new Integer(14), panel);
		panel = level2View.getBP_RDT();
		processIdToPopupBPandLC.put(new Integer(15), panel);
		panel = level2View.getBP_FAM();
		processIdToPopupBPandLC.put(new Integer(16), panel);
		panel = level2View.getBP_SER();
		processIdToPopupBPandLC.put(new Integer(17), panel);
		panel = level2View.getBP_HRM();
		processIdToPopupBPandLC.put(new Integer(18), panel);

		int index = 0;

		for(index = 4; index < 12; index ++ ){
			JPanel panelFond = new JPanel();

			if(index > 3 && index < 8){

				panelFond = new LCStrategyBack();
				panelFond.setBorder(new CompoundBorder(new LineBorder(Color.BLACK),
						new EmptyBorder(2, 0, 10, 0)));

				JPanel panelO = processIdToPopupBPandLC
				.get(new Integer(index));
				// Renaming the style class and reapplying CSS lets the popup copy be styled apart
				// from the panels in the main view.
				changeClassValue(panelO, "LittlePanel", "LittlePanelForPopup");
				CloseButton closeButton = new CloseButton();
				closeButton.setIcon(closeIcon);
				// The close button reports to actionPerformed, which closes whatever popup is
				// shown.
				closeButton.addActionListener(this);
				panelO.add(closeButton, new Rectangle(285, 1, 15, 8));

				panelFond.add(panelO);
				panelO.setBorder(null);
				panelO.setOpaque(false);

				// The wrapper replaces the bare panel, so displayBP_LC_PopupPanel shows the
				// background and its content together.
				processIdToPopupBPandLC.put(new Integer(index), panelFond);
			}






			if (index > 7 && index < 12) {

				panelFond = new LCOperationBack();

				panelFond.setBorder(new CompoundBorder(new LineBorder(
						Color.BLACK), new EmptyBorder(2, 0, 10, 0)));

				JPanel panelO = processIdToPopupBPandLC.get(new Integer(index));
				changeClassValue(panelO, "LittlePanel", "LittlePanelForPopup");
				CloseButton closeButton = new CloseButton();
				closeButton.setIcon(closeIcon);
				closeButton.addActionListener(this);
				panelO.add(closeButton, new Rectangle(385, 1, 15, 8));

				panelFond.add(panelO);
				panelO.setBorder(null);
				panelO.setOpaque(false);

				processIdToPopupBPandLC.put(new Integer(index), panelFond);
			}

			panelFond.addMouseListener(this);
			panelFond.setLayout(new GridLayout(1, 1));
			panelFond.setOpaque(true);
		}

		// Management popups 12–18 get a grey background with alpha 240 instead of a dedicated
		// background class.
		for(index = 12; index < 19; index ++ ){

			JPanel panelFond = new JPanel();

			panelFond.setBackground(new Color(178, 178, 178, 240));
			panelFond.setOpaque(true);
			panelFond.setLayout(new GridLayout(1, 1));
			panelFond.setBorder(new LineBorder(Color.BLACK,1));

			JPanel panelO = processIdToPopupBPandLC.get(new Integer(index));

			changeClassValue(panelO, "LittlePanel", "LittlePanelForPopup");


			// For an OverlayLayout panel, its first child is the one styled below and its
			// grandchild is made transparent. Whatever panelO holds after this point must be a
			// MultiTextPane, or the casts throw ClassCastException.
			if (panelO.getLayout().getClass().equals(OverlayLayout.class)) {
				panelO.setOpaque(false);
				panelO = (JPanel) panelO.getComponent(0);
				((JPanel)panelO.getComponent(0)).setOpaque(false);
			}

			((MultiTextPane) panelO).setFont(new Font("Arial", Font.PLAIN, 12));
			((MultiTextPane) panelO).setOpaque(false);

			CloseButton closeButton = new CloseButton();
			closeButton.setIcon(closeIcon);
			closeButton.addActionListener(this);
			panelO.add(closeButton, new Rectangle(90, 0, 10, 20));

			panelFond.add(panelO);

			processIdToPopupBPandLC.put(new Integer(index), panelFond);


		}


	}

	/**
	 * Clears the selected flag on every pane in vJbSelected, then empties it; the log message is
	 * written only when the logger's level is above 0.
	 */
	private void deselectAllJButtons() {
		Logger logger = Logger.getInstance();
		if (logger.getIslogging()>0)
		logger.logMessage("Level1","deselect all JButtons", "nothing more");
		Enumeration e = vJbSelected.elements();
		while(e.hasMoreElements()) {
			MultiTextPane jb = (MultiTextPane) e.nextElement();
			jb.setSelected(false);
		}
		vJbSelected.removeAllElements();
	}


	/**
	 * Places the popup as percentages of the root pane size, chosen by id range. For a 1000x800
	 * root pane and id 5: x=10, y=224, w=550, h=176. Ids outside 4–25 leave all bounds at 0, and a
	 * null panel throws NullPointerException at setBounds.
	 */
	public void displayBP_LC_PopupPanel(int id, JPanel remplacement){

		popupID						= 	 id;

		MainRootPane mainRootPane = MainRootPane.getInstance();
		JLayeredPane lpane = mainRootPane.getLayeredPane();
		// The previous popup is removed before the swap, which keeps at most one popup on layer 2.
		lpane.remove(panelSGP);
		lpane.revalidate();

		panelSGP =  remplacement;

		mainRootPane.getSize();
		int wrootPane	 	 	= mainRootPane.getWidth();
		int	hrootPane 		=	mainRootPane.getHeight();
		int xSGP = 0;
		int ySGP = 0;
		int wSGP = 0;
		int hSGP = 0;

		// Strategy processes sit near the left edge, 55% wide; each id picks its own row height.
		if(id > 3 && id < 8)
		{
			xSGP		= 	(wrootPane * 1) /100;
			wSGP  = (wrootPane * 55) / 100;
			hSGP	= (hrootPane * 22) / 100;

			if(id == 4)	ySGP 		= 		  (hrootPane * 17) / 100;
			if(id == 5) ySGP 		= 		  (hrootPane * 28) / 100;
			if(id == 6) ySGP 		= 		  (hrootPane * 43) / 100;
			if(id == 7)	ySGP 		= 		  (hrootPane * 55) / 100;
		}

		// Operations processes start at 39% of the width and take the remaining 61%, on the same
		// four rows as the strategy processes.
		if(id > 7 && id < 12)
		{
			xSGP	= (wrootPane * 39) / 100;
			wSGP  = (wrootPane * 61) / 100;
			hSGP	= (hrootPane * 22) / 100;

			if(id == 8) ySGP 		= 		(hrootPane * 17) / 100;
			if(id == 9) ySGP 		= 		(hrootPane * 28) / 100;
			if(id == 10) ySGP 	= 		(hrootPane * 43) / 100;
			if(id == 11) ySGP 	= 		(hrootPane * 55) / 100;
		}

		// Management popups: ids 12–15 sit at 80% of the height and 16–18 at 86%. Example for id
		// 17 at 1000x800: x=260, y=688, w=470, h=112.
		if(id > 11 && id < 19){

			if(id < 16){
				ySGP = (hrootPane * 80) / 100;
			}
			else  { ySGP = (hrootPane * 86) / 100; }

			if(id == 12) xSGP = (wrootPane * 1) / 100;
			if(id == 13) xSGP = (wrootPane * 23) / 100;
			if(id == 14) xSGP = (wrootPane * 35) / 100;
			if(id == 15) xSGP = (wrootPane * 52) / 100;
			if(id == 16) xSGP = (wrootPane * 1) / 100;
			if(id == 17) xSGP = (wrootPane * 26) / 100;
			if(id == 18) xSGP = (wrootPane * 52) / 100;

			wSGP = 	(wrootPane *	47) / 100;
			hSGP = 	(hrootPane *	14) / 100;
		}

		// Lifecycle columns start 50 pixels from the top and are 93% tall. At width 1000, id 22
		// gives x=430, w=190.
		if(id > 18 && id < 26){

			ySGP = 50;
			wSGP = (wrootPane * 19) / 100;
			hSGP = (hrootPane * 93) / 100;

			if(id == 19) 	xSGP = 	(wrootPane * 1) / 100;
			if(id == 20) 	xSGP = 	(wrootPane * 13) / 100;
			if(id == 21) 	xSGP = 	(wrootPane * 26) / 100;
			if(id == 22) 	xSGP = 	(wrootPane * 43) / 100;
			if(id == 23) 	xSGP = 	(wrootPane * 56) / 100;
			if(id == 24) 	xSGP = 	(wrootPane * 69) / 100;
			if(id == 25) 	xSGP = 	(wrootPane * 80) / 100;
		}

		panelSGP.setBounds(xSGP, ySGP, wSGP, hSGP);

		// The popup follows visibleView, so a hidden view keeps its popup hidden.
		panelSGP.setVisible(visibleView);
		lpane.add(panelSGP, new Integer(2));
		lpane.revalidate();
		lpane.repaint();
	}

	/**
	 * Rebuilds the popups for ids 12–14 from a fresh Level2View in the given ITIL mode. popupID is
	 * saved before closeBP_LC_PopupPanel resets it to 0, so the popup that was open is shown again
	 * at the end.
	 */
	public void displayITIL(boolean selection){

		int tempPopupId = popupID;

		closeBP_LC_PopupPanel();

		Level2View_V4_0 level2Synoptic = new Level2View_V4_0();

		LittlePanelDesignerTOM.setSubProcessFont(new Font("Arial", Font.PLAIN, 11));
		LittlePanelDesignerTOM.setJPERegister(htSelectablesPE);
		LittlePanelDesignerTOM.setMouseListener(this);

		// The return values are ignored; these calls run on level2Synoptic before its
		// overLayoutRoot3_1..3 fields are read below.
		level2Synoptic.getBP_3_1();
		level2Synoptic.getBP_3_2();
		level2Synoptic.getBP_3_3();

		level2Synoptic.displayITIL(selection);

		JPanel panel = level2Synoptic.overLayoutRoot3_1;
		processIdToPopupBPandLC.put(new Integer(12), panel);

		panel = level2Synoptic.overLayoutRoot3_2;
		processIdToPopupBPandLC.put(new Integer(13), panel);

		panel = level2Synoptic.overLayoutRoot3_3;
		processIdToPopupBPandLC.put(new Integer(14), panel);

		int index = 0;

		for(index = 12; index < 15; index ++ ){

			JPanel panelFond = new JPanel();

			panelFond.setBackground(new Color(178, 178, 178, 240));
			panelFond.setOpaque(true);
			panelFond.setLayout(new GridLayout(1, 1));
			panelFond.setBorder(new LineBorder(Color.BLACK,1));

			JPanel panelO = processIdToPopupBPandLC.get(new Integer(index));

			// Exact string matching means the ITIL rename cannot be undone by the plain rename on
			// the next line.
			changeClassValue(panelO, "LittlePanelITIL", "LittlePanelForPopupITIL");

			changeClassValue(panelO, "LittlePanel", "LittlePanelForPopup");


			// Unlike the design loop, only the outer panel is made transparent here.
			if (panelO.getLayout().getClass().equals(OverlayLayout.class)) {
				panelO.setOpaque(false);
				panelO = (JPanel) panelO.getComponent(0);
			}

			((MultiTextPane) panelO).setFont(new Font("Arial", Font.PLAIN, 12));
			((MultiTextPane) panelO).setOpaque(false);

			CloseButton closeButton = new CloseButton();
			closeButton.setIcon(closeIcon);
			closeButton.addActionListener(this);
			panelO.add(closeButton, new Rectangle(90, 0, 10, 20));

			panelFond.add(panelO);

			processIdToPopupBPandLC.put(new Integer(index), panelFond);

		}
		// The int id autoboxes to the Integer key. Nothing is reopened when no popup was shown.
		if(tempPopupId != 0) this.displayBP_LC_PopupPanel(tempPopupId, processIdToPopupBPandLC.get(tempPopupId));

	}
	/**
	 * Puts seven buttons on a 400x200 grid over process area 3. The top row holds ids 12–15, 100
	 * wide each; the bottom row holds 16–18 at widths 133, 134 and 133, which sum to 400.
	 */
	public JPanel designPanelManagement(){

		JPanel panelRootParent = LittlePanelDesignerTOM.getButton(3,
				"ProcessArea", "");

		int w = 100;
		int h = 100;
		panelRootParent.setLayout(new CellLayout(new Dimension(w, h)));

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 200)));
		panelRoot.addMouseListener(this);
		panelRoot.setOpaque(false);

		panelRoot.add(getButton_BusinessProcess(12), new Rectangle(0, 0, 100,
				100));
		panelRoot.add(getButton_BusinessProcess(13), new Rectangle(100, 0, 100,
				100));
		panelRoot.add(getButton_BusinessProcess(14), new Rectangle(200, 0, 100,
				100));
		panelRoot.add(getButton_BusinessProcess(15), new Rectangle(300, 0, 100,
				100));

		panelRoot.add(getButton_BusinessProcess(16), new Rectangle(0, 100, 133,
				100));
		panelRoot.add(getButton_BusinessProcess(17), new Rectangle(133, 100,
				134, 100));
		panelRoot.add(getButton_BusinessProcess(18), new Rectangle(267, 100,
				133, 100));

		int areaOffsetX = 1;
		int areaOffsetY = 10;
		// The grid sits 1 cell from the left and 10 from the top of the 100x100 parent, leaving
		// the top band of area 3 uncovered.
		panelRootParent.add(panelRoot, new Rectangle(areaOffsetX, areaOffsetY, w - 2, h - areaOffsetY));

		return panelRootParent;
	}

	/**
	 * Stacks three layers with OverlayLayout. Swing paints lower-index children last, so the
	 * business-process rows (4–7) sit on top, the lifecycle columns (19–21) below them, and
	 * process area 1 at the bottom.
	 */
	public JPanel getPanelStrategy(){

		JPanel overLayoutRoot = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot);
		overLayoutRoot.setLayout(overlayLayout);

		LittlePanelDesignerTOM.setMouseListener(this);


		JPanel processArea = LittlePanelDesignerTOM.getButton(1, "ProcessArea", "");
		processArea.setLayout(new CellLayout(new Dimension(300, 600)));


		JPanel panelLCParent =
				new JPanel(new CellLayout(new Dimension(300, 600)));

		panelLCParent.setOpaque(false);

		JPanel panelLC = new JPanel();

		panelLC.setLayout(new CellLayout(new Dimension(300, 600)));
		panelLC.setOpaque(false);

		// Lifecycle buttons built after this line are registered in popupSelectablesPE.
		LittlePanelDesignerTOM.setJPERegister(popupSelectablesPE);

		// The three columns are 95 wide and start 99 apart: x = 4, 103 and 202.
		panelLC.add(LittlePanelDesignerTOM.getButton(19, ROLE_LV1_LF,
				""), new Rectangle(4, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTOM.getButton(20, ROLE_LV1_LF,
				""), new Rectangle(103, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTOM.getButton(21, ROLE_LV1_LF,
				""), new Rectangle(202, 1, 95, 595));

		panelLCParent.add(panelLC, new Rectangle(0, 25, 300, 575));


		JPanel panelBPParent =
			new JPanel(new CellLayout(new Dimension(300, 600)));
		panelBPParent.setOpaque(false);

		JPanel panelBP = new JPanel();
		panelBP.setOpaque(false);
		panelBP.setBackground(new Color(50, 30, 56));

		panelBP.setLayout(new CellLayout(new Dimension(300, 400)));
		// Business-process rows are 88 high and start 100 apart, inside a 300x400 grid placed 60
		// cells down.
		panelBP.add(designBPfor_Strategy_Level1(4), new Rectangle(0, 6, 300, 88));
		panelBP.add(designBPfor_Strategy_Level1(5), new Rectangle(0, 106, 300, 88));
		panelBP.add(designBPfor_Strategy_Level1(6), new Rectangle(0, 206, 300, 88));
		panelBP.add(designBPfor_Strategy_Level1(7), new Rectangle(0, 306, 300, 88));

		panelBPParent.add(panelBP, new Rectangle(0, 60, 300, 540));

		overLayoutRoot.add(panelBPParent);
		overLayoutRoot.add(panelLCParent);
		overLayoutRoot.add(processArea);


		return overLayoutRoot;
	}

	/**
	 * Wraps one business-process button in a 300x150 grid with a 10-cell margin left and right and
	 * 20 on top.
	 */
	public JPanel designBPfor_Strategy_Level1(int id){

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(300, 150)));
		panelRoot.setOpaque(false);
		panelRoot.add(getButton_BusinessProcess(id),
				new Rectangle(10, 20, 280, 110));

		return panelRoot;
	}


	/**
	 * Same as the strategy wrapper but 400 wide, to fit the wider operations area.
	 */
	public JPanel designBPfor_Operation_Level1(int id){

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 150)));
		panelRoot.setOpaque(false);
		panelRoot.add(getButton_BusinessProcess(id),
				new Rectangle(10, 20, 380, 110));

		return panelRoot;
	}


	/**
	 * Mirrors getPanelStrategy for the operations area, with four lifecycle columns (22–25) under
	 * business-process rows 8–11 on 400-wide grids.
	 */
	public JPanel getPanelOperation(){

		JPanel overLayoutRoot = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot);
		overLayoutRoot.setLayout(overlayLayout);


		JPanel panelProcessArea = LittlePanelDesignerTOM.getButton(2,
				"ProcessArea", "");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));



		final String lfClass = "LifeCycle";


		JPanel panelLCParent =
				new JPanel(new CellLayout(new Dimension(400, 600)));

		panelLCParent.setOpaque(false);

		JPanel panelLC = new JPanel();

		panelLC.setOpaque(false);
		panelLC.setLayout(new CellLayout(new Dimension(400, 600)));

		LittlePanelDesignerTOM.setJPERegister(popupSelectablesPE);

		panelLC.add(LittlePanelDesignerTOM.getButton(22, lfClass, ""),
				new Rectangle(4, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTOM.getButton(23, lfClass, ""),
				new Rectangle(103, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTOM.getButton(24, lfClass, ""),
				new Rectangle(202, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTOM.getButton(25, lfClass, ""),
				new Rectangle(301, 1, 95, 595));

		panelLCParent.add(panelLC, new Rectangle(0, 25, 400, 575));


		JPanel panelBPParent =
			new JPanel(new CellLayout(new Dimension(400, 600)));
		panelBPParent.setOpaque(false);

		JPanel panelBP = new JPanel();
		panelBP.setOpaque(false);
		panelBP.setBackground(new Color(50, 30, 56));

		panelBP.setLayout(new CellLayout(new Dimension(400, 400)));
		panelBP.add(designBPfor_Operation_Level1(8), new Rectangle(0, 6, 400, 88));
		panelBP.add(designBPfor_Operation_Level1(9), new Rectangle(0, 106, 400, 88));
		panelBP.add(designBPfor_Operation_Level1(10), new Rectangle(0, 206, 400, 88));
		panelBP.add(designBPfor_Operation_Level1(11), new Rectangle(0, 306, 400, 88));

		panelBPParent.add(panelBP, new Rectangle(0, 60, 400, 540));

		overLayoutRoot.add(panelBPParent);
		overLayoutRoot.add(panelLCParent);
		overLayoutRoot.add(panelProcessArea);



		return overLayoutRoot;
	}


	/**
	 * Fetches the process entity for id from PE_Repository and shows its name in a MultiTextPane.
	 * The third argument is 100 for ids below 12 and 32 for the management ids. A missing entity
	 * throws NullPointerException at getName.
	 */
	public JPanel getButton_BusinessProcess(int id){

		JPanel panelRoot = new JPanel(new GridLayout(1, 1));
		panelRoot.setBorder(new ShadowBorderPanel(2, 4));
		panelRoot.setOpaque(false);


		ProcessEntity pe;

		PE_Repository rep = PE_Repository.getInstance();

		pe = rep.getProcessEntity(id);

		String sBuf = pe.getName();


		int chainLength	=	32;

		if(id < 12)
							chainLength = 100;

		MultiTextPane button =
			new MultiTextPane(sBuf, " ", chainLength);
		button.setId(id);

		// This tag is what lets mouseClicked open the popup for this button.
		button.putClientProperty("class", BP_POPUP_BUTTON);

		button.setTextAlignment(7);
		button.setHorizontalAlignment(1);
		button.setVerticalAlignment(4);
		button.addMouseListener(this);


		// The button is registered by id, replacing any earlier one; processSelected does not read
		// this register.
		popupSelectablesPE.put(new Integer(id), button);


		panelRoot.add(button);


		return panelRoot;
	}

	/**
	 * Stores the flag and applies it to the current popup; popups shown later read visibleView in
	 * displayBP_LC_PopupPanel.
	 */
	@Override
	public void setViewVisible(boolean verite) {
		visibleView = verite;
		panelSGP.setVisible(visibleView);
		repaint();
	}

	public boolean isViewVisible(){
		return visibleView;
	}

	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}



	/**
	 * Only clicks on a MultiTextPane are acted on; any other listened source, such as an area or
	 * popup background, closes the popup. The two tag checks cannot both match, because their
	 * string values differ.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		Object source = e.getSource();

		if(source instanceof MultiTextPane) {
			MultiTextPane button = (MultiTextPane) source;
			Logger logger =
				Logger.getInstance();
			if (logger.getIslogging()>0)
			logger.logMessage("Level1","mouse clicked", "on boutton" +button.getId()+":"+button.getName());

			if (BP_POPUP_BUTTON.equals(button.getClientProperty("class"))
					|| ROLE_LV1_LF.equals(button.getClientProperty("class")) ) {

				// Example: id 9 switches GUIManager to browse by business process, then shows the
				// popup stored for 9, if there is one.
				int id = button.getId();

				if (id > 3 && id < 12) {
					GUIManager.getInstance().browserByBP();
				}
				if (id > 18 && id < 26) {
					GUIManager.getInstance().browseByLC();
				}
				
				JPanel panel = processIdToPopupBPandLC.get(new Integer(id));
				if (null != panel) {
					displayBP_LC_PopupPanel(id, panel);
				}
			}

			// Untagged panes and panes tagged as popup or process-area content fire a
			// process-selected event with their id instead of opening a popup.
			if (button.getClientProperty("class") == null
					|| button.getClientProperty("class").equals(
							"LittlePanelForPopup")
					|| button.getClientProperty("class").equals(
						"ProcessArea") ) {
				int id = button.getId();

				logger =
					Logger.getInstance();
				if (logger.getIslogging()>0)
				logger.logMessage("Level1","mouseClicked", "sendProcessEvent: "+id);
				ProcessBrowserEvent processEvent = new ProcessBrowserEvent(this, id);
				fireProcessSelected(processEvent);
			}

		}

		else {

			closeBP_LC_PopupPanel();
		}

	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {

	}

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {

	}

	/**
	 * Only CloseButton sources close the popup; other action events are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof CloseButton){
			closeBP_LC_PopupPanel();
		}
	}

	@Override
	public void attributeSelected(ProcessBrowserEvent evt) {

	}

	@Override
	public void itemSelected(ProcessBrowserEvent evt) {

	}

	/**
	 * Clears the previous selection, then walks the selected tree path from root to leaf. Each
	 * node's user object must be a ProcessEntity. Each matching node replaces the popup, so the
	 * deepest matching node decides which popup stays shown.
	 */
	@Override
	public void processSelected(ProcessBrowserEvent evt) {

		deselectAllJButtons();
		TreeNode[] nodesPath = GUIManager.getInstance().getSelectedProcessPath();

		for (int i = 0; i < nodesPath.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			ProcessEntity pe = (ProcessEntity) node.getUserObject();

			Integer id = ((ProcessEntity)node.getUserObject()).getPE_ID();

			// type 2: business process
			if(pe.getType() == 2){
				// Business-process nodes always open their popup when browsing by process;
				// otherwise only lifecycle ids 19–25 do.
				if (GUIManager.getInstance().isBrowseByProcess()) {
					displayBP_LC_PopupPanel(	id, processIdToPopupBPandLC.get(new Integer(id)) );
				} else if(id > 18 && id < 26){
					displayBP_LC_PopupPanel(	id, processIdToPopupBPandLC.get(new Integer(id)) );
				}
			}
			// type 3: life cycle
			if(pe.getType() == 3){
				displayBP_LC_PopupPanel(	id, processIdToPopupBPandLC.get(new Integer(id)) );
			}

			// A node is marked in each register that holds its id, and every marked pane is
			// recorded so deselectAllJButtons can undo it.
			MultiTextPane jpe =
				(MultiTextPane) htSelectablesPE.get(id);
			if (null != jpe) {
				jpe.setSelected(true);
				vJbSelected.add(jpe);
			}

			jpe =
				(MultiTextPane) lfSelectablesPE.get(id);
			if (null != jpe) {
				jpe.setSelected(true);
				vJbSelected.add(jpe);
			}
		}
	}


	/**
	 * Walks the component tree depth first. Each component whose "class" property equals oldClass
	 * gets newClass, and the current stylesheet is reapplied to it. Children are visited whether
	 * or not their parent matched.
	 */
	public void changeClassValue(Component c, String oldClass, String newClass){
		if (c instanceof JComponent) {
			JComponent jc = (JComponent) c;
			if (null != (jc.getClientProperty("class"))) {
				if (jc.getClientProperty("class").equals(oldClass)) {
					jc.putClientProperty("class", newClass);
					CSS4SwingManager.getInstance().applyCSSOnComponent(jc,
							CSS4SwingManager.getInstance().getCss());
				}
			}
		}

		if (c instanceof Container) {
			for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
				changeClassValue(((Container) c).getComponent(i), oldClass, newClass);
			}
		}

}
	public void navigateByBP() {

	}

	public void navigateByLC() {

	}

	public void refresh() {

	}

	@Override
	public String getSynopticID() {
		return null;
	}

	/**
	 * The tab label comes from I18nManager under the key "tab.level1".
	 */
	@Override
	public String getSynopticLabel() {
		return I18nManager.getInstance().getLabel("tab.level1");
	}
}
