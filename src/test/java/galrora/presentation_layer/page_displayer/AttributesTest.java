/*
 * Works on the Details tree of process 26, a DNDTree found once in setup and kept in the static
 * tree field. dialog right-releases on a row, waits for the pop-up that MenuSelectionManager
 * reports, clicks an item and types into the DialogAttribute it opens. drag replays a drag and
 * drop through the tree's own transfer handler and drop target. After each step, the
 * PL_ATTRIBUTELIST order for entity type 4 and the names under the tree root are both compared
 * with the expected order. Rows are located by the name of their node's user object, and bounds
 * recomputes their position on every call.
 */
package galrora.presentation_layer.page_displayer;

import static galrora.StartupTest.edt;
import static galrora.StartupTest.waitFor;
import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.pressLater;
import static galrora.SwingTestSupport.waitForWindow;
import static galrora.SwingTestSupport.workspaceRows;
import static org.junit.Assert.*;

import galrora.StartupTest;
import galrora.business.Attribute;
import galrora.business.ProcessEntity;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.dialogs.DialogAttribute;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import dnd_tree.DNDTree;

/**
 * Attributes (issue 14): on the Details tab of a process, attributes are added (a duplicate name
 * refused) and renamed through the tree's pop-up menu and dialog, and reordered by drag and drop.
 */
public class AttributesTest {

	/**
	 * The same move action is used for the export and for both drop events.
	 */
	private static final int MOVE = java.awt.dnd.DnDConstants.ACTION_MOVE;
	private static DNDTree tree;

