/*
 * Builds a fixed Swing diagram of a level-2 process map with a strategy area, an operations area
 * and a management strip, each made of panels from LittlePanelDesignerTAM and placed on CellLayout
 * grids. Mouse clicks on a MultiTextPane are turned into process events carrying that pane's id.
 * Selections coming back from GUIManager highlight the matching panes on the selected path, looked
 * up in a register table that this class hands to the designer. displayITIL swaps three management
 * panels for their ITIL counterparts, using fields that the management builders fill in. Because
 * of this, the constructor must finish before displayITIL is called.
 */
package galrora.presentation_layer.synoptic.tam;

import galrora.business.ProcessEntity;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.synoptic.AttributeProcess;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.RepaintManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import layout.CellLayout;
import layout.HorizontalCellLayoutAligner;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import view.IView;
import view.ViewEvent;

import widget.JOverLayoutPane;
import widget.MouseEventRubish;
import widget.MultiTextPane;

/**
 * Of the view and listener callbacks, only mouseClicked and processSelected do real work; the
 * others are empty or return fixed values.
 */
public class Level2TAM extends ProcessSynoptic implements IProcessBrowserEventListener,
IView, MouseListener{
	JPanel panelRoot;
	GridBagConstraints c;
	Dimension dim;

	RepaintManager repraintManger;
	int screenWidth;
	int frameWidth;
	int screenHeight;
	int frameHeight;

	private JLayeredPane lpane;
	private JPanel sgpPanel;

	/** A hashtable where are stored all level 2 clickable PE*/
	private Hashtable htSelectablesPE = new Hashtable();

	// components for ITIL layer 3
	private JPanel ITIL3_1;
	/**
	 * These overlay roots and panels are assigned only by getPA3_BP1, getPA3_BP2 and getPA3_BP3,
	 * and each call replaces them; displayITIL always works on the panels built most recently.
	 */
	private OverlayLayout overlayLayout3_1;
	public JPanel overLayoutRoot3_1;
	public JPanel overLayoutRoot3_2;
	private JPanel ITIL3_2;
	public JPanel overLayoutRoot3_3;
	private JPanel ITIL3_3;
	private JPanel panelBP_3_3;
	private JPanel panelBP_3_2;
	private JPanel  panelBP_3_1;

	/**
	 * Builds the whole diagram at once, so every panel exists and the ITIL fields are set before
	 * any event can arrive.
	 */
	public Level2TAM(GUIManager navManager) {
		// create the main panel of this L2 synoptic

		this.putClientProperty("id", "level2TAM");		

		// set an opaque white background
		setOpaque(true);
		setBackground(Color.WHITE);
		setLayout(new GridLayout(1,1));

		setPreferredSize(new Dimension(1100,850));

		// The designer is configured through static setters, so the listener, font and register
		// become shared state, set before every designer call made further down this constructor.
		LittlePanelDesignerTAM.setMouseListener(this);
		LittlePanelDesignerTAM.setSubProcessFont(new Font("Arial",
				Font.PLAIN, 9));

		// The register is this instance's htSelectablesPE, the same table that deselectAllJButtons
		// and processSelected read.
		LittlePanelDesignerTAM.setJPERegister(htSelectablesPE);				
		// The registration runs both ways: the manager's selections reach processSelected, and
		// this view's click events reach the manager; with a null manager neither link exists.
		if (navManager != null) {
			navManager.addProcessBrowserEventListener(this);
			this.addProcessBrowserEventListener(navManager);
		}

		// Panel Strategy
		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(700, 400)));
		panelRoot.setOpaque(true);
		panelRoot.setBackground(Color.WHITE);
		// Uses a logical 700x400 grid: strategy takes the left 300 units and operations the right
		// 400 units of the top 340 rows, and management spans the full width below, so 340 + 60
		// fills the 400 height.
		JPanel panelStrategy = designPanelStrategy();			
		panelRoot.add(panelStrategy, new Rectangle(0, 0, 300, 340));

		// Panel Operation
		JPanel panelOperations = designPanelOperation();
		panelRoot.add(panelOperations, new Rectangle(300, 0, 400, 340));

		// Panel Management
		JPanel panelManagement = disignPanelManagement();
		panelManagement.setOpaque(true);			
		panelRoot.add(panelManagement, new Rectangle(0, 340, 700, 60));

		add(panelRoot, c);

	}



	/**
	 * Every value in the register must be a MultiTextPane, or the cast throws ClassCastException;
	 * an empty register makes this a no-op.
	 */
	private void deselectAllJButtons(){
		Enumeration e = htSelectablesPE.elements();
		while (e.hasMoreElements()){
			MultiTextPane jb = (MultiTextPane)e.nextElement();
			jb.setSelected(false);
		}
	}

	// Container Management	
	public JPanel disignPanelManagement(){
		// Places the management process-area panel (id 3) and puts the business-process panels
		// inside it in a 600x200 container.
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(3,
				"ProcessArea");
		panelRoot.setLayout(new CellLayout(new Dimension(400, 400)));
		JPanel panelContainer = new JPanel(new CellLayout(new Dimension(600,
				200)));
		panelContainer.setOpaque(false);

		// The aligner lays these out in array order, so the on-screen order follows ids 13, 12,
		// 14, 16, 15, 18, not the builder numbering.
		Component []comps = { getPA3_BP2(), getPA3_BP1(), getPA3_BP3(),
				getPA3_BP5(), getPA3_BP4(), getPA3_BP6() };
		new HorizontalCellLayoutAligner(panelContainer, 95, 190).addLayoutComponents(comps);

		// Insets the container 3 units on the left and 80 from the top, so 3 + 393 leaves a 4-unit
		// right margin in the 400-wide area.
		panelRoot.add(panelContainer, new Rectangle(3, 80, 393, 300));
		return panelRoot;
	}


	/** Layer 3, Area: Management, first business process */
	public JPanel getPA3_BP1(){			
		// Wraps the business-process panel in an OverlayLayout root, so displayITIL can replace it
		// with the ITIL panel in the same spot.
		overLayoutRoot3_1 = new JPanel();
		overlayLayout3_1 = new OverlayLayout(overLayoutRoot3_1);
		overLayoutRoot3_1.setLayout(overlayLayout3_1);

		panelBP_3_1 = LittlePanelDesignerTAM.getButton(
				12, "BPPanelL2");
		panelBP_3_1.setLayout(new CellLayout(new Dimension(100, 100)));
		// The ITIL panel shares id 12 with the business-process panel but is not added here; it is
		// only kept in a field until displayITIL shows it.
		ITIL3_1 = LittlePanelDesignerTAM.getButton(12, "ITILPanel");
		ITIL3_1.setLayout(new CellLayout(new Dimension(100, 100)));
		// Puts the label at x 80 with width 20, so it fills the right edge of the 100-unit cell.
		ITIL3_1.add(new JLabel("ITIL"), new Rectangle(80, 0, 20, 18));
		ITIL3_1.addMouseListener(this);
		// Only the business-process panel is attached, so the diagram starts in non-ITIL mode.
		overLayoutRoot3_1.add(panelBP_3_1);
		return overLayoutRoot3_1;
	}

	/** Layer 3, Area: Management, second business process, with its ITIL panel */
	public JPanel getPA3_BP2(){
		// Works like getPA3_BP1 with id 13, except that the OverlayLayout is a local variable
		// rather than a field.
		overLayoutRoot3_2 = new JPanel();
		OverlayLayout  overlayLayout = new OverlayLayout(overLayoutRoot3_2);
		overLayoutRoot3_2.setLayout(overlayLayout);

		panelBP_3_2 = LittlePanelDesignerTAM.getButton(
				13, "BPPanelL2");
		panelBP_3_2.setLayout(new CellLayout(new Dimension(100, 100)));		

		ITIL3_2 = LittlePanelDesignerTAM.getButton(13, "ITILPanel");
		ITIL3_2.setLayout(new CellLayout(new Dimension(100, 100)));
		ITIL3_2.add(new JLabel("ITIL"), new Rectangle(80, 0, 20, 18));
		ITIL3_2.addMouseListener(this);

		overLayoutRoot3_2.add(panelBP_3_2);
		return overLayoutRoot3_2;
	}

	/** Layer 3, Area: Management, third business process */
	public JPanel getPA3_BP3(){
		// Works like getPA3_BP1 with id 14.
		overLayoutRoot3_3 = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot3_3);
		overLayoutRoot3_3.setLayout(overlayLayout);
		
		panelBP_3_3 = LittlePanelDesignerTAM.getButton(
				14, "BPPanelL2");
		panelBP_3_3.setLayout(new CellLayout(new Dimension(100, 100)));
		ITIL3_3 = LittlePanelDesignerTAM.getButton(14, "ITILPanel");
		ITIL3_3.setLayout(new CellLayout(new Dimension(100, 100)));
		ITIL3_3.add(new JLabel("ITIL"), new Rectangle(80, 0, 20, 18));
		ITIL3_3.addMouseListener(this);
		
		overLayoutRoot3_3.add(panelBP_3_3);
		
		
		
		return overLayoutRoot3_3;
	}

	/** Layer 3, Area: Management, fourth business process */
	public JPanel getPA3_BP4(){
		// Has no ITIL counterpart and no overlay root, so displayITIL leaves it unchanged.
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(15,
				"BPPanelL2");
		panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
		return panelRoot;
	}

	/** Layer 3, Area: Management, fifth business process */
	public JPanel getPA3_BP5(){
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(16,
				"BPPanelL2");
		panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
		return panelRoot;
	}

	/** Layer 3, Area: Management, business process panel with id 17 */
	public JPanel getPA3_BP_SER(){
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(17,
				"BPPanelL2");
		panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
		return panelRoot;
	}

	/** Layer 3, Area: Management, sixth business process */
	public JPanel getPA3_BP6(){
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(18,
				"BPPanelL2");
		panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
		return panelRoot;
	}

	/** Layer 3, Area: Management, business process panel with id 19 */
	public JPanel getPA3_BP7(){
		JPanel panelRoot = LittlePanelDesignerTAM.getButton(19,
				"BPPanelL2");
		panelRoot.setLayout(new CellLayout(new Dimension(100, 100)));
		return panelRoot;
	}

	/** This method design the Strategy Panel of the Level 2 Environment*/
	public JPanel designPanelStrategy() {

		// Stacks four transparent layers in one overlay; in Swing the child at index 0 is painted
		// on top, so the crossing panel covers the business processes, which cover the lifecycles,
		// which cover the process-area background.
		JOverLayoutPane overLayoutRoot = new JOverLayoutPane();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot);
		overLayoutRoot.setLayout(overlayLayout);
		JPanel processArea = LittlePanelDesignerTAM.getButton(1,
				"ProcessArea");
		processArea.setLayout(new CellLayout(new Dimension(300, 600)));

		// Parent panel for the lifecycles
		JPanel panelLCParent = new JPanel(new CellLayout(new Dimension(300, 600)));
		panelLCParent.setOpaque(false);

		// Panel for the lifecycles
		JPanel panelLC = new JPanel();

		panelLC.setOpaque(false);		
		panelLC.addMouseListener(new MouseEventRubish());
		panelLC.setLayout(new CellLayout(new Dimension(300, 600)));

		// The three lifecycle columns are 95 wide at x 4, 103 and 202, a step of 99 units; the
		// last ends at 297, inside the 300 width.
		panelLC.add(LittlePanelDesignerTAM.getButton(19,
				"LifeCycle"), new Rectangle(4, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTAM.getButton(20,
				"LifeCycle"), new Rectangle(103, 1, 95, 595));		
		panelLC.add(LittlePanelDesignerTAM.getButton(21,
				"LifeCycle"), new Rectangle(202, 1, 95, 595));

		// Lifecycles start at y 25, while business processes start lower at y 60, so the column
		// headers stay visible above the process rows.
		panelLCParent.add(panelLC, new Rectangle(0,25,300,575));


		// Panel which contain the businessProccess
		JPanel panelBPParent = new JPanel(new CellLayout(new Dimension(300, 600)));
		panelBPParent.setOpaque(false);

		// Real Business Process Panel
		JPanel panelBP = new JPanel(new CellLayout(new Dimension(300, 600)));
		panelBP.setOpaque(false);
		panelBP.setBackground(new Color(50, 30, 56));

		// The cell rectangles are looked up with the same ids, 4 to 7, that the builders give
		// their panels.
		panelBP.add(getPA1_BP1(), AttributeProcess.getCellLayoutRectangle(4));
		panelBP.add(getPA1_BP2(), AttributeProcess.getCellLayoutRectangle(5));
		panelBP.add(getPA1_BP3(), AttributeProcess.getCellLayoutRectangle(6));
		panelBP.add(getPA1_BP4(), AttributeProcess.getCellLayoutRectangle(7));

		panelBPParent.add(panelBP,new Rectangle(0,60, 300, 540));

		JPanel panelCrossing = new JPanel();
		panelCrossing.setOpaque(false);
		panelCrossing.setLayout(new CellLayout(new Dimension(300, 600)));
		// Panel 367 spans x 204 to 296, so it sits inside the third lifecycle column (202 to 297),
		// 185 units down.
		panelCrossing.add(
				LittlePanelDesignerTAM.getButton(367,
						"LittlePanel"), 
						new Rectangle( 204, 185, 92, 50));


		// This add order sets the overlay z-order described above; changing it changes which layer
		// is painted on top.
		overLayoutRoot.add(panelCrossing);
		overLayoutRoot.add(panelBPParent);
		overLayoutRoot.add(panelLCParent);
		overLayoutRoot.add(processArea);

		return overLayoutRoot;
	}


	/** Layer 2: Area: Strategy, first business process */
	public JPanel getPA1_BP1(){		

		// Frames a 300x60 row of three cells inside a 300x100 business-process panel, offset 13
		// units down so the frame's top band stays clear.
		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(4,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(300, 100)));		

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(300, 60)));
		panelRoot.setOpaque(false);
		// In the strategy builders the first argument is always 1, the second runs 1 to 3 across
		// the three columns, and the third is the business-process number.
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 1,
				1), new Rectangle(1, 13, 96, 35));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 2,
				1), new Rectangle(110, 13, 80, 35));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 3,
				1), new Rectangle(206, 0, 95, 60));

		panelRootParent.add(panelRoot, new Rectangle(3, 13, 294, 87));

		return panelRootParent;
	}

	/** Layer 2: Area: Strategy, second business process */
	public JPanel getPA1_BP2(){

		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(5,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(300, 100)));

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(300, 60)));
		panelRoot.setOpaque(false);
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 1,
				2), new Rectangle(10, 0, 80, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 2,
				2), new Rectangle(110, 0, 80, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 3,
				2), new Rectangle(206, 0, 95, 60));

		panelRootParent.add(panelRoot, new Rectangle(3, 16, 294, 85));



		return panelRootParent;
	}

	/** Layer 2: Area: Strategy, third business process */
	public JPanel getPA1_BP3(){

		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(6,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(300, 100)));

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(300, 60)));
		panelRoot.setOpaque(false);
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 1,
				3), new Rectangle(10, 15, 80, 30));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 2,
				3), new Rectangle(110, 15, 80, 30));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(1, 3,
				3), new Rectangle(206, 15, 95, 30));

		panelRootParent.add(panelRoot, new Rectangle(3, 14, 294, 86));

		return panelRootParent;
	}

	/** Layer 2: Area: Strategy, fourth business process */
	public JPanel getPA1_BP4(){
		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(7,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(300, 100)));

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(300, 60)));
		panelRoot.setOpaque(false);

		// Uses one LittlePanel (id 39) across the full 300-unit width in place of one cell per
		// column.
		panelRoot.add(LittlePanelDesignerTAM.getButton(
				39,
				"LittlePanel"), new Rectangle(0, 5, 300, 50));
		panelRootParent.add(panelRoot, new Rectangle(3, 15, 294, 85));

		return panelRootParent;
	}

	/** @return The Operations Panel of this environment*/
	public JPanel designPanelOperation() {

		// Uses the same layered stack as designPanelStrategy, widened to 400 units, with no
		// crossing layer.
		JOverLayoutPane overLayoutRoot = new JOverLayoutPane();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot);
		overLayoutRoot.setLayout(overlayLayout);
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(2,
				"ProcessArea");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));

		// Parent panel for the lifecycles
		JPanel panelLCParent = new JPanel(new CellLayout(new Dimension(400, 600)));
		panelLCParent.setOpaque(false);

		// The panel for the lifecycles
		JPanel panelLC = new JPanel();

		panelLC.setOpaque(false);
		panelLC.addMouseListener(new MouseEventRubish());
		panelLC.setLayout(new CellLayout(new Dimension(400, 600)));

		// The four columns keep the 99-unit step, at x 4, 103, 202 and 301; the last ends at 396,
		// inside the 400 width.
		panelLC.add(LittlePanelDesignerTAM.getButton(22,
				"LifeCycle"), new Rectangle(4, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTAM.getButton(23,
				"LifeCycle"), new Rectangle(103, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTAM.getButton(24,
				"LifeCycle"), new Rectangle(202, 1, 95, 595));
		panelLC.add(LittlePanelDesignerTAM.getButton(25,
				"LifeCycle"), new Rectangle(301, 1, 95, 595));

		panelLCParent.add(panelLC, new Rectangle(0,25,400,575));


		// The Panel for the Business Process
		JPanel panelBPParent = new JPanel(new CellLayout(new Dimension(400, 600)));
		panelBPParent.setOpaque(false);

		// The Panel which contain the Bussiness Proccess
		JPanel panelBP = new JPanel(new CellLayout(new Dimension(400, 600)));
		panelBP.setOpaque(false);
		panelBP.setBackground(new Color(50, 30, 56));

		// Rectangles are keyed by ids 8 to 11, matching the operations builders.
		panelBP.add(getPA2_BP1(), AttributeProcess.getCellLayoutRectangle(8));
		panelBP.add(getPA2_BP2(), AttributeProcess.getCellLayoutRectangle(9));
		panelBP.add(getPA2_BP3(), AttributeProcess.getCellLayoutRectangle(10));
		panelBP.add(getPA2_BP4(), AttributeProcess.getCellLayoutRectangle(11));

		panelBPParent.add(panelBP, new Rectangle(0,60, 400, 540));

		overLayoutRoot.add(panelBPParent);
		overLayoutRoot.add(panelLCParent);
		overLayoutRoot.add(panelProcessArea);
		return overLayoutRoot;
	}

	/** Layer 2: Area: Operations, first business process */
	public JPanel getPA2_BP1(){		

		// Its four cells start at x 0, 101, 202 and 304, roughly following the four lifecycle
		// columns.
		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(8,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(400, 100)));		

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 60)));
		panelRoot.setOpaque(false);


		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 1,
				1), new Rectangle(0, 13, 94, 35));
		// Band 49 spans x 101 to 398, which covers columns two to four above the cells; band 50
		// does the same below, at y 48 to 59.
		panelRoot.add(LittlePanelDesignerTAM.getButton(
				49,
				"LittlePanel"), new Rectangle(101, 0, 298, 12));

		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 2,
				1), new Rectangle(101, 13, 94, 35));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 3,
				1), new Rectangle(202, 13, 94, 35));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 4,
				1), new Rectangle(304, 13, 94, 35));


		panelRoot.add(LittlePanelDesignerTAM.getButton(
				50,
				"LittlePanel"), new Rectangle(101, 48, 298, 12));

		panelRootParent.add(panelRoot, new Rectangle(4, 13, 395, 87));

		return panelRootParent;
	}



	/** Layer 2: Area: Operations, second business process */
	public JPanel getPA2_BP2(){

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 60)));
		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(9,
				"BPPanelL2");

		panelRootParent.setLayout(new CellLayout(new Dimension(400, 100)));

		panelRoot.setOpaque(false);

		// The second cell is only 40 high, while the other three fill the full 60-unit row.
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 1,
				2), new Rectangle(0, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 2,
				2), new Rectangle(101, 0, 94, 40));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 3,
				2), new Rectangle(202, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 4,
				2), new Rectangle(304, 0, 94, 60));

		panelRootParent.add(panelRoot, new Rectangle(4, 13, 395, 87));

		return panelRootParent;
	}

	/** Layer 2: Area: Operations, third business process */
	public JPanel getPA2_BP3(){

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 60)));
		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(10,
				"BPPanelL2");

		panelRootParent.setLayout(new CellLayout(new Dimension(400, 100)));

		panelRoot.setOpaque(false);
		panelRoot.setBackground(new Color(255, 255, 255, 100));

		// The two middle cells run from y 10 to 48, leaving room for the 10-high bands above and
		// below them.
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 1,
				3), new Rectangle(0, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 2,
				3), new Rectangle(101, 10, 94, 39));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 3,
				3), new Rectangle(202, 10, 94, 39));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 4,
				3), new Rectangle(304, 0, 94, 44));

		// Bands 357 and 60 are 195 wide starting at x 101, so they cover only columns two and
		// three (101 to 295).
		panelRoot.add(LittlePanelDesignerTAM.getButton(
				357,
				"LittlePanel"), new Rectangle(101, 0, 195, 10));
		panelRoot.add(LittlePanelDesignerTAM.getButton(
				60,
				"LittlePanel"), new Rectangle(101, 49, 195, 10));

		panelRootParent.add(panelRoot, new Rectangle(4, 13, 395, 87));

		return panelRootParent;
	}

	/** Layer 2: Area: Operations, fourth business process */
	public JPanel getPA2_BP4(){

		JPanel panelRootParent = LittlePanelDesignerTAM.getButton(11,
				"BPPanelL2");
		panelRootParent.setLayout(new CellLayout(new Dimension(400, 100)));

		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(400, 60)));
		panelRoot.setOpaque(false);

		// Four equal 94x60 cells, with none spanning more than one column.
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 1,
				4), new Rectangle(0, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 2,
				4), new Rectangle(101, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 3,
				4), new Rectangle(202, 0, 94, 60));
		panelRoot.add(LittlePanelDesignerTAM.getLitlePanelDesign(2, 4,
				4), new Rectangle(304, 0, 94, 60));

		panelRootParent.add(panelRoot, new Rectangle(4, 13, 395, 87));

		return panelRootParent;
	}



	public void mouseDragged(MouseEvent e) {}	
	public void mouseEntered(MouseEvent e) {}	
	public void mouseExited(MouseEvent e) {}

	public void mouseClicked(MouseEvent e) {

		// Only clicks whose source is a MultiTextPane produce an event; clicks on any other
		// component that has this listener are ignored.
		final Object source = e.getSource();
		if(source instanceof MultiTextPane) {				
			MultiTextPane button = (MultiTextPane)source;							

			int id = button.getId();			
			// Sends the pane's id to the registered process-browser listeners, which include the
			// GUIManager when one was given to the constructor.
			super.sendProcessEvent(this, id);

		}
	}

	public void mousePressed(MouseEvent mouseEvent) { }
	public void mouseReleased(MouseEvent mouseEvent) { }
	/**
	 * Visibility is not tracked: the argument is ignored, and isViewVisible always reports true.
	 */
	public void setViewVisible(boolean b) {
	}

	public boolean isViewVisible() {
		return true;
	}

	public void closedViewPerformed(ViewEvent event) {
	}

	public void displayedViewPerformed(ViewEvent event) {
	}

	public void fireClosedViewEvent(ViewEvent viewEvent) {
	}

	public void fireDisplayedViewEvent(ViewEvent viewEvent) {
	}

	/**
	 * Attribute and item selections are ignored; only process selections change this view.
	 */
	public void attributeSelected(ProcessBrowserEvent event) {
	}

	public void itemSelected(ProcessBrowserEvent event) {
	}	

	public void processSelected(ProcessBrowserEvent event) {
		// find the path to the selected PE
		deselectAllJButtons();
		// Highlights are cleared first, so only entities on the new path end up selected. Each
		// path node must be a DefaultMutableTreeNode holding a ProcessEntity, or the casts throw.
		// For example, a path with ids 2, 9 and 52 selects only pane 52.
		TreeNode []nodesPath = GUIManager.getInstance().getSelectedProcessPath();	
		for(int i=0; i< nodesPath.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			Integer id = ((ProcessEntity)node.getUserObject()).getPE_ID();

			// Ids with no registered pane return null and are skipped.
			MultiTextPane jpe = (MultiTextPane)htSelectablesPE.get(id);		
			// ids up to 25 (areas, business processes, lifecycles) are never marked selected
			if((jpe != null) && (jpe.getId() > 25))
				jpe.setSelected(true);			
		}

		// Updates the selected entity's pane so its text matches the entity's current name; the
		// equals check skips the update when the text is already the same.
		String name = GUIManager.getInstance().getSelectedProcessEntity().getName();			
		MultiTextPane jpe = (MultiTextPane)htSelectablesPE.get(GUIManager.getInstance().getSelectedProcessEntity().getPE_ID());
		if((jpe != null) && (!jpe.getMultiText().equals(name)))		
			jpe.setMultiText(name);

	}


	/**
	 * Both navigation modes are no-ops in this view.
	 */
	public void navigateByBP() {
	}

	public void navigateByLC() {
	}

	/** Display the overlayed ITIL panel*/
	public void displayITIL(boolean display) {
		// Swaps the three management overlays between their business-process panels and their ITIL
		// panels; the fields must already be set, so the constructor must have run first.
		if (display){
			// remove BP Panel
			overLayoutRoot3_3.remove(panelBP_3_3);
			overLayoutRoot3_2.remove(panelBP_3_2);
			overLayoutRoot3_1.remove(panelBP_3_1);
			// Calling with the same argument twice still leaves one child per root, because remove
			// ignores components that are not children, and add first detaches a component from
			// its current parent.
			overLayoutRoot3_1.add(ITIL3_1, 0);
			overLayoutRoot3_2.add(ITIL3_2, 0);
			overLayoutRoot3_3.add(ITIL3_3, 0);

		}else{
			// Remove ITIL panel
			overLayoutRoot3_1.remove(ITIL3_1);
			overLayoutRoot3_2.remove(ITIL3_2);
			overLayoutRoot3_3.remove(ITIL3_3);
			// Display
			overLayoutRoot3_3.add(panelBP_3_3);
			overLayoutRoot3_2.add(panelBP_3_2);
			overLayoutRoot3_1.add(panelBP_3_1);

		}

		// Adding and removing children does not re-lay out a container that is already shown, so
		// each root is validated and repainted to show the swap.
		overLayoutRoot3_1.validate();
		overLayoutRoot3_1.repaint();

		overLayoutRoot3_2.validate();
		overLayoutRoot3_2.repaint();

		overLayoutRoot3_3.validate();
		overLayoutRoot3_3.repaint();

	}

	/**
	 * Does nothing; the diagram is fixed once built.
	 */
	public void refresh() {

	}


	/**
	 * Sub-views are not supported, so showing or hiding one has no effect.
	 */
	@Override
	public void displaySubView(String subViewName) {

	}




	@Override
	public void hideSubView(String subViewName) {

	}




	/**
	 * Both the synoptic id and the label are returned as null.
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
