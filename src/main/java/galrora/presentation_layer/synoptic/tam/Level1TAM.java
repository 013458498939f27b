/*
 * Builds a level-1 synoptic with three regions: strategy on the left, operations on the right and
 * a management strip at the bottom, each holding clickable MultiTextPane process buttons tagged
 * with a process id and a "class" client property. The constructor first builds every popup panel
 * into processIdToPopupBPandLC, keyed by process id: 4–11 business processes, 12–18 management
 * processes, 19–25 life cycles. It then lays out the three regions. A click either fires a
 * process-selected event or shows the matching popup as panelSGP on layer 2 of the root pane's
 * layered pane. The instance and the GUIManager register as listeners of each other, so
 * processSelected events reopen popups along the selected path and highlight the matching buttons.
 */
package galrora.presentation_layer.synoptic.tam;

import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.presentation_layer.GUIManager;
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
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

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
import layout.HorizontalCellLayoutAligner;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import widget.JOverLayoutPane;
import widget.MouseEventRubish;
import widget.MultiTextPane;

public class Level1TAM extends ProcessSynoptic implements IProcessBrowserEventListener,MouseListener,ActionListener{
	/**
	 * The one popup panel this class currently has on layer 2. displayBP_LC_PopupPanel replaces
	 * it, and closeBP_LC_PopupPanel removes it while keeping the reference.
	 */
	JPanel panelSGP;
	/**
	 * Only read here, by closeBP_LC_PopupPanel, which makes it visible again when it is non-null.
	 */
	Container unvisibleContainer=null;
	/**
	 * Id of the popup shown last, and 0 after a close. displayITIL reads it to reopen the same
	 * popup after rebuilding panels.
	 */
	int popupID=0;
	/**
	 * Root pane passed to the constructor. Its layered pane is cleaned on layer 2 at construction,
	 * and closeBP_LC_PopupPanel removes panelSGP from it.
	 */
	JRootPane frameLayeredPane=null;

	/**
	 * Maps an id to the MultiTextPane built by getButton_BusinessProcess. The same map is handed
	 * to LittlePanelDesignerTAM.setJPERegister. A later button built with the same id replaces the
	 * earlier entry.
	 */
	private Hashtable<Integer,JPanel> popupSelectablesPE = new Hashtable<Integer,JPanel>();
	/**
	 * Maps an id to its popup panel. After designPopupPanelDesign runs, entries 4–18 hold the
	 * wrapper panels with a close button, not the raw panels. getProcessButtons also searches
	 * these panels to find buttons to highlight.
	 */
	public Hashtable<Integer,JPanel> processIdToPopupBPandLC = new Hashtable<Integer,JPanel>();
	/**
	 * Buttons highlighted by the previous step of processSelected. They are unselected before the
	 * next id's buttons are selected, so only one id's buttons stay highlighted.
	 */
	private ArrayList<JComponent> lastSelectedButtons = new ArrayList<JComponent>();
	/**
	 * Indique si le synoptique est visible ou pas
	 */
	public boolean visibleView =true;

	private ImageIcon closeIcon;

	/**
	 * Propriété qui identifie les boutons "BusinessProcess" pour le
	 * popup que l'on peut déclencher sur eux.
	 */
	public static final String BP_TO_POPUP="BusinessProcessToPopup";

	/**
	 * Propriété qui identifie les boutons "LifeCycle" pour le
	 * popup que l'on peut déclencher sur eux.
	 */
	public static final String LC_TO_POPUP="LifeCycleToPopup";

	public static final String ROLE_LV1_BP="role BP title button in popup lifecycle";

	/**
	 * A null navManager is accepted and only skips the two-way listener registration.
	 */
	public Level1TAM(GUIManager navManager,JRootPane jrootPane)
	{
		super();
		putClientProperty("id","level1TAM");
		// Children are placed in a 700x400 reference grid: strategy at x 0–300, operations at x
		// 300–700, both 340 high, and the management strip at y 340–400.
		this.setLayout(new CellLayout(new Dimension(700,400)));
		this.setBackground(Color.WHITE);
		this.setOpaque(true);
		URL urlCloseIcon = this.getClass().getResource("img/fermer.gif");
		closeIcon= new ImageIcon(urlCloseIcon);
		// The icon must reach LifeCycleDesignerTAM before designPopupPanelDesign asks it for the
		// life cycle panels.
		LifeCycleDesignerTAM.setCloseIcon(closeIcon);

		if(navManager!=null){
			navManager.addProcessBrowserEventListener(this);
			this.addProcessBrowserEventListener(navManager);
		}

		// Runs before the regions are built, because it sets the mouse listener on
		// LittlePanelDesignerTAM that the buttons created below rely on.
		designPopupPanelDesign();

		JPanel panelStrategy=getPanelStrategy();
		panelStrategy.addMouseListener(this);
		this.add(panelStrategy,new Rectangle(0,0,300,340));
		JPanel panelOperations=getPanelOperation();
		panelOperations.addMouseListener(this);
		this.add(panelOperations,new Rectangle(300,0,400,340));
		JPanel panelManagement = designPanelManagement();
		panelManagement.addMouseListener(this);
		this.add(panelManagement,new Rectangle(0,340,700,60));

		// Anything already on layer 2 is removed, then an empty placeholder panelSGP is added.
		// This way the first removal in displayBP_LC_PopupPanel or closeBP_LC_PopupPanel has a
		// known component to take off.
		frameLayeredPane=jrootPane;
		panelSGP = new JPanel();
		JLayeredPane panel=frameLayeredPane.getLayeredPane();

		//CLEAN LAYER 2
		Component[] components=panel.getComponentsInLayer(2);
		for(int i=0;i<components.length;i++)
		{panel.remove(components[i]);}
		panel.revalidate();
		//CLEAN LAYER 2

		panel.add(panelSGP,new Integer(2));
	}

