/*
 * Builds a fixed Swing diagram of level-2 business process boxes and turns user clicks and
 * process-tree selections into process events and highlighting. The constructor first gives
 * LittlePanelDesignerTOM this view as mouse listener, a font and the htSelectablesPE table, and
 * only then calls the design methods, so every box they create is built with those settings. It
 * places three areas in one CellLayout panel: strategy and operations side by side on top, with
 * management spanning the width below. Each area and box comes from
 * LittlePanelDesignerTOM.getButton with an integer id. mouseClicked forwards a clicked pane's id
 * through sendProcessEvent. processSelected highlights panes on the selected tree path, and
 * displayITIL swaps three management boxes between their normal and ITIL panels.
 */
package galrora.presentation_layer.synoptic.etom;

import I18N.I18nManager;

import galrora.business.ProcessEntity;
import galrora.presentation_layer.GUIManager;
import galrora.utils.logging.Logger;

import java.awt.Color;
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import layout.CellLayout;

import synoptic.ProcessSynoptic;
import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

import view.IView;
import view.ViewEvent;

import widget.MultiTextPane;

/**
 * This Class displays all process level 2 states (Business Process)	<br>
 * 
 */
public class Level2View_V4_0 extends ProcessSynoptic implements IProcessBrowserEventListener,
		IView, MouseListener
{

	JPanel panelRoot;

	GridBagConstraints c;
	Dimension dim;
	int screenWidth, frameWidth;
	int screenHeight, frameHeight;

	private JLayeredPane lpane;
	private JPanel sgpPanel;
	/**
	 * Maps a process id to its MultiTextPane; the constructor hands this table to
	 * LittlePanelDesignerTOM, and processSelected and deselectAllJButtons read it, casting each
	 * value to MultiTextPane.
	 */
	private Hashtable htSelectablesPE = new Hashtable();

	public Level2View_V4_0()
	{
		super();

		// Initialize attributes of the panel
		this.setOpaque( true );
		this.setBackground( Color.WHITE );
		// A 1x1 GridLayout makes the single root panel fill the whole view, so the constraints
		// object passed to add below has no effect on placement.
		this.setLayout( new GridLayout( 1, 1 ) );
		this.setPreferredSize( new Dimension( 1100, 850 ) );
		LittlePanelDesignerTOM.setMouseListener( this );
		LittlePanelDesignerTOM.setSubProcessFont( new Font( "Arial", Font.PLAIN, 9 ) );
		LittlePanelDesignerTOM.setJPERegister( this.htSelectablesPE );

		// This local panel shadows the panelRoot field, which the constructor leaves unassigned.
		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 200, 400 ) ) );

		panelRoot.setOpaque( true );
		panelRoot.setBackground( Color.WHITE );

		// Each rectangle places its child on the 200x400 CellLayout grid: strategy at x 0–90 and
		// operations at x 90–200 share the top 290 units, and management spans the full width from
		// y 290.
		JPanel panelStrategy = designPanelStrategy();
		panelRoot.add( panelStrategy, new Rectangle( 0, 0, 90, 290 ) );

		JPanel panelOperations = designPanelOperation();
		panelRoot.add( panelOperations, new Rectangle( 90, 0, 110, 290 ) );
		JPanel panelManagement = disignPanelManagement();
		panelManagement.setOpaque( true );
		panelRoot.add( panelManagement, new Rectangle( 0, 290, 200, 105 ) );

		// Insertion into this view
		this.add( panelRoot, this.c );
	}

	/**
	 * Clears the selected flag on every registered pane, so processSelected can mark only the
	 * panes on the current path.
	 */
	private void deselectAllJButtons()
	{
		Enumeration e = this.htSelectablesPE.elements();
		while( e.hasMoreElements() )
		{
			MultiTextPane jb = (MultiTextPane) e.nextElement();
			jb.setSelected( false );
		}
	}

	/**
	 * Builds management area id 3. It holds two rows of boxes in a 400x400 grid: row one at y 0
	 * holds boxes 12–15 and row two at y 200 holds boxes 16–18, each 190 high. The container is
	 * placed at y 50, leaving the top of the area free above the boxes.
	 */
	public JPanel disignPanelManagement()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 3, "ProcessArea", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 400, 400 ) ) );
		JPanel panelContainer = new JPanel( new CellLayout( new Dimension( 400, 400 ) ) );
		panelContainer.setOpaque( false );

		panelContainer.add( getBP_3_1(), new Rectangle( 0, 0, 100, 190 ) );
		panelContainer.add( getBP_3_2(), new Rectangle( 101, 0, 100, 190 ) );
		panelContainer.add( getBP_3_3(), new Rectangle( 202, 0, 127, 190 ) );
		panelContainer.add( getBP_RDT(), new Rectangle( 330, 0, 70, 190 ) );

		panelContainer.add( getBP_FAM(), new Rectangle( 0, 200, 92, 190 ) );
		panelContainer.add( getBP_SER(), new Rectangle( 93, 200, 174, 190 ) );
		panelContainer.add( getBP_HRM(), new Rectangle( 268, 200, 132, 190 ) );

		panelRoot.add( panelContainer, new Rectangle( 3, 50, 393, 350 ) );

		return panelRoot;
	}

	private OverlayLayout overlayLayout3_1;

	/**
	 * Each overlay root is created by its getBP_3_x method and holds either the plain BP panel or
	 * its ITIL twin; it stays null until that method runs, and displayITIL swaps the child inside
	 * it.
	 */
	public JPanel overLayoutRoot3_1;
	public JPanel overLayoutRoot3_2;
	private JPanel ITIL3_1;

	/**
	 * Builds two alternative panels for box id 12: a plain panel and an ITIL panel marked with an
	 * "ITIL" label in its top-right corner. Only the plain panel goes into the overlay root now;
	 * the ITIL panel waits for displayITIL(true). Calling this again replaces the fields, and
	 * displayITIL then acts on the newest panels.
	 */
	public JPanel getBP_3_1()
	{
		overLayoutRoot3_1 = new JPanel();
		this.overlayLayout3_1 = new OverlayLayout( overLayoutRoot3_1 );
		overLayoutRoot3_1.setLayout( this.overlayLayout3_1 );
		this.panelBP_3_1 = LittlePanelDesignerTOM.getButton( 12, "BPPanelL2", "" );
		this.panelBP_3_1.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		// The inner design panel for management box 1 is disabled; the same (3, 1, 1) arguments
		// are used for its ITIL variant further down.
		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 1 );
		panel.setEnabled( false );
		this.panelBP_3_1.add( panel, new Rectangle( 0, 0, 100, 100 ) );

		this.ITIL3_1 = LittlePanelDesignerTOM.getButton( 12, "ITILPanel", "" );
		this.ITIL3_1.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		this.ITIL3_1.add( new JLabel( "ITIL" ), new Rectangle( 80, 0, 20, 18 ) );

		panel = LittlePanelDesignerTOM.getLitlePanelDesignITIL( 3, 1, 1 );
		panel.setEnabled( false );

		this.ITIL3_1.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		// The ITIL panel gets this view as a mouse listener directly. Its clicks reach
		// mouseClicked, which acts only when the source is a MultiTextPane.
		this.ITIL3_1.addMouseListener( this );
		overLayoutRoot3_1.add( this.panelBP_3_1 );
		
		return overLayoutRoot3_1;
	}

	private JPanel ITIL3_2;

	/**
	 * Same pattern as getBP_3_1 for box id 13, using design arguments (3, 1, 2) and a local
	 * OverlayLayout.
	 */
	public JPanel getBP_3_2()
	{
		overLayoutRoot3_2 = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout( overLayoutRoot3_2 );
		overLayoutRoot3_2.setLayout( overlayLayout );
		this.panelBP_3_2 = LittlePanelDesignerTOM.getButton( 13, "BPPanelL2", "" );
		this.panelBP_3_2.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 2 );
		panel.setEnabled( false );
		this.panelBP_3_2.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		this.ITIL3_2 = LittlePanelDesignerTOM.getButton( 13, "ITILPanel", "" );
		this.ITIL3_2.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		this.ITIL3_2.add( new JLabel( "ITIL" ), new Rectangle( 80, 0, 20, 18 ) );
		panel = LittlePanelDesignerTOM.getLitlePanelDesignITIL( 3, 1, 2 );
		panel.setEnabled( false );

		this.ITIL3_2.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		this.ITIL3_2.addMouseListener( this );
		overLayoutRoot3_2.add( this.panelBP_3_2 );
		
		return overLayoutRoot3_2;
	}

	public JPanel overLayoutRoot3_3;
	private JPanel ITIL3_3;

	/**
	 * Same pattern as getBP_3_1 for box id 14, using design arguments (3, 1, 3).
	 */
	public JPanel getBP_3_3()
	{
		overLayoutRoot3_3 = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout( overLayoutRoot3_3 );
		overLayoutRoot3_3.setLayout( overlayLayout );
		this.panelBP_3_3 = LittlePanelDesignerTOM.getButton( 14, "BPPanelL2", "" );
		this.panelBP_3_3.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 3 );
		panel.setEnabled( false );
		this.panelBP_3_3.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		this.ITIL3_3 = LittlePanelDesignerTOM.getButton( 14, "ITILPanel", "" );
		this.ITIL3_3.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );
		this.ITIL3_3.add( new JLabel( "ITIL" ), new Rectangle( 80, 0, 20, 18 ) );
		panel = LittlePanelDesignerTOM.getLitlePanelDesignITIL( 3, 1, 3 );
		panel.setEnabled( false );
		this.ITIL3_3.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		this.ITIL3_3.addMouseListener( this );
		overLayoutRoot3_3.add( this.panelBP_3_3 );
		
		return overLayoutRoot3_3;
	}

	/**
	 * Builds box 15 with a single disabled design panel and no ITIL variant, so displayITIL never
	 * changes it; boxes 16–19 below follow the same shape with design index 5–8.
	 */
	public JPanel getBP_RDT()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 15, "BPPanelL2", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );

		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 4 );
		panel.setEnabled( false );
		panelRoot.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		return panelRoot;
	}

	public JPanel getBP_FAM()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 16, "BPPanelL2", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );

		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 5 );
		panel.setEnabled( false );

		panelRoot.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		return panelRoot;
	}

	public JPanel getBP_SER()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 17, "BPPanelL2", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );

		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 6 );
		panel.setEnabled( false );

		panelRoot.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		return panelRoot;
	}

	public JPanel getBP_HRM()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 18, "BPPanelL2", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );

		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 7 );
		panel.setEnabled( false );

		panelRoot.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		return panelRoot;
	}

	public JPanel getBP_DRS()
	{
		JPanel panelRoot = LittlePanelDesignerTOM.getButton( 19, "BPPanelL2", "" );
		panelRoot.setLayout( new CellLayout( new Dimension( 100, 100 ) ) );

		JPanel panel = LittlePanelDesignerTOM.getLitlePanelDesign( 3, 1, 8 );
		panel.setEnabled( false );

		panelRoot.add( panel, new Rectangle( 0, 0, 100, 100 ) );
		return panelRoot;
	}

	private JPanel panelBP_3_3;
	private JPanel panelBP_3_2;
	private JPanel panelBP_3_1;

	/**
	 * Stacks three layers in an OverlayLayout. Swing paints the child at index 0 last, so the box
	 * layer added first lies on top, the lifecycle columns lie in the middle, and the area-1
	 * background lies at the bottom. Swapping these add calls would hide the boxes behind the
	 * background.
	 */
	public JPanel designPanelStrategy()
	{
		JPanel overLayoutRoot = new JPanel();
		OverlayLayout overlayLayout = new OverlayLayout( overLayoutRoot );
		overLayoutRoot.setLayout( overlayLayout );

		JPanel processArea = LittlePanelDesignerTOM.getButton( 1, "ProcessArea", "" );
		processArea.setLayout( new CellLayout( new Dimension( 300, 600 ) ) );

		JPanel panelLCParent = new JPanel( new CellLayout( new Dimension( 300, 600 ) ) );
		panelLCParent.setOpaque( false );
		JPanel panelLC = new JPanel();
		panelLC.setOpaque( false );
		panelLC.setLayout( new CellLayout( new Dimension( 300, 600 ) ) );

		// Three lifecycle columns, ids 19–21, start at x 4, 103 and 202 and step 99 apart. The box
		// cells in getBP_Marketing and its siblings sit at x 1, 102 and 204, which line them up
		// with these columns.
		panelLC.add( LittlePanelDesignerTOM.getButton( 19, "LifeCycle", "" ),
			new Rectangle( 4, 1, 95, 595 ) );
		panelLC.add( LittlePanelDesignerTOM.getButton( 20, "LifeCycle", "" ),
			new Rectangle( 103, 1, 95, 595 ) );
		panelLC.add( LittlePanelDesignerTOM.getButton( 21, "LifeCycle", "" ),
			new Rectangle( 202, 1, 95, 595 ) );

		// The columns start at y 25 and the box layer at y 60, so the column tops show above the
		// first box.
		panelLCParent.add( panelLC, new Rectangle( 0, 25, 300, 575 ) );
		JPanel panelBPParent = new JPanel( new CellLayout( new Dimension( 300, 600 ) ) );
		panelBPParent.setOpaque( false );

		JPanel panelBP = new JPanel( new CellLayout( new Dimension( 300, 600 ) ) );
		panelBP.setOpaque( false );
		panelBP.setBackground( new Color( 50, 30, 56 ) );

		// Box positions come from getCellLayoutRectangle; ids 4–7 stack vertically with a 5-unit
		// gap.
		panelBP.add( getBP_Marketing(), getCellLayoutRectangle( 4 ) );
		panelBP.add( getBP_SDS(), getCellLayoutRectangle( 5 ) );
		panelBP.add( getBP_RDM(), getCellLayoutRectangle( 6 ) );
		panelBP.add( getBP_SCD(), getCellLayoutRectangle( 7 ) );

		panelBPParent.add( panelBP, new Rectangle( 0, 60, 300, 540 ) );

		overLayoutRoot.add( panelBPParent );
		overLayoutRoot.add( panelLCParent );
		overLayoutRoot.add( processArea );
		
		return overLayoutRoot;
	}

	/**
	 * Builds box 4 as a 300x100 grid. It holds three design cells whose first argument is the area
	 * (1), whose second steps 1–3 with the column, and whose third is the box's order in the area
	 * (1). The inner row sits at y 13 inside the box.
	 */
	public JPanel getBP_Marketing()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 4, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 300, 100 ) ) );

		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 300, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 1, 1 ),
			new Rectangle( 1, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 2, 1 ),
			new Rectangle( 102, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 3, 1 ),
			new Rectangle( 204, 0, 96, 60 ) );

		panelRootParent.add( panelRoot, new Rectangle( 3, 13, 294, 87 ) );

		return panelRootParent;
	}

	/**
	 * Same layout as getBP_Marketing for box 5 with order 2, with the inner row at y 16.
	 */
	public JPanel getBP_SDS()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 5, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 300, 100 ) ) );

		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 300, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 1, 2 ),
			new Rectangle( 1, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 2, 2 ),
			new Rectangle( 102, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 3, 2 ),
			new Rectangle( 204, 0, 96, 60 ) );
		panelRootParent.add( panelRoot, new Rectangle( 3, 16, 294, 85 ) );

		return panelRootParent;
	}

	/**
	 * Same layout for box 6 with order 3, with the inner row at y 14.
	 */
	public JPanel getBP_RDM()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 6, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 300, 100 ) ) );

		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 300, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 1, 3 ),
			new Rectangle( 1, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 2, 3 ),
			new Rectangle( 102, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 3, 3 ),
			new Rectangle( 204, 0, 96, 60 ) );
		panelRootParent.add( panelRoot, new Rectangle( 3, 14, 294, 86 ) );

		return panelRootParent;
	}

	/**
	 * Same layout for box 7 with order 4, with the inner row at y 15.
	 */
	public JPanel getBP_SCD()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 7, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 300, 100 ) ) );

		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 300, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 1, 4 ),
			new Rectangle( 1, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 2, 4 ),
			new Rectangle( 102, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 1, 3, 4 ),
			new Rectangle( 204, 0, 96, 60 ) );
		panelRootParent.add( panelRoot, new Rectangle( 3, 15, 294, 85 ) );

		return panelRootParent;
	}

	/**
	 * Mirrors designPanelStrategy for area 2 on a 400-wide grid. It has four lifecycle columns,
	 * ids 22–25 at x 4, 103, 202 and 301, and boxes 8–11. The same add order keeps the box layer
	 * on top.
	 */
	public JPanel designPanelOperation()
	{
		JPanel overLayoutRoot = new JPanel();

		OverlayLayout overlayLayout = new OverlayLayout( overLayoutRoot );
		overLayoutRoot.setLayout( overlayLayout );

		JPanel panelProcessArea = LittlePanelDesignerTOM.getButton( 2, "ProcessArea", "" );
		panelProcessArea.setLayout( new CellLayout( new Dimension( 400, 600 ) ) );
		JPanel panelLCParent = new JPanel( new CellLayout( new Dimension( 400, 600 ) ) );
		panelLCParent.setOpaque( false );
		JPanel panelLC = new JPanel();
		panelLC.setOpaque( false );
		panelLC.setLayout( new CellLayout( new Dimension( 400, 600 ) ) );

		panelLC.add( LittlePanelDesignerTOM.getButton( 22, "LifeCycle", "" ),
			new Rectangle( 4, 1, 95, 595 ) );
		panelLC.add( LittlePanelDesignerTOM.getButton( 23, "LifeCycle", "" ),
			new Rectangle( 103, 1, 95, 595 ) );
		panelLC.add( LittlePanelDesignerTOM.getButton( 24, "LifeCycle", "" ),
			new Rectangle( 202, 1, 95, 595 ) );
		panelLC.add( LittlePanelDesignerTOM.getButton( 25, "LifeCycle", "" ),
			new Rectangle( 301, 1, 95, 595 ) );

		panelLCParent.add( panelLC, new Rectangle( 0, 25, 400, 575 ) );

		JPanel panelBPParent = new JPanel( new CellLayout( new Dimension( 400, 600 ) ) );
		panelBPParent.setOpaque( false );
		JPanel panelBP = new JPanel( new CellLayout( new Dimension( 400, 600 ) ) );
		panelBP.setOpaque( false );
		panelBP.setBackground( new Color( 50, 30, 56 ) );

		panelBP.add( getBP_CRM(), getCellLayoutRectangle( 8 ) );
		panelBP.add( getBP_SMO(), getCellLayoutRectangle( 9 ) );
		panelBP.add( getBP_RMO(), getCellLayoutRectangle( 10 ) );
		panelBP.add( getBP_SRM(), getCellLayoutRectangle( 11 ) );
		panelBPParent.add( panelBP, new Rectangle( 0, 60, 400, 540 ) );

		overLayoutRoot.add( panelBPParent );
		overLayoutRoot.add( panelLCParent );
		overLayoutRoot.add( panelProcessArea );

		return overLayoutRoot;
	}

	/**
	 * Box 8 has a full-height first cell. Over the other three columns, strip 49 runs along the
	 * top at y 0 and strip 50 along the bottom at y 48, each 296 wide and 12 high. The three
	 * design cells between them are only 38 high so that they fit.
	 */
	public JPanel getBP_CRM()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 8, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 400, 100 ) ) );
		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 400, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 1, 1 ),
			new Rectangle( 0, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getButton( 49, "LittlePanel", "" ),
			new Rectangle( 102, 0, 296, 12 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 2, 1 ),
			new Rectangle( 102, 11, 94, 38 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 3, 1 ),
			new Rectangle( 202, 10, 96, 38 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 4, 1 ),
			new Rectangle( 304, 11, 94, 38 ) );
		panelRoot.add( LittlePanelDesignerTOM.getButton( 50, "LittlePanel", "" ),
			new Rectangle( 102, 48, 296, 12 ) );
		panelRootParent.add( panelRoot, new Rectangle( 5, 13, 393, 87 ) );

		return panelRootParent;
	}

	/**
	 * Box 9 has four equal 60-high cells with no strips.
	 */
	public JPanel getBP_SMO()
	{
		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 400, 60 ) ) );
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 9, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 400, 100 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 1, 2 ),
			new Rectangle( 0, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 2, 2 ),
			new Rectangle( 102, 0, 94, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 3, 2 ),
			new Rectangle( 202, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 4, 2 ),
			new Rectangle( 302, 0, 96, 60 ) );
		panelRootParent.add( panelRoot, new Rectangle( 5, 15, 390, 85 ) );

		return panelRootParent;
	}

	/**
	 * Box 10 shortens columns 2–4 to 44 units so that strip 60 fits underneath at y 43, spanning
	 * those columns.
	 */
	public JPanel getBP_RMO()
	{
		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 400, 60 ) ) );
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 10, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 400, 100 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.setBackground( new Color( 255, 255, 255, 100 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 1, 3 ),
			new Rectangle( 0, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 2, 3 ),
			new Rectangle( 102, 0, 94, 44 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 3, 3 ),
			new Rectangle( 202, 0, 96, 44 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 4, 3 ),
			new Rectangle( 302, 0, 96, 44 ) );
		panelRoot.add( LittlePanelDesignerTOM.getButton( 60, "LittlePanel", "" ),
			new Rectangle( 104, 43, 295, 16 ) );
		panelRootParent.add( panelRoot, new Rectangle( 5, 14, 390, 86 ) );

		return panelRootParent;
	}

	/**
	 * Box 11 uses the same scheme as box 10, with strip 66 at y 42 below cells of height 43–46.
	 */
	public JPanel getBP_SRM()
	{
		JPanel panelRootParent = LittlePanelDesignerTOM.getButton( 11, "BPPanelL2", "" );
		panelRootParent.setLayout( new CellLayout( new Dimension( 400, 100 ) ) );
		JPanel panelRoot = new JPanel( new CellLayout( new Dimension( 400, 60 ) ) );
		panelRoot.setOpaque( false );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 1, 4 ),
			new Rectangle( 0, 0, 96, 60 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 2, 4 ),
			new Rectangle( 102, 0, 94, 46 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 3, 4 ),
			new Rectangle( 202, 1, 96, 43 ) );
		panelRoot.add( LittlePanelDesignerTOM.getLitlePanelDesign( 2, 4, 4 ),
			new Rectangle( 302, 0, 96, 46 ) );

		panelRoot.add( LittlePanelDesignerTOM.getButton( 66, "LittlePanel", "" ),
			new Rectangle( 102, 42, 296, 16 ) );
		panelRootParent.add( panelRoot, new Rectangle( 5, 15, 390, 85 ) );

		return panelRootParent;
	}

	public void mouseDragged( MouseEvent e )
	{
	}

	@Override
	public void mouseEntered( MouseEvent e )
	{
	}

	@Override
	public void mouseExited( MouseEvent e )
	{
	}

	/**
	 * Ignores any source that is not a MultiTextPane. For a pane, it reads the pane's id, logs it
	 * twice when logging is on, and passes this view and the id to
	 * ProcessSynoptic.sendProcessEvent.
	 */
	@Override
	public void mouseClicked( MouseEvent e ) // All
	// launch
	// process
	// events
	{
		Object source = e.getSource();
		if( source instanceof MultiTextPane )
		{
			MultiTextPane button = (MultiTextPane) source;
			int id = button.getId().intValue();
			Logger logger = Logger.getInstance();
			if( logger.getIslogging() > 0 )
			{
				logger.logMessage( "Level2", "mouseClicked", "process: " + id );
				logger.logMessage( "Level2", "mouseClicked", "sendProcessEvent: " + id );
			}
			super.sendProcessEvent( this, id );

		}
	}

	@Override
	public void mousePressed( MouseEvent mouseEvent )
	{}

	@Override
	public void mouseReleased( MouseEvent mouseEvent )
	{}

	@Override
	public void setViewVisible( boolean visible )
	{}

	/**
	 * Reports visible on every call, whatever setViewVisible was given, since that method stores
	 * nothing.
	 */
	public boolean isViewVisible()
	{
		return true;
	}

	public void closedViewPerformed( ViewEvent event )
	{}

	public void displayedViewPerformed( ViewEvent event )
	{}

	public void fireClosedViewEvent( ViewEvent viewEvent )
	{}

	public void fireDisplayedViewEvent( ViewEvent viewEvent )
	{}

	@Override
	public void attributeSelected( ProcessBrowserEvent event )
	{}

	@Override
	public void itemSelected( ProcessBrowserEvent event )
	{}

	/**
	 * Clears all selections, then walks the tree path GUIManager reports, from its first node to
	 * its last, and looks up each node's process id in htSelectablesPE. The path must be non-null
	 * and every node's user object must be a ProcessEntity, or the casts throw.
	 */
	@Override
	public void processSelected( ProcessBrowserEvent event )
	{
		deselectAllJButtons();
		TreeNode[] nodesPath = GUIManager.getInstance().getSelectedProcessPath();
		for( int i = 0; i < nodesPath.length; i++ )
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			Integer id = ( (ProcessEntity) node.getUserObject() ).getPE_ID();
			MultiTextPane jpe = (MultiTextPane) this.htSelectablesPE.get( id );
			// Ids 1–25 are used in this view for areas, boxes and lifecycle columns, so those
			// panes are never highlighted. Strip ids such as 49, 50, 60 and 66, and any other
			// registered id above 25, can be.
			if( jpe != null && jpe.getId().intValue() > 25 )
				jpe.setSelected( true );
		}
	}

	public void navigateByBP()
	{}

	public void navigateByLC()
	{}

	/**
	 * Requires getBP_3_1 through getBP_3_3 to have run (the constructor does this), otherwise the
	 * overlay roots are null. Calling it twice with the same flag leaves one child per root.
	 * Removing a component that is not a child does nothing, and adding a component already in the
	 * same parent moves it instead of duplicating it.
	 */
	public void displayITIL( boolean display )
	{
		if( display )
		{
			overLayoutRoot3_3.remove( this.panelBP_3_3 );
			overLayoutRoot3_2.remove( this.panelBP_3_2 );
			overLayoutRoot3_1.remove( this.panelBP_3_1 );
			// Index 0 puts the ITIL panel on top within the overlay.
			overLayoutRoot3_1.add( this.ITIL3_1, 0 );
			overLayoutRoot3_2.add( this.ITIL3_2, 0 );
			overLayoutRoot3_3.add( this.ITIL3_3, 0 );
		}
		else
		{
			overLayoutRoot3_1.remove( this.ITIL3_1 );
			overLayoutRoot3_2.remove( this.ITIL3_2 );
			overLayoutRoot3_3.remove( this.ITIL3_3 );
			overLayoutRoot3_3.add( this.panelBP_3_3 );
			overLayoutRoot3_2.add( this.panelBP_3_2 );
			overLayoutRoot3_1.add( this.panelBP_3_1 );
		}
		// Swing does not lay out again after add or remove on its own, so each root is validated
		// and repainted to show the swap.
		overLayoutRoot3_1.validate();
		overLayoutRoot3_1.repaint();
		overLayoutRoot3_2.validate();
		overLayoutRoot3_2.repaint();
		overLayoutRoot3_3.validate();
		overLayoutRoot3_3.repaint();
	}

	public void refresh()
	{}

	@Override
	public String getSynopticID()
	{

		// This view supplies no synoptic id; callers receive null.
		return null;
	}

	/**
	 * returns this view label
	 */
	@Override
	public String getSynopticLabel()
	{
		return I18nManager.getInstance().getLabel("tab.level2");
	}

	/**
	 * Returns a box's rectangle by summing the heights of earlier boxes in the same area plus a
	 * 5-unit margin. For id 5: box 4 is 170 high, so y = 170 + 5 = 175, giving (1, 175, 298, 122).
	 * For id 6: y = 175 + 122 + 5 = 302. For id 7: y = 302 + 170 + 5 = 477.
	 */
	public static Rectangle getCellLayoutRectangle( int id )
	{
		// Informations for BP are stored in a table with this format :
		// {idBP, X pos, Y pos (unused, computed from the heights), width, height }
		// idBP = 4,...,11
		int[][] strategyTable =
		{
		{
		4, 1, 0, 298, 170
		}, {
		5, 1, 165, 298, 122
		}, {
		6, 1, 292, 298, 170
		}, {
		7, 1, 477, 298, 113
		}
		};
		int[][] operationsTable =
		{
		{
		8, 2, 0, 396, 170
		}, {
		9, 2, 165, 396, 122
		}, {
		10, 2, 292, 396, 170
		}, {
		11, 2, 477, 396, 113
		}
		};
		// The margin is added only for rows passed over, so the first box of each area always
		// starts at y 0.
		int ypos = 0;
		int margin = 5;
		// Every id below 8, including ids 1–3 that are not in either table, takes the strategy
		// branch. Any id not found in its branch's table falls through to an empty rectangle.
		if( id < 8 ) // strategy business processes
		{
			for( int i = 0; i < strategyTable.length; i++ )
				if( id == strategyTable[i][0] )
					return (new Rectangle( strategyTable[i][1], ypos, strategyTable[i][3],
							strategyTable[i][4] ) );
				else
					ypos += strategyTable[i][4] + margin;
		}
		else // operations business processes
		{
			// Ids 8–11 give x 2 and width 396 with the same y sequence 0, 175, 302 and 477; larger
			// ids end in the empty rectangle.
			for( int i = 0; i < operationsTable.length; i++ )
				if( id == operationsTable[i][0] )
					return (new Rectangle( operationsTable[i][1], ypos, operationsTable[i][3],
							operationsTable[i][4] ) );
				else
					ypos += operationsTable[i][4] + margin;
		}
		// default
		return new Rectangle( 0, 0, 0, 0 );

	}

	@Override
	public void displaySubView(String subViewName) {
		// Only "itil" is handled, ignoring case; any other name does nothing. A null name throws.
		if (subViewName.equalsIgnoreCase("itil")) displayITIL(true);		
	}

	@Override
	public void hideSubView(String subViewName) {
		// Reverses displaySubView: "itil", ignoring case, restores the plain management panels.
		if (subViewName.equalsIgnoreCase("itil")) displayITIL(false);							
	}
	
}
