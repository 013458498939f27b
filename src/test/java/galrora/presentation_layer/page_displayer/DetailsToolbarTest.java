/*
 * Checks the Details page of process 26. Tab 3 is a PageDisplayer whose ScalableXHTMLPanel renders
 * the page, next to a JCheckBox, zoom buttons and a tree. Setup fills the first and third
 * attributes with a 60-line memo and leaves the second empty. The second is therefore the section
 * the checkbox hides, and the third sits far enough down the page for the jump to scroll. Every
 * Swing access goes through edt, and the static fields details, panel and attrs are set once and
 * shared by all tests.
 */
package galrora.presentation_layer.page_displayer;

import static galrora.StartupTest.*;
import static galrora.SwingTestSupport.find;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xhtmlrenderer.render.Box;
import org.xhtmlrenderer.swing.ScalableXHTMLPanel;

import galrora.StartupTest;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.data_layer.DataManager;
import galrora.presentation_layer.GUIManager;

/**
 * Details toolbar and tree (issue 14): Display Empty Sections, zoom + and −, the jump from an
 * attribute node to its section at 160 %, and Ctrl+C copying the text selected on the page.
 */
public class DetailsToolbarTest {

	private static PageDisplayer details;
	private static ScalableXHTMLPanel panel;
	private static List<?> attrs;

	/** Process 26 on the Details tab; its first and third attributes get a long memo, the second none. */
	@BeforeClass
	public static void startOnProcess26Details() throws Exception {
		StartupTest.startAndOpenGate();
		JTabbedPane tabs = StartupTest.tabs();
		details = edt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			attrs = Collections.list(GUIManager.getInstance().requestAttrList());
			// i takes the values 0 and 2, skipping the second attribute.
			for (int i = 0; i < 3; i += 2) {
				int id = attr(i).getAttr_ID();
				DataManager.getInstance().addItem(26, id, Item.createMemo(0, 26, id, "memo", "line\n".repeat(60)));
			}
			GUIManager.getInstance().updateActivePE(26);
			tabs.setSelectedIndex(3);
			return (PageDisplayer) tabs.getComponentAt(3);
		});
		panel = edt(() -> find(details, ScalableXHTMLPanel.class, p -> true));
	}

	@Test
	public void displayEmptySectionsShowsAndHidesTheEmptySection() throws Exception {
		JCheckBox box = edt(() -> find(details, JCheckBox.class, b -> "Display Empty Sections".equals(b.getText())));
		// Two clicks flip the checkbox and then restore it. Each time, the empty section's name
		// must appear exactly when the box is selected.
		for (int i = 0; i < 2; i++) {
			String text = edt(() -> {
				box.doClick();
				return panel.getDocument().getDocumentElement().getTextContent();
			});
			assertEquals(edt(box::isSelected), text.contains(attr(1).getName()));
			// Sections that have memos show whatever the checkbox state.
			assertTrue(text.contains(attr(0).getName()) && text.contains(attr(2).getName()));
		}
	}

	@Test
	public void zoomScalesThePageAndTheAttributeJumpLandsOnItsSectionAt160() throws Exception {
		JLabel label = edt(() -> find(details, JLabel.class, l -> "100%".equals(l.getText())));
		// Three presses take 100% to 160%, that is 20 points per press, and the panel scale to
		// 1.6.
		zoom("+", 3, label, "160%", 1.6);

		JTree tree = edt(() -> find(details, JTree.class, t -> true));
		// Row 3 is the third attribute node, below the root row and the first two attributes.
		Rectangle row = edt(() -> tree.getRowBounds(3));
		dispatch(tree, mouse(tree, MouseEvent.MOUSE_PRESSED, row.x + 5, row.y + 5));
		// The section box is looked up by an id equal to the attribute's name.
		Box section = edt(() -> panel.getSharedContext().getBoxById(attr(2).getName()));
		int top = edt(() -> ((JViewport) panel.getParent()).getViewPosition().y);
		// The view's top in scaled pixels, divided by 1.6, is compared in page pixels with the
		// section's top, within 10.
		assertEquals("top of the view, in page pixels, on the section", section.getAbsY(), top / 1.6, 10);

		// Three presses of minus bring the zoom back to 100% and a scale of 1.0 for the other
		// tests.
		zoom("-", 3, label, "100%", 1.0);
	}

	@Test
	public void ctrlCCopiesTheTextSelectedOnThePage() throws Exception {
		// A press at (13,25), a drag to (400,25) and a release select along the page's first line.
		// Ctrl+C then copies that selection.
		dispatch(panel, mouse(panel, MouseEvent.MOUSE_PRESSED, 13, 25), mouse(panel, MouseEvent.MOUSE_DRAGGED, 400, 25),
				mouse(panel, MouseEvent.MOUSE_RELEASED, 400, 25),
				new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c'));
		assertEquals("Process 26", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	private static MouseEvent mouse(Component c, int id, int x, int y) {
		return new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
	}

	private static void dispatch(Component c, AWTEvent... events) throws Exception {
		edt(() -> {
			for (AWTEvent e : events)
				c.dispatchEvent(e);
			return null;
		});
	}

	/** Presses the zoom button n times, one press per event-thread turn as a user does. */
	private static void zoom(String button, int n, JLabel label, String shown, double scale) throws Exception {
		JButton b = edt(() -> find(details, JButton.class, x -> button.equals(x.getText())));
		for (int i = 0; i < n; i++)
			edt(() -> { b.doClick(); return null; });
		assertEquals(shown, edt(label::getText));
		assertEquals(scale, edt(panel::getScale), 1e-9);
	}

	private static Attribute attr(int i) {
		return (Attribute) attrs.get(i);
	}
}