	/**
	 * Clears popupID before removing the panel. Removing a component that is not a child does
	 * nothing, so repeated closes are harmless.
	 */
	public void closeBP_LC_PopupPanel()
	{popupID=0;
		JLayeredPane panel=frameLayeredPane.getLayeredPane();
		panel.remove(panelSGP);
		if(unvisibleContainer!=null)
		{
			// Re-shows a container hidden elsewhere, if one was recorded.
			unvisibleContainer.setVisible(true);
		}
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Fills processIdToPopupBPandLC with every popup panel. A throwaway Level2TAM supplies panels
	 * 4–18, and LifeCycleDesignerTAM supplies 19–25. Panels 4–18 are then wrapped in a background
	 * panel with a close button routed to actionPerformed. Each map entry is replaced by its
	 * wrapper.
	 */
	public void designPopupPanelDesign(){

		Level2TAM level2View= new Level2TAM(null);

		LittlePanelDesignerTAM.setSubProcessFont(new Font("Arial", Font.PLAIN, 11));
		LittlePanelDesignerTAM.setMouseListener(this);
		LifeCycleDesignerTAM.setCloseButtonActionListener(this);
		LifeCycleDesignerTAM.setCloseIcon(closeIcon);

		JPanel panel=LifeCycleDesignerTAM.getLF_Strat();
		processIdToPopupBPandLC.put(new Integer(19),panel);
		panel=LifeCycleDesignerTAM.getLF_ILM();
		processIdToPopupBPandLC.put(new Integer(20),panel);
		panel=LifeCycleDesignerTAM.getLF_PLM();
		processIdToPopupBPandLC.put(new Integer(21),panel);
		panel=LifeCycleDesignerTAM.getLF_OSM();
		processIdToPopupBPandLC.put(new Integer(22),panel);
		panel=LifeCycleDesignerTAM.getLF_Fulf();
		processIdToPopupBPandLC.put(new Integer(23),panel);
		panel=LifeCycleDesignerTAM.getLF_Assurance();
		processIdToPopupBPandLC.put(new Integer(24),panel);
		panel=LifeCycleDesignerTAM.getLF_Billing();
		processIdToPopupBPandLC.put(new Integer(25),panel);

		// designForL1 is true only while the strategy panels 4–7 are created, and is reset before
		// 8–18 are created.
		LittlePanelDesignerTAM.designForL1=true;

		panel=level2View.getPA1_BP1();
		processIdToPopupBPandLC.put(new Integer(4),panel);
		panel=level2View.getPA1_BP2();
		processIdToPopupBPandLC.put(new Integer(5),panel);
		panel=level2View.getPA1_BP3();
		processIdToPopupBPandLC.put(new Integer(6),panel);
		panel=level2View.getPA1_BP4();
		processIdToPopupBPandLC.put(new Integer(7),panel);

		LittlePanelDesignerTAM.designForL1=false;

		panel=level2View.getPA2_BP1();
		processIdToPopupBPandLC.put(new Integer(8),panel);
		panel=level2View.getPA2_BP2();
		processIdToPopupBPandLC.put(new Integer(9),panel);
		panel=level2View.getPA2_BP3();
		processIdToPopupBPandLC.put(new Integer(10),panel);
		panel=level2View.getPA2_BP4();
		processIdToPopupBPandLC.put(new Integer(11),panel);

		panel=level2View.getPA3_BP1();

		processIdToPopupBPandLC.put(new Integer(12),panel);
		panel=level2View.getPA3_BP2();
		processIdToPopupBPandLC.put(new Integer(13),panel);
		panel=level2View.getPA3_BP3();
		processIdToPopupBPandLC.put(new Integer(14),panel);
		panel=level2View.getPA3_BP4();
		processIdToPopupBPandLC.put(new Integer(15),panel);
		panel=level2View.getPA3_BP5();
		processIdToPopupBPandLC.put(new Integer(16),panel);
		panel=level2View.getPA3_BP_SER();
		processIdToPopupBPandLC.put(new Integer(17),panel);
		panel=level2View.getPA3_BP6();
		processIdToPopupBPandLC.put(new Integer(18),panel);

		int i=0;

		/** Les BP 4 à 7 (stratégie) et 8 à 11 (opérations)*/


		for(i=4;i<12;i++)
		{
			JPanel panelFond=new JPanel();
			if(i>3 && i<8)
			{
				panelFond=new LCStrategyBack();
				panelFond.setBorder(new CompoundBorder(new LineBorder(Color.BLACK),new EmptyBorder(2,0,10,0)));

				JPanel panelO= processIdToPopupBPandLC.get(new Integer(i));
				// Renaming the class value to "LittlePanelForPopup" reapplies the popup CSS. It
				// also makes mouseClicked treat clicks on these inner panes as process selections.
				changeClassValue(panelO,"LittlePanel","LittlePanelForPopup");
				CloseButton closeButton= new CloseButton();
				closeButton.setIcon(closeIcon);
				closeButton.addActionListener(this);
				panelO.add(closeButton,new Rectangle(285,1,15,8));
				panelFond.add(panelO);
				// The inner panel loses its border and opacity so the background panel and its
				// border show through.
				panelO.setBorder(null);
				panelO.setOpaque(false);
				processIdToPopupBPandLC.put(new Integer(i),panelFond);
			}
			if(i>7 && i<12)
			{

				panelFond=new LCOperationBack();
				panelFond.setBorder(new CompoundBorder(new LineBorder(Color.BLACK),new EmptyBorder(2,0,10,0)));

				JPanel panelO = processIdToPopupBPandLC.get(new Integer(i));
				changeClassValue(panelO,"LittlePanel","LittlePanelForPopup");
				CloseButton closeButton= new CloseButton();
				closeButton.setIcon(closeIcon);
				closeButton.addActionListener(this);
				panelO.add(closeButton,new Rectangle(385,1,15,8));

				panelFond.add(panelO);
				panelO.setBorder(null);
				panelO.setOpaque(false);
				processIdToPopupBPandLC.put(new Integer(i),panelFond);

			}

			panelFond.addMouseListener(this);
			// A 1x1 GridLayout makes the single wrapped panel fill the whole background.
			panelFond.setLayout(new GridLayout(1,1));
			panelFond.setOpaque(true);
		}

		//les BP de la PA3

		for(i=12;i<19;i++)
		{
			JPanel panelFond=new JPanel();
			panelFond.setBackground(new Color(228-50,228-50,228-50,240));
			panelFond.setOpaque(true);
			panelFond.setLayout(new GridLayout(1,1));
			panelFond.setBorder(new LineBorder(Color.BLACK,1));

			JPanel panelO=processIdToPopupBPandLC.get(new Integer(i));

			changeClassValue(panelO,"LittlePanel","LittlePanelForPopup");
			// For an OverlayLayout panel, its first child becomes the pane that is styled and
			// receives the close button, and that child's own first child is made transparent.
			// Otherwise the panel itself is used. Either way it must be a MultiTextPane for the
			// casts below.
			if(panelO.getLayout().getClass().equals(OverlayLayout.class))
			{
				panelO.setOpaque(false);
				panelO=(JPanel)panelO.getComponent(0);
				if(panelO!=null){
					if(panelO.getComponentCount()>0){
						JPanel panelIn=(JPanel) panelO.getComponent(0);
						if(panelIn!=null)
						panelIn.setOpaque(false);
					}
				}
			}
			((MultiTextPane)panelO).setFont(new Font("Arial", Font.PLAIN, 12));
			((MultiTextPane)panelO).setOpaque(false);

			CloseButton closeButton= new CloseButton();
			closeButton.setIcon(closeIcon);
			closeButton.addActionListener(this);
			panelO.add(closeButton,new Rectangle(90,0,10,20));
			// Adding panelO to panelFond detaches it from any previous parent, so in the overlay
			// case only that child ends up inside the background.
			panelFond.add(panelO);

			processIdToPopupBPandLC.put(new Integer(i),panelFond);
		}

	}

	/**
	 * Only writes a log line when logging is enabled. Button selection is actually reset in
	 * processSelected through lastSelectedButtons.
	 */
	private void deselectAllJButtons()
{
Logger logger= Logger.getInstance();
if(logger.getIslogging()>0)
{logger.logMessage(	"Level1","deselect all JButtons","nothing more");}

}


	/**
	 * Shows remplacement as the layer-2 popup, sized and placed as percentages of the MainRootPane
	 * with integer arithmetic. Ids 12–18 and a null panel are ignored, and any other id places no
	 * popup.
	 */
	public void displayBP_LC_PopupPanel(int id,JPanel remplacement)
	{
		if((id>11)&& (id<19))
		{}
		else
		{

			if(remplacement!=null)
			{
				this.popupID=id;
				MainRootPane mainRootPane=MainRootPane.getInstance();
				JLayeredPane panel=mainRootPane.getLayeredPane();
				// The previous popup is removed before the new one is stored, so this class keeps
				// at most one popup on layer 2.
				panel.remove(panelSGP);
				panel.revalidate();

				panelSGP=remplacement;

				mainRootPane.getSize();
				int xSGP=0;
				int ySGP=0;

				int width=mainRootPane.getWidth();
				int height=mainRootPane.getHeight();

				int widthSGP=0;
				int heightSGP=0;

				// Strategy popups start at 1% of the width, are 55% wide and 22% high (30% for id
				// 6). For example, at 1000x800, id 6 gets x 10, y 344, width 550, height 240.
				if(id>3 && id<8)
				{
					xSGP=width*1/100;
					widthSGP=width*55/100;
					heightSGP=height*22/100;
					if(id==4)
					{ySGP=height*17/100;}
					if(id==5)
					{ySGP=height*28/100;}
					if(id==6)
					{ySGP=height*43/100;
					heightSGP=height*(22+8)/100;}
					if(id==7)
					{ySGP=height*55/100;}
				}

				// Operation popups start at 39% of the width and are 61% wide. For example, at
				// 1000x800, id 9 gets x 390, y 224, width 610, height 176.
				if(id>7 && id<12)
				{
					xSGP=width*39/100;
					widthSGP=width*61/100;
					heightSGP=height*22/100;
					if(id==8)
					{ySGP=height*17/100;}
					if(id==9)
					{ySGP=height*28/100;}
					if(id==10)
					{ySGP=height*43/100;
					heightSGP=height*(22+8)/100;}
					if(id==11)
					{ySGP=height*55/100;}
				}



				if((id>11) && (id<19))
				{
					if(id<16)
						ySGP=height*80/100;
					else
						ySGP=height*86/100;
						if(id==12)
						{xSGP=width*1/100;}
						if(id==13)
						{xSGP=width*23/100;}
						if(id==14)
						{xSGP=width*35/100;}
						if(id==15)
						{xSGP=width*52/100;}

						if(id==16)
						{xSGP=width*1/100;}
						if(id==17)
						{xSGP=width*26/100;}
						if(id==18)
						{xSGP=width*52/100;}

					widthSGP=width*47/100;
					heightSGP=height*14/100;

				}


				// Life cycle popups sit at a fixed y of 50 px and are 19% wide and 93% high. For
				// example, at width 1000, id 22 gets x 430, width 190. Ids outside 4–25 keep
				// bounds 0,0,0,0.
				if(id>18 && id<26)
				{

					ySGP=50;
					widthSGP=width*19/100;
					heightSGP=height*93/100;
					if(id==19)
					{xSGP=width*1/100;}
					if(id==20)
					{xSGP=width*13/100;}
					if(id==21)
					{xSGP=width*26/100;}
					if(id==22)
					{xSGP=width*43/100;}
					if(id==23)
					{xSGP=width*56/100;}
					if(id==24)
					{xSGP=width*69/100;}
					if(id==25)
					{xSGP=width*80/100;}

				}

				panelSGP.setBounds(xSGP,ySGP,widthSGP,heightSGP);
				// Follows visibleView, so a popup opened while the view is hidden stays hidden
				// until setViewVisible(true).
				panelSGP.setVisible(visibleView);
				panel.add(panelSGP,new Integer(2));
				panel.revalidate();
				panel.repaint();
			}
		}
	}


	/**
	 * Rebuilds the popups for ids 12–14 from a new Level2TAM after it has applied
	 * displayITIL(display). The popup that was open, if any, is then reopened with whatever panel
	 * the map now holds for its id.
	 */
	public void displayITIL(boolean display)
	{

		// Saved first because closeBP_LC_PopupPanel resets popupID to 0.
		int tempPopupId=popupID;
		closeBP_LC_PopupPanel();

		Level2TAM level2View= new Level2TAM(null);

		LittlePanelDesignerTAM.setSubProcessFont(new Font("Arial", Font.PLAIN, 11));
		LittlePanelDesignerTAM.setMouseListener(this);

		// The return values of these three calls are discarded, since panel is reassigned from the
		// overLayoutRoot3_x fields below.
		JPanel panel=level2View.getPA3_BP1();
		panel=level2View.getPA3_BP2();
		panel=level2View.getPA3_BP3();
		level2View.displayITIL(display);

		panel=level2View.overLayoutRoot3_1;
		processIdToPopupBPandLC.put(new Integer(12),panel);

		panel=level2View.overLayoutRoot3_2;
		processIdToPopupBPandLC.put(new Integer(13),panel);

		panel=level2View.overLayoutRoot3_3;
		processIdToPopupBPandLC.put(new Integer(14),panel);

		int i=0;
		for(i=12;i<15;i++)
		{
			JPanel panelFond=new JPanel();
			panelFond.setBackground(new Color(178,178,178,240));
			panelFond.setOpaque(true);
			panelFond.setLayout(new GridLayout(1,1));
			panelFond.setBorder(new LineBorder(Color.BLACK,1));

			JPanel panelO=processIdToPopupBPandLC.get(new Integer(i));

			// Class values are compared with equals, so each rename only touches components
			// carrying exactly its old value.
			changeClassValue(panelO,"LittlePanelITIL","LittlePanelForPopupITIL");
			changeClassValue(panelO,"LittlePanel","LittlePanelForPopup");

			// Unlike designPopupPanelDesign, only the first child of an overlay panel is taken,
			// and its own children keep their opacity.
			if(panelO.getLayout().getClass().equals(OverlayLayout.class))
			{
				panelO.setOpaque(false);panelO=(JPanel)panelO.getComponent(0);
			}

			((MultiTextPane)panelO).setFont(new Font("Arial", Font.PLAIN, 12));
			((MultiTextPane)panelO).setOpaque(false);

			CloseButton closeButton= new CloseButton();
			closeButton.setIcon(closeIcon);
			closeButton.addActionListener(this);
			panelO.add(closeButton,new Rectangle(90,0,10,20));
			panelFond.add(panelO);

			processIdToPopupBPandLC.put(new Integer(i),panelFond);
		}

		// Reopens the saved popup; 0 means none was open.
		if(tempPopupId!=0)
		{this.displayBP_LC_PopupPanel(tempPopupId,processIdToPopupBPandLC.get(tempPopupId));}

	}



	/**
	 * Permet de dessiner le panneau de BP de Management.
	 * @return le panneau conteneur des boutons BP_Management
	 */
	public JPanel designPanelManagement(){
		// The management strip uses process area 3 as its background. The management buttons go
		// into a transparent 600x200 reference panel inset at (3,80) of a 400x400 grid.
		JPanel panelRootParent=LittlePanelDesignerTAM.getButton(3,"ProcessArea");
		panelRootParent.setLayout(new CellLayout(new Dimension(400,400)));

		CellLayout layout1=new CellLayout(new Dimension(600,200));
		JPanel panelRoot=new JPanel(layout1);
		panelRoot.addMouseListener(this);
		panelRoot.setOpaque(false);
		// The buttons are handed to the aligner in this order. Id 17 has no button here.
		Component[] comps={
				this.getButton_BusinessProcess(13),
				this.getButton_BusinessProcess(12),
				this.getButton_BusinessProcess(14),
				this.getButton_BusinessProcess(16),
				this.getButton_BusinessProcess(15),
				this.getButton_BusinessProcess(18),

		};
		new HorizontalCellLayoutAligner(panelRoot,95,190)
				.addLayoutComponents(comps);
		panelRootParent.add(panelRoot,new Rectangle(3,80,394,300));
		return panelRootParent;
}

/**
 * Stacks three layers in an OverlayLayout. With Swing's z-order, the first child added is painted
 * on top, so the business-process buttons lie over the life-cycle columns 19–21, which lie over
 * the process area 1 background.
 */
public JPanel getPanelStrategy(){

	JOverLayoutPane overLayoutRoot=new JOverLayoutPane();
	OverlayLayout overlayLayout=new OverlayLayout(overLayoutRoot);
	overLayoutRoot.setLayout(overlayLayout);


	// Makes this object the mouse listener for the buttons LittlePanelDesignerTAM creates next.
	LittlePanelDesignerTAM.setMouseListener(this);
	JPanel processArea= LittlePanelDesignerTAM.getButton(1,"ProcessArea");
	processArea.setLayout(new CellLayout(new Dimension(300,600)));

	JPanel panelLCParent=new JPanel(new CellLayout(new Dimension(300,600)));
	panelLCParent.setOpaque(false);
	JPanel panelLC=new JPanel();
	panelLC.setLayout(new CellLayout(new Dimension(300,600)));
	panelLC.setOpaque(false);
	panelLC.addMouseListener(new MouseEventRubish());

	LittlePanelDesignerTAM.setJPERegister(this.popupSelectablesPE);
	// The three life cycle columns are 95 wide and 99 apart, spanning nearly the full 600-unit
	// height.
	panelLC.add(LittlePanelDesignerTAM.getButton(19,LC_TO_POPUP),new Rectangle(4,1,95,595));
	panelLC.add(LittlePanelDesignerTAM.getButton(20,LC_TO_POPUP),new Rectangle(103,1,95,595));
	panelLC.add(LittlePanelDesignerTAM.getButton(21,LC_TO_POPUP),new Rectangle(202,1,95,595));
	panelLCParent.add(panelLC,new Rectangle(0,25,300,595-20));

	JPanel panelBPParent =new JPanel(new CellLayout(new Dimension(300,600)));
	panelBPParent.setOpaque(false);
	JPanel panelBP=new JPanel();
	panelBP.setOpaque(false);
	panelBP.setBackground(new Color(50,30,56));
	panelBP.setLayout(new CellLayout(new Dimension(300,600-200)));
	// Business processes 4–7 are stacked every 100 units, each 88 high, in a 300x400 reference
	// grid that starts 60 units down.
	panelBP.add(this.designBPfor_Strategy_Level1(4),new Rectangle(0,6,300,88));
	panelBP.add(this.designBPfor_Strategy_Level1(5),new Rectangle(0,106,300,88));
	panelBP.add(this.designBPfor_Strategy_Level1(6),new Rectangle(0,206,300,88));
	panelBP.add(this.designBPfor_Strategy_Level1(7),new Rectangle(0,306,300,88));
	panelBPParent.add(panelBP,new Rectangle(0,60,300,600-60));

	overLayoutRoot.add(panelBPParent);
	overLayoutRoot.add(panelLCParent);
	overLayoutRoot.add(processArea);
	return overLayoutRoot;
}







/**
 * Wraps a business-process button in a 300x150 reference cell with a 10-unit inset, giving a
 * 280x110 button.
 */
public JPanel designBPfor_Strategy_Level1(int id){
	JPanel panelRoot =new JPanel(new CellLayout(new Dimension(300,150)));
	panelRoot.setOpaque(false);
	panelRoot.add(this.getButton_BusinessProcess(id),new Rectangle(10,20,280,110));
	return panelRoot;
	}

/**
 * Same as the strategy wrapper for the 400-wide operations region, giving a 380x110 button.
 */
public JPanel designBPfor_Operation_Level1(int id){
	JPanel panelRoot =new JPanel(new CellLayout(new Dimension(400,150)));
	panelRoot.setOpaque(false);
	panelRoot.add(this.getButton_BusinessProcess(id),new Rectangle(10,20,380,110));
	return panelRoot;
	}

/**
 * Mirrors getPanelStrategy for the 400-wide operations region, with life cycles 22–25 and business
 * processes 8–11. It does not set the mouse listener itself and relies on the calls made earlier.
 */
public JPanel getPanelOperation(){
	JOverLayoutPane overLayoutRoot=new JOverLayoutPane();
	OverlayLayout overlayLayout=new OverlayLayout(overLayoutRoot);
	overLayoutRoot.setLayout(overlayLayout);


	JPanel processArea= LittlePanelDesignerTAM.getButton(2,"ProcessArea");
	processArea.setLayout(new CellLayout(new Dimension(400,600)));

	JPanel panelLCParent=new JPanel(new CellLayout(new Dimension(400,600)));
	panelLCParent.setOpaque(false);
	JPanel panelLC=new JPanel();
	panelLC.setOpaque(false);
	panelLC.setLayout(new CellLayout(new Dimension(400,600)));
	panelLC.addMouseListener(new MouseEventRubish());

	LittlePanelDesignerTAM.setJPERegister(this.popupSelectablesPE);
	panelLC.add(LittlePanelDesignerTAM.getButton(22,LC_TO_POPUP),new Rectangle(4,1,95,595));
	panelLC.add(LittlePanelDesignerTAM.getButton(23,LC_TO_POPUP),new Rectangle(103,1,95,595));
	panelLC.add(LittlePanelDesignerTAM.getButton(24,LC_TO_POPUP),new Rectangle(202,1,95,595));
	panelLC.add(LittlePanelDesignerTAM.getButton(25,LC_TO_POPUP),new Rectangle(301,1,95,595));
	panelLCParent.add(panelLC,new Rectangle(0,25,400,595-20));

	JPanel panelBPParent =new JPanel(new CellLayout(new Dimension(400,600)));
	panelBPParent.setOpaque(false);
	JPanel panelBP=new JPanel();
	panelBP.setOpaque(false);
	panelBP.setBackground(new Color(50,30,56));
	panelBP.setLayout(new CellLayout(new Dimension(400,600-200)));
	panelBP.add(this.designBPfor_Operation_Level1(8),new Rectangle(0,6,400,88));
	panelBP.add(this.designBPfor_Operation_Level1(9),new Rectangle(0,106,400,88));
	panelBP.add(this.designBPfor_Operation_Level1(10),new Rectangle(0,206,400,88));
	panelBP.add(this.designBPfor_Operation_Level1(11),new Rectangle(0,306,400,88));
	panelBPParent.add(panelBP,new Rectangle(0,60,400,600-60));

	overLayoutRoot.add(panelBPParent);
	overLayoutRoot.add(panelLCParent);
	overLayoutRoot.add(processArea);

	return overLayoutRoot;
	}
/**
 * Builds a shadow-bordered button for process id from PE_Repository. The repository must return an
 * entity for the id, because its name is read at once.
 */
public JPanel getButton_BusinessProcess(int id){
		JPanel panelRoot =new JPanel(new GridLayout(1,1));
		panelRoot.setBorder(new ShadowBorderPanel(2,4));
		panelRoot.setOpaque(false);
		PE_Repository rep=PE_Repository.getInstance();
		ProcessEntity pe=rep.getProcessEntity(id);
		String sBuf = pe.getName();
		int chainLength=32;
		// Ids below 12 (the strategy and operations processes) pass 100 as the third MultiTextPane
		// argument; management ids pass 32.
		if(id<12)
		{ chainLength= 100;}


		MultiTextPane button= new MultiTextPane(sBuf," ",chainLength);
		button.setId(id);
		// The BP_TO_POPUP class makes mouseClicked treat this button as a popup trigger rather
		// than a direct selection.
		button.putClientProperty("class",BP_TO_POPUP);
		button.addMouseListener(this);
		this.popupSelectablesPE.put(new Integer(id),button);
		panelRoot.add(button);
		return panelRoot;
	}

	@Override
	public void setViewVisible(boolean verite) {
		this.visibleView=verite;
		panelSGP.setVisible(visibleView);
		this.repaint();
	}

	public boolean isViewVisible() {
		return this.visibleView;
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
	 * Handles a click on a MultiTextPane in one of two ways. A BP_TO_POPUP or LC_TO_POPUP button
	 * switches GUIManager's browse mode and opens its popup, or, for ids 12–18, fires a selection
	 * and returns. A button with a listed or null class fires a process-selected event with its
	 * id. Clicks on any other source close the popup.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		Object source= e.getSource();
		if(source instanceof MultiTextPane){
			MultiTextPane button=(MultiTextPane)source;

			Logger logger= Logger.getInstance();
			if(logger.getIslogging()>0)
			{logger.logMessage(	"Level1","mouse clicked","on boutton"+button.getId()+":"+button.getName());}

		if(BP_TO_POPUP.equals(button.getClientProperty("class"))|| LC_TO_POPUP.equals(button.getClientProperty("class")))
		{

			int id=button.getId();

			// Example: clicking button 6 calls browserByBP, then opens popup 6 if the map holds a
			// panel for it.
			if(id>3&& id<12)
			{GUIManager.getInstance().browserByBP();}
			if(id>18&& id<26)
			{GUIManager.getInstance().browseByLC();}

			if(id>11&& id<19)
			{
				ProcessBrowserEvent event = new ProcessBrowserEvent(this,id);
				fireProcessSelected(event);
				return;
			}

			JPanel panel=processIdToPopupBPandLC.get(new Integer(id));
			if(panel!=null)
			this.displayBP_LC_PopupPanel(id,panel);

		}//fin si on a cliqué sur le bouton d'un BP_TO_POPUP

			// The null test comes first so the following equals calls run on a non-null value.
			// Popup triggers carry BP_TO_POPUP or LC_TO_POPUP, which this list excludes, so they
			// never fire here.
			if((button.getClientProperty("class")==null)||(button.getClientProperty("class").equals("LittlePanelForPopup"))||(button.getClientProperty("class").equals("ProcessArea"))
			|| (button.getClientProperty("class").equals("LifeCycle"))|| button.getClientProperty("class").equals("BPPanelL2"))

			{

				int id=button.getId();

				logger= Logger.getInstance();
				if(logger.getIslogging()>0)
				{logger.logMessage(	"Level1","mouseClicked","sendProcessEvent: "+id);}

				ProcessBrowserEvent event = new ProcessBrowserEvent(this,id);
				fireProcessSelected(event);

			}
		}//fin de if(source instanceof MultiTextPane)
		else{
			// Clicking a background panel, for example a popup wrapper or a region, closes the
			// popup.
			this.closeBP_LC_PopupPanel();
		}



	}


	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	// Every close button built in designPopupPanelDesign and displayITIL reports here.
	if(e.getSource() instanceof CloseButton)
	{
		closeBP_LC_PopupPanel();
	}

	}
	@Override
	public void attributeSelected(ProcessBrowserEvent processBrowserEvent) {
	}

