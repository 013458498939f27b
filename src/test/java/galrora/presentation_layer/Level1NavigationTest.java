/*
 * Drives the started main window through StartupTest helpers and two local press overloads. Each
 * press finds a cell by its style class and process id, waits until it exists, and clicks it on
 * the event thread. The selection is read from GUIManager, and a highlight is detected by sampling
 * a pixel at the cell's left edge and comparing it with MARK. All tests share one application, so
 * each one first presses the cells it needs instead of relying on the previous selection.
 */
package galrora.presentation_layer;

import static galrora.StartupTest.*;
import static galrora.SwingTestSupport.find;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xhtmlrenderer.swing.BasicPanel;

import galrora.data_layer.DataManager;
import galrora.presentation_layer.steptree.LifeCycleChoicePanel;
import galrora.presentation_layer.steptree.StepTree3;
import jgraphtree.JGrapheTree;
import widget.MultiTextPane;

/**
 * Level 1 and Navigation (issue 14): a cell of a life-cycle pop-up and a Navigation node select
 * their process, a double click opens its Details, and Level 1, Level 2 and Navigation show only
 * the current selection, also while browsing by life cycle (mends 11.1 and 11.2); Navigation
 * still rebuilds an expanded node after a refresh that missed the selection, and its life-cycle
 * panel shows the titles it is given (issue 24).
 */
public class Level1NavigationTest {

	/**
	 * The exact colour of the selection frame. A sampled pixel must equal it to count as marked.
	 */
	private static final Color MARK = new Color(255, 150, 0);

	@BeforeClass
	public static void start() throws Exception {
		// Started once for the whole class; each test builds its own selection.
		startAndOpenGate();
	}

	@Test
	public void lifeCyclePopupCellBecomesTheSelectedNodeInNavigation() throws Exception {
		press(0, "LifeCycle", 19);
		// Pressing life-cycle cell 19 opens a pop-up in the layered pane, where cell 33 is then
		// clicked.
		press(layers(), "LittlePanelForPopup", 33);
		assertEquals(33, selected());
		// Tab 2 is the one the selection switches to.
		assertSame(view(2), edt(tabs()::getSelectedComponent));
		assertTrue(marked(cell(view(2), "treeButton", 33)));
		assertNotNull("Strat is the parent in the tree", cell(view(2), "treeButton", 19));
	}

	@Test
	public void navigationClickSelectsAndDoubleClickOpensDetails() throws Exception {
		press(1, "BPPanelL2", 5);
		press(view(2), "treeButton", 34);
		// Waits, because the selection follows the click asynchronously.
		waitFor(() -> selected() == 34);
		assertTrue(marked(cell(view(2), "treeButton", 34)));
		assertFalse(marked(cell(view(2), "treeButton", 35)));
		MultiTextPane node = press(view(2), "treeButton", 35);
		edt(() -> {
			// A MOUSE_CLICKED event with click count 2 is dispatched straight to the node to act
			// as the double click.
			node.dispatchEvent(new MouseEvent(node, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 2, false));
			return null;
		});
		assertEquals(35, selected());
		assertSame(view(3), edt(tabs()::getSelectedComponent));
		BasicPanel page = edt(() -> find(view(3), BasicPanel.class, p -> true));
		// The Details page is rendered from a document whose text must name the selected process.
		assertTrue(edt(() -> page.getDocument().getDocumentElement().getTextContent()).contains("Process 35"));
	}

	@Test
	public void levelOneForgetsAHighlightOnceAnotherProcessIsSelected() throws Exception {
		press(0, "POPUP-BP", 4);
		// Selecting 28 from the pop-up marks it. Selecting 88 in Level 2 and reopening the pop-up
		// must leave 28 unmarked.
		assertTrue(marked(press(layers(), "LittlePanelForPopup", 28)));
		press(1, "LittlePanel", 88);
		press(0, "POPUP-BP", 4);
		// Waits, because the pop-up cells are built again when it reopens.
		assertFalse(marked(waitFor(() -> cell(layers(), "LittlePanelForPopup", 28))));
	}

	@Test
	public void levelTwoSelectionStaysInTheTreeWhileBrowsingByLifeCycle() throws Exception {
		press(0, "LifeCycle", 22);
		press(1, "LittlePanel", 88);
		// The Level 2 press must not switch back to browsing by process.
		assertFalse(GUIManager.getInstance().isBrowseByProcess());
		assertEquals(88, selected());
		assertTrue("Navigation", marked(cell(view(2), "treeButton", 88)));
		assertTrue("Level 2", marked(cell(view(1), "LittlePanel", 88)));
	}

	@Test
	public void navigationRebuildsAnExpandedNodeAfterARefreshThatMissedTheSelection() throws Exception {
		press(1, "BPPanelL2", 5);
		// Keeps the tree as it was while 5 was selected, before 8 is selected.
		DefaultMutableTreeNode earlier = edt(GUIManager.getInstance()::getProcessTree);
		press(1, "BPPanelL2", 8);
		JGrapheTree graph = edt(() -> find(view(2), JGrapheTree.class, g -> true));
		DefaultMutableTreeNode marketing = edt(() -> {
			// Refreshing with the older tree makes a refresh that missed the current selection;
			// the root's first child is then expanded.
			find(view(2), StepTree3.class, t -> true).refreshGrapheTree(earlier);
			return (DefaultMutableTreeNode) ((DefaultMutableTreeNode) graph.tree.getModel().getRoot()).getChildAt(0);
		});
		Object child = marketing.getFirstChild();
		edt(() -> {
			graph.tree.expandPath(new TreePath(marketing.getPath()));
			return null;
		});
		// Expanding must rebuild the children, so the first child is a different object.
		assertNotSame("children built again from the data", child, marketing.getFirstChild());
	}

	@Test
	public void lifeCycleChoicePanelShowsTheTitlesItIsGiven() throws Exception {
		Object strat = DataManager.getInstance().getProcessEntity(19);
		LifeCycleChoicePanel panel = LifeCycleChoicePanel.getInstance();
		edt(() -> {
			// The titles mix a process with a nested enumeration holding it, and the panel must
			// still show its name.
			panel.setTitles(Collections.enumeration(Arrays.asList(strat, Collections.enumeration(Arrays.asList(strat)))));
			return null;
		});
		assertNotNull(edt(() -> find(panel, JLabel.class, l -> "Strat".equals(l.getText()))));
	}

	/** Shows the tab, as a user does before clicking in it, then clicks its cell. */
	private static MultiTextPane press(int tab, String styleClass, int id) throws Exception {
		edt(() -> {
			tabs().setSelectedIndex(tab);
			return null;
		});
		return press(view(tab), styleClass, id);
	}

	private static MultiTextPane press(Container root, String styleClass, int id) throws Exception {
		MultiTextPane c = waitFor(() -> cell(root, styleClass, id));
		edt(() -> click(c));
		return c;
	}

	private static Container view(int tab) throws Exception {
		return edt(() -> (Container) tabs().getComponentAt(tab));
	}

	private static Container layers() {
		return MainRootPane.getInstance().getLayeredPane();
	}

	private static int selected() {
		return GUIManager.getInstance().getSelectedProcessEntity().getPE_ID();
	}

	/** Whether the cell shows the orange selection frame at its left edge. */
	private static boolean marked(MultiTextPane c) throws Exception {
		// Null is unmarked. The pixel is taken at x=1, halfway down the cell.
		return c != null && MARK.equals(pixel(c, 1, c.getHeight() / 2));
	}
}
