/*
 * Builds a fixed map of clickable process buttons and keeps their highlighting in step with the
 * selected process path. The constructor stacks two layers in an overlay pane. One layer holds the
 * domain strips, each filled with area buttons that LittlePanelDesignerTAM supplies by numeric id.
 * The other holds four tall life-cycle buttons. A click on a MultiTextPane sends its id through
 * sendProcessEvent, and processSelected then clears the "area" highlights and selects every
 * component whose "id" property matches a process on the path held by GUIManager.
 */
package galrora.presentation_layer.synoptic.tamtrue;

import galrora.business.ProcessEntity;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.synoptic.tam.LittlePanelDesignerTAM;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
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
import widget.MultiTextPane;

/**
 * Process Map of the company Level 2
 */
public class Level2TAMTrue extends ProcessSynoptic implements
		IProcessBrowserEventListener, IView, MouseListener {

	/**
	 * Constructor of Level2TAMTrue
	 */
	public Level2TAMTrue() {
		putClientProperty("id", "level2TAMTrue");
		// on crée un layout grid layout 1,1
		this.setLayout(new GridLayout(1, 1));
		Toolkit.getDefaultToolkit().getScreenSize();

		// The listener and the 9-point sub-process font are stored on LittlePanelDesignerTAM
		// before the first getButton call below, so every button requested afterwards is created
		// after they are set.
		LittlePanelDesignerTAM.setMouseListener(this);
		LittlePanelDesignerTAM.setSubProcessFont(new Font("Arial", Font.PLAIN,
				9));

		// panelRoot is added to this overlay first and panelParentLC second, so the two share the
		// same area. With standard Swing child painting, index 0 is painted last, which puts the
		// transparent domain layer over the white life-cycle layer.
		JOverLayoutPane overLayoutRoot = new JOverLayoutPane();
		OverlayLayout overlayLayout = new OverlayLayout(overLayoutRoot);
		overLayoutRoot.setLayout(overlayLayout);

		// CellLayout places each child by the Rectangle constraint passed to add, measured against
		// a 370x280 reference size. panelRoot is left non-opaque so that the life-cycle layer
		// beneath it can show through.
		JPanel panelRoot = new JPanel(new CellLayout(new Dimension(370, 280)));
		panelRoot.setOpaque(false);
		panelRoot.setBackground(Color.WHITE);

		JPanel panelDomain;
		int xpos, ypos;
		int width;
		int height;
		int interspace;

		// The strips stack downward from ypos, and each one adds its height plus a gap. Traced:
		// market at y=2 (h23), product at 27 (h23), customer at 60 (h65), service at 128 (h38),
		// resource at 169 (h55), supplier at 229 (h23), enterprise at 254 (h23), ending at 277.
		xpos = 3;
		ypos = 2;

		width = 340;
		height = 23;
		interspace = 2;
		panelDomain = designPanelMarket();
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));
		ypos += height + interspace;

		panelDomain = designPanelProduct();
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));

		// The wider 10-pixel gap is applied after product, so the customer strip starts at
		// 27+23+10=60.
		interspace = 10;
		ypos += height + interspace;

		// The customer top is saved so that the life-cycle row can be aligned to it later. Moving
		// or resizing the strips above it also moves the life-cycle buttons.
		int customerYpos = ypos;
		panelDomain = designPanelCustomer();
		// The height is assigned after designPanelCustomer returns but before add, so it still
		// governs this strip's rectangle and the next ypos step.
		height = 65;
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));
		interspace = 3;
		ypos += height + interspace;

		panelDomain = designPanelService();
		height = 38;
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));
		interspace = 3;
		ypos += height + interspace;

		panelDomain = designPanelResource();
		height = 55;
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));
		interspace = 5;
		ypos += height + interspace;

		panelDomain = designPanelSupplier();
		height = 23;
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));
		interspace = 2;
		ypos += height + interspace;

		panelDomain = designPanelEnterprise();
		height = 23;
		panelRoot.add(panelDomain, new Rectangle(xpos, ypos, width, height));

		// The vertical bar sits just right of the strips, at x = 3+340+2 = 345. It spans y 2..277,
		// matching the stacked strips.
		panelDomain = designPanelAII();
		panelRoot.add(panelDomain, new Rectangle(xpos + width + 2, 2, 22, 275));

		// An opaque white layer that gives the map its background. Its child panel receives the
		// life-cycle buttons.
		JPanel panelParentLC = new JPanel(new CellLayout(new Dimension(370, 280)));
		panelParentLC.setOpaque(true);
		panelParentLC.setBackground(Color.WHITE);

		JPanel panelLifcycles = new JPanel(new CellLayout(new Dimension(370, 280)));
		panelLifcycles.setOpaque(true);
		panelLifcycles.setBackground(Color.WHITE);

		panelParentLC.add(panelLifcycles, new Rectangle(0, 0, 350, 280));

		// The life-cycle ids 8..11 are laid side by side in 84x175 cells, starting at
		// customerYpos-8 = 52. Four cells take 336 pixels, which fits within the 350-wide child
		// panel.
		Component comps[] = new Component[4];
		comps[0] = getLifeCycleOperation();
		comps[1] = getLifeCycleFulfillment();
		comps[2] = getLifeCycleAssurance();
		comps[3] = getLifeCycleBilling();
		HorizontalCellLayoutAligner h = new HorizontalCellLayoutAligner(panelLifcycles, 84, 175);
		h.setYpos(customerYpos - 8);
		h.setAligonOnMiddle(false);
		h.addLayoutComponents(comps);

		overLayoutRoot.add(panelRoot);
		overLayoutRoot.add(panelParentLC);
		this.add(overLayoutRoot);
	}

	/**
	 * Does nothing. The map is built entirely in the constructor, and highlighting changes only in
	 * processSelected.
	 */
	public void refresh() {

	}

	/**
	 * A domain button with id 381 that gets its own CellLayout but no area children.
	 */
	private JPanel designPanelAII() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(381, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 20)));
		return panelProcessArea;
	}

	/**
	 * Each life-cycle getter asks for one button of class "lifeCycle", using ids 8 to 11 from
	 * operation to billing. Each gets a 400x600 CellLayout with no children added.
	 */
	private Component getLifeCycleBilling() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(11, "lifeCycle");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));
		return panelProcessArea;
	}

	private Component getLifeCycleAssurance() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(10, "lifeCycle");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));
		return panelProcessArea;
	}

	private Component getLifeCycleFulfillment() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(9, "lifeCycle");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));
		return panelProcessArea;
	}

	private Component getLifeCycleOperation() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(8, "lifeCycle");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 600)));
		return panelProcessArea;
	}

	/**
	 * The enterprise strip uses domain id 7. Areas 57 and 58 sit at fixed x 10 and 50. Areas
	 * 59..63 are aligned in a 200x20 sub-panel placed at x=150.
	 */
	private JPanel designPanelEnterprise() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(7, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 20)));

		panelProcessArea.add(LittlePanelDesignerTAM.getButton(57, "area"), new Rectangle(10, 5, 35, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(58, "area"), new Rectangle(50, 5, 35, 14));

		JPanel panelInter = new JPanel(new CellLayout(new Dimension(200, 20)));
		Component comps[] = new Component[5];
		for (int i = 0; i < comps.length; ++i)
			comps[i] = LittlePanelDesignerTAM.getButton(i + 59, "area");

		HorizontalCellLayoutAligner h = new HorizontalCellLayoutAligner(panelInter, 35, 14);
		h.setYpos(5);
		h.setAligonOnMiddle(false);
		h.addLayoutComponents(comps);
		// The sub-panel is made non-opaque so that the enterprise strip's own background stays
		// visible behind areas 59..63.
		panelInter.setOpaque(false);
		panelProcessArea.add(panelInter, new Rectangle(150, 0, 200, 20));
		return panelProcessArea;
	}

	/**
	 * The supplier strip uses domain id 6. Its two areas, 55 and 56, are aligned directly inside
	 * the domain button, 5 pixels from its top.
	 */
	private JPanel designPanelSupplier() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(6, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 20)));
		Component comps[] = new Component[2];
		for (int i = 0; i < comps.length; ++i)
			comps[i] = LittlePanelDesignerTAM.getButton(i + 55, "area");
		HorizontalCellLayoutAligner h = new HorizontalCellLayoutAligner(panelProcessArea, 35, 14);
		h.setYpos(5);
		h.setAligonOnMiddle(false);
		h.addLayoutComponents(comps);
		return panelProcessArea;
	}

	/**
	 * The resource strip uses domain id 5 and places areas 46..54 at hand-set rectangles. Areas
	 * 47, 48 and 49 are thin horizontal bars (150 or 220 wide, 10 high), and the rest are 30x15
	 * boxes.
	 */
	private JPanel designPanelResource() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(5, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 60)));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(46, "area"), new Rectangle(30, 27, 30, 15));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(47, "area"), new Rectangle(80, 3, 150, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(48, "area"), new Rectangle(80, 15, 150, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(49, "area"), new Rectangle(80, 43, 220, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(50, "area"), new Rectangle(140, 27, 30, 15));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(51, "area"), new Rectangle(200, 27, 30, 15));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(52, "area"), new Rectangle(290, 27, 30, 15));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(53, "area"), new Rectangle(330, 10, 30, 15));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(54, "area"), new Rectangle(330, 27, 30, 15));
		return panelProcessArea;
	}

	/**
	 * The service strip uses domain id 4. Its ids run column by column: 42 and 43 share x=195 on
	 * the top and bottom rows, and 44 and 45 share x=235. This is why 44 is added before 43.
	 */
	private JPanel designPanelService() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(4, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 35)));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(39, "area"), new Rectangle(10, 10, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(40, "area"), new Rectangle(50, 10, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(41, "area"), new Rectangle(120, 10, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(42, "area"), new Rectangle(195, 3, 35, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(44, "area"), new Rectangle(235, 3, 35, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(43, "area"), new Rectangle(195, 20, 35, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(45, "area"), new Rectangle(235, 20, 35, 14));
		return panelProcessArea;
	}

	/**
	 * The customer strip uses domain id 3 with areas 23..38. Area 38 sits beside 29 in the bottom
	 * row at x=235, and areas 30..37 form a two-column, four-row grid at x 300 and 331.
	 */
	private JPanel designPanelCustomer() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(3, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(370, 65)));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(23, "area"), new Rectangle(30, 10, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(24, "area"), new Rectangle(30, 35, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(25, "area"), new Rectangle(105, 10, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(26, "area"), new Rectangle(140, 5, 157, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(27, "area"), new Rectangle(140, 18, 157, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(28, "area"), new Rectangle(140, 31, 157, 10));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(29, "area"), new Rectangle(195, 45, 35, 17));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(38, "area"), new Rectangle(235, 45, 35, 17));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(30, "area"), new Rectangle(300, 5, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(31, "area"), new Rectangle(331, 5, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(32, "area"), new Rectangle(300, 20, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(33, "area"), new Rectangle(331, 20, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(34, "area"), new Rectangle(300, 35, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(35, "area"), new Rectangle(331, 35, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(36, "area"), new Rectangle(300, 50, 30, 14));
		panelProcessArea.add(LittlePanelDesignerTAM.getButton(37, "area"), new Rectangle(331, 50, 30, 14));
		return panelProcessArea;
	}

	/**
	 * The product strip uses domain id 2 with areas 19..22. Together with market 12..18 and the
	 * strips below, the area ids run without gaps from 12 to 63.
	 */
	private JPanel designPanelProduct() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(2, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 20)));
		Component comps[] = new Component[4];
		for (int i = 0; i < comps.length; ++i)
			comps[i] = LittlePanelDesignerTAM.getButton(i + 19, "area");
		HorizontalCellLayoutAligner h = new HorizontalCellLayoutAligner(panelProcessArea, 35, 14);
		h.setYpos(5);
		h.setAligonOnMiddle(false);
		h.addLayoutComponents(comps);
		return panelProcessArea;
	}

	/**
	 * The market strip uses domain id 1 with seven areas, 12..18, aligned left to right at y=5 in
	 * 35x14 cells.
	 */
	private JPanel designPanelMarket() {
		JPanel panelProcessArea = LittlePanelDesignerTAM.getButton(1, "domain");
		panelProcessArea.setLayout(new CellLayout(new Dimension(400, 20)));
		Component comps[] = new Component[7];
		for (int i = 0; i < comps.length; ++i)
			comps[i] = LittlePanelDesignerTAM.getButton(i + 12, "area");
		HorizontalCellLayoutAligner h = new HorizontalCellLayoutAligner(panelProcessArea, 35, 14);
		h.setYpos(5);
		h.setAligonOnMiddle(false);
		h.addLayoutComponents(comps);
		return panelProcessArea;
	}

	/**
	 * The navigation and browser callbacks below are empty, so these events leave the map
	 * unchanged.
	 */
	public void navigateByLC() {
	}

	public void navigateByBP() {
	}

	public void attributeSelected(ProcessBrowserEvent PBEvent) {
	}

	public void itemSelected(ProcessBrowserEvent e) {
	}

	/**
	 * The event argument is ignored, and the selection is read from GUIManager instead. Clearing
	 * comes first so that only the current path stays highlighted. Every node on the path is
	 * selected, not just the last one.
	 */
	@Override
	public void processSelected(ProcessBrowserEvent PBEvent) {
		deselectAllJButtons();
		TreeNode[] nodesPath = GUIManager.getInstance().getSelectedProcessPath();
		for (int i = 0; i < nodesPath.length; ++i) {
			// Each path node must be a DefaultMutableTreeNode holding a ProcessEntity, or the
			// casts throw ClassCastException.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodesPath[i];
			Integer id = ((ProcessEntity) node.getUserObject()).getPE_ID();
			// The id is matched as text against the "id" client property. For example, process 25
			// selects the customer area built from getButton(25, "area"). Matching components that
			// are not MultiTextPane are skipped.
			ArrayList<JComponent> listPE = this.listComponentsWithAttributeValue("id", "" + id);
			for (int e = 0; e < listPE.size(); ++e)
				if (listPE.get(e) instanceof MultiTextPane) {
					((MultiTextPane) listPE.get(e)).setSelected(true);
				}
		}
	}

	/**
	 * Only components whose "class" property is "area" are cleared. Domain and "lifeCycle" buttons
	 * are not reset here.
	 */
	private void deselectAllJButtons() {
		ArrayList<JComponent> listPE = this.listComponentsWithAttributeValue("class", "area");
		for (int e = 0; e < listPE.size(); ++e)
			if (listPE.get(e) instanceof MultiTextPane) {
				((MultiTextPane) listPE.get(e)).setSelected(false);
			}
	}

	/**
	 * The view lifecycle notifications are accepted but have no effect on this panel.
	 */
	public void closedViewPerformed(ViewEvent event) {
	}

	public void displayedViewPerformed(ViewEvent event) {
	}

	public void fireClosedViewEvent(ViewEvent viewEvent) {
	}

	public void fireDisplayedViewEvent(ViewEvent viewEvent) {
	}

	@Override
	public void displaySubView(String subView) {
	}

	@Override
	public void hideSubView(String subView) {
	}

	@Override
	public String getSynopticLabel() {
		return null;
	}

	@Override
	public String getSynopticID() {
		return null;
	}

	/**
	 * Clicks on anything other than a MultiTextPane are ignored. For a button, its numeric id is
	 * passed to sendProcessEvent, which is expected to come back through processSelected.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof MultiTextPane) {
			MultiTextPane button = (MultiTextPane) source;
			{
				int id = button.getId();
				super.sendProcessEvent(this, id);
			}
		}
	}

	/**
	 * Hover, press and release are ignored, so only a completed click in mouseClicked changes the
	 * selection.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

}