	@Override
	public void itemSelected(ProcessBrowserEvent processBrowserEvent) {
	}

	/**
	 * Walks the selected path from GUIManager and calls displayBP_LC_PopupPanel for each
	 * qualifying node. Each call replaces the previous popup, so the last qualifying node wins.
	 * Highlighting is likewise redone per node, leaving only the last node's buttons selected.
	 * Every node's user object must be a ProcessEntity.
	 */
	@Override
	public void processSelected(ProcessBrowserEvent processBrowserEvent) {

		this.deselectAllJButtons();
		this.closeBP_LC_PopupPanel();

		TreeNode[] nodesPath=GUIManager.getInstance().getSelectedProcessPath();
		for(int i=0;i<nodesPath.length;i++)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodesPath[i];
			ProcessEntity pe= (ProcessEntity)node.getUserObject();
			Integer id=((ProcessEntity)node.getUserObject()).getPE_ID();

			// Type 2 nodes open their popup when browsing by process; otherwise only ids 19–25 do.
			// Type 3 nodes always open theirs.
			if(pe.getType()==2){
				if(GUIManager.getInstance().isBrowseByProcess()){
					displayBP_LC_PopupPanel(id.intValue(),processIdToPopupBPandLC.get(new Integer(id.intValue())));
				}
				else{if((id.intValue()>18)&& (id.intValue()<26))
					displayBP_LC_PopupPanel(id.intValue(),processIdToPopupBPandLC.get(new Integer(id.intValue())));
				}
			}//fin si BusinessProcess
			if(pe.getType()==3){
				displayBP_LC_PopupPanel(id.intValue(),processIdToPopupBPandLC.get(new Integer(id.intValue())));
			}

			for(int e=0;e<lastSelectedButtons.size();e++){
				MultiTextPane theButton=(MultiTextPane)lastSelectedButtons.get(e);
				theButton.setSelected(false);
			}
			// Found buttons are cast to MultiTextPane, so only such components may carry a
			// matching "id" client property.
			ArrayList<JComponent> buttonsToSelect=getProcessButtons(id);
			for(int e=0;e<buttonsToSelect.size();e++){
				MultiTextPane theButton=(MultiTextPane)buttonsToSelect.get(e);
				theButton.setSelected(true);
			}
			lastSelectedButtons.clear();
			lastSelectedButtons.addAll(buttonsToSelect);
		}//fin parcours des PE remontée de l'abre
	}//fin de processSelected

	/**
	 * Collects every component inside the popup panels whose "id" client property equals the id as
	 * a string; for example, 7 matches "7". Buttons placed only in the main regions are not
	 * searched.
	 */
	private ArrayList<JComponent> getProcessButtons(Integer id){
		ArrayList<JComponent> toReturn=new ArrayList<JComponent>();
		Iterator iterator=this.processIdToPopupBPandLC.values().iterator();
		while(iterator.hasNext()){
			JComponent comp=(JComponent)iterator.next();
			ArrayList<JComponent> returned=getProcessButtons(comp,"id",""+id);
			toReturn.addAll(returned);
			}
		return toReturn;
	}

	/**
	 * Depth-first search that includes the panel itself and recurses into JComponent children
	 * only. A null panel yields an empty list.
	 */
	private ArrayList<JComponent> getProcessButtons(JComponent panel,Object property,Object value){
		ArrayList<JComponent> toReturn=new ArrayList<JComponent>();
		if(panel==null){
			return toReturn;
			}
		if((panel.getClientProperty(property)!=null) && (panel.getClientProperty(property).equals(value))){

			toReturn.add(panel);
			}
		for(int i=0;i<panel.getComponentCount();i++){
			Component comp=panel.getComponent(i);
			if(comp instanceof JComponent){
				toReturn.addAll(getProcessButtons((JComponent)panel.getComponent(i),property,value));
				}
			}
		return toReturn;
	}
/**
 * Recursively replaces an exact "class" value and reapplies the CSS4Swing stylesheet only to
 * components whose value changed. It descends into every Container, including non-JComponent ones.
 */
public void changeClassValue(Component component,String oldValue,String newValue)
	{
	if(component instanceof JComponent)
	{JComponent jComponent=(JComponent)component;
	if((jComponent.getClientProperty("class")!=null))
		if(jComponent.getClientProperty("class").equals(oldValue))
		{
			jComponent.putClientProperty("class",newValue);
			CSS4SwingManager.getInstance().applyCSSOnComponent(jComponent,CSS4SwingManager.getInstance().getCss());
		}
	}

	if(component instanceof Container)
		{
			Container theContainer = (Container)component;
			for(int i=0;i<theContainer.getComponentCount();i++)
			{
				this.changeClassValue(theContainer.getComponent(i),oldValue,newValue);
			}
			return;
		}
	return;

	}


public void navigateByBP() {
}

public void navigateByLC() {}
public void refresh() {}

/**
 * This synoptic reports no identifier and no label; both methods return null.
 */
@Override
public String getSynopticID() {
	return null;
}

@Override
public String getSynopticLabel() {
	return null;
}

}