	@BeforeClass
	public static void startOnProcess26Details() throws Exception {
		StartupTest.startAndOpenGate();
		tree = edt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			GUIManager.getInstance().displayDetailsView();
			return find(MainRootPane.getInstance(), DNDTree.class, DNDTree::isShowing);
		});
	}

	@Test
	public void attributeAddedRenamedAndReorderedFromTheDetailsTree() throws Exception {
		// Cost is added on the root row. It must come after attributes 1, 2 and 28, and its id is
		// read back by name.
		close(dialog("Process 26", "Add an attribute", "Cost"), "OK");
		int cost = Integer.parseInt(workspaceRows("SELECT ATTRIBUTE_ID FROM PL_ATTRIBUTES WHERE ATTRIBUTE_NAME='Cost'").get(0));
		// positions(1, 2, 28, cost) gives "1|1", "2|2", "28|3" and "cost|4".
		assertEquals(positions(1, 2, 28, cost), typeFourList());
		assertEquals(List.of("Brief Description", "Detailed Description", "Process Context", "Cost"), shown());

		// " COST", with a leading space and different case, must count as a duplicate of Cost. The
		// dialog shows the warning and keeps OK disabled.
		DialogAttribute duplicate = dialog("Process 26", "Add an attribute", " COST");
		assertNotNull(edt(() -> find(duplicate, JLabel.class,
				l -> l.isShowing() && "An attribute with this name already exist !".equals(l.getText()))));
		assertFalse(edt(() -> find(duplicate, JButton.class, b -> "OK".equals(b.getText())).isEnabled()));
		close(duplicate, "Cancel");
		// A case-insensitive query still finds exactly one such attribute after Cancel.
		assertEquals(List.of("Cost"), workspaceRows("SELECT ATTRIBUTE_NAME FROM PL_ATTRIBUTES WHERE UCASE(ATTRIBUTE_NAME)='COST'"));
		assertEquals(positions(1, 2, 28, cost), typeFourList());

		close(dialog("Cost", "Modify the attribute", "Budget"), "OK");
		assertEquals(List.of("Budget"), workspaceRows("SELECT ATTRIBUTE_NAME FROM PL_ATTRIBUTES WHERE ATTRIBUTE_ID=" + cost));
		assertEquals("Budget", shown().get(3));

		// Dropping Budget on the root row moves it first. Dropping it on Detailed Description
		// places it right after that row, at position 3.
		drag("Budget", "Process 26");
		assertEquals(positions(cost, 1, 2, 28), typeFourList());
		assertEquals(List.of("Budget", "Brief Description", "Detailed Description", "Process Context"), shown());
		drag("Budget", "Detailed Description");
		assertEquals(positions(1, 2, cost, 28), typeFourList());
		assertEquals(List.of("Brief Description", "Detailed Description", "Budget", "Process Context"), shown());
	}

	@Test
	public void lockedAttributesShowInTheLockedColour() throws Exception {
		// Brief Description is drawn in the locked colour, while the root row uses the normal one.
		assertEquals(CellRendererBrowser.COLOR_ATTR_LOCKED, foreground("Brief Description"));
		assertEquals(CellRendererBrowser.COLOR_ATTR_NORMAL, foreground("Process 26"));
	}

	/** The colour the tree's renderer gives the row when it is not selected. */
	private static Color foreground(String row) throws Exception {
		return edt(() -> {
			// The row is found 5 px below the top of its bounds, at x = 5.
			int i = tree.getClosestRowForLocation(5, bounds(row).y + 5);
			// The renderer is asked for an unselected, collapsed, non-leaf, unfocused cell, so
			// selection does not change the colour read.
			return tree.getCellRenderer().getTreeCellRendererComponent(tree, tree.getPathForRow(i).getLastPathComponent(),
					false, false, false, i, false).getForeground();
		});
	}

	/** Right-clicks the row, picks the menu item and types the name into the dialog it opens. */
	private static DialogAttribute dialog(String row, String menuItem, String name) throws Exception {
		Rectangle r = bounds(row);
		edt(() -> {
			// A right-button release with popupTrigger true, 5 px inside the row, opens the tree's
			// pop-up menu.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK,
					r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		// The pop-up is taken from the menu selection path, which holds it once the menu is open.
		// waitFor polls until it is there.
		pressLater(waitFor(() -> (JPopupMenu) Arrays.stream(MenuSelectionManager.defaultManager().getSelectedPath())
				.filter(JPopupMenu.class::isInstance).findFirst().orElse(null)), menuItem);
		DialogAttribute dialog = waitForWindow(DialogAttribute.class);
		edt(() -> {
			// The dialog's first JTextField receives the name.
			find(dialog, JTextField.class, f -> true).setText(name);
			return null;
		});
		return dialog;
	}

	private static void close(DialogAttribute dialog, String button) throws Exception {
		pressLater(dialog, button);
		waitFor(() -> !dialog.isShowing());
	}

	/**
	 * Drags the row onto the other one as Swing does: the tree's transfer handler exports the
	 * selected row, then the tree's drop target gets the drag entering and the drop.
	 */
	private static void drag(String dragged, String target) throws Exception {
		Rectangle from = bounds(dragged), to = bounds(target);
		edt(() -> {
			tree.setSelectionPath(tree.getPathForLocation(from.x + 5, from.y + 5));
			// A private clipboard keeps the system clipboard unchanged.
			Clipboard board = new Clipboard("drag");
			// The tree's handler exports the selected row, set just above, as the Transferable of
			// the drag.
			tree.getTransferHandler().exportToClipboard(tree, board, MOVE);
			Transferable node = board.getContents(null);
			DropTarget drop = tree.getDropTarget();
			Point p = new Point(to.x + 5, to.y + 5);
			// dragEnter comes first so the drop target sees the drag before the drop.
			drop.dragEnter(new DropTargetDragEvent(drop.getDropTargetContext(), p, MOVE, MOVE));
			// With no native drag under way, the drop context has no data to give. The event
			// therefore returns the node exported above and answers flavor queries from it.
			drop.drop(new DropTargetDropEvent(drop.getDropTargetContext(), p, MOVE, MOVE) {
				public Transferable getTransferable() {
					return node;
				}

				public boolean isDataFlavorSupported(DataFlavor flavor) {
					return node.isDataFlavorSupported(flavor);
				}
			});
			return null;
		});
	}

	private static Rectangle bounds(String name) throws Exception {
		return edt(() -> {
			// Only visible rows are scanned. An AssertionError names the row when none matches.
			for (int i = 0; i < tree.getRowCount(); i++)
				if (name.equals(name(tree.getPathForRow(i).getLastPathComponent())))
					return tree.getRowBounds(i);
			throw new AssertionError("No row " + name);
		});
	}

	private static String name(Object node) {
		Object o = ((DefaultMutableTreeNode) node).getUserObject();
		// Each node's user object is either an Attribute or a ProcessEntity, the root being the
		// process.
		return o instanceof Attribute ? ((Attribute) o).getName() : ((ProcessEntity) o).getName();
	}

	/** The attribute names under the tree's root, as shown. */
	private static List<String> shown() throws Exception {
		return edt(() -> {
			List<String> names = new ArrayList<>();
			Object root = tree.getModel().getRoot();
			for (int i = 0; i < tree.getModel().getChildCount(root); i++)
				names.add(name(tree.getModel().getChild(root, i)));
			return names;
		});
	}

	/** "id|position" for the ids in this order, positions counted from 1. */
	private static List<String> positions(int... ids) {
		List<String> rows = new ArrayList<>();
		for (int id : ids)
			rows.add(id + "|" + (rows.size() + 1));
		return rows;
	}

	private static List<String> typeFourList() throws Exception {
		// Entity type 4 is the type of process 26's attribute list, which the tests reorder.
		return workspaceRows("SELECT ATTRIBUTE_ID, ATTRIBUTELIST_POSITION FROM PL_ATTRIBUTELIST WHERE ENTITY_TYPE_ID=4 ORDER BY ATTRIBUTELIST_POSITION");
	}
}
