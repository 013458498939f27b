/*
 * Adds items to Marketing's first attribute through DialogAddItemFile and DialogAddItemHPLK, then
 * reads the XHTML document of the Details panel to check what it renders. Each dialog is
 * constructed inside a FutureTask queued on the event thread, found with waitForWindow, filled in
 * onEdt and confirmed with OK. get on the task then waits for the constructor to return. Before
 * each dialog, marketingsFirstAttribute selects process 4 and that attribute's tree node, so the
 * dialog and the page work on the same attribute.
 */
package galrora.presentation_layer.page_displayer;

import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.onEdt;
import static galrora.SwingTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.core.file.ItemFileManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.dialogs.DialogAddItemFile;
import galrora.presentation_layer.dialogs.DialogAddItemHPLK;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xhtmlrenderer.swing.ScalableXHTMLPanel;

import synoptic.ProcessSynoptic;

/**
 * Items added through their dialogs on the Details page: an image FILE item shows inline, and a
 * hyperlink's label and address keep their markup characters.
 */
public class HtmlPageRendererTest {

	/**
	 * This is the temporary folder given by useTemporaryWorkspaces. The test image is written
	 * there.
	 */
	private static File tmp;
	private static ProcessSynoptic details;

	@BeforeClass
	public static void start() throws Exception {
		tmp = SwingTestSupport.useTemporaryWorkspaces();
		Launcher.policyNumber = 23;
		Launcher.getInstance().initialize();
		details = MainRootPane.getInstance().getProcessSynoptic("content");
	}

	@Test
	public void imageFileItemShowsInlineFromItsStoredCopy() throws Exception {
		File png = new File(tmp, "chart.png");
		// The image is 700 by 40 pixels, wider than the width the page gives it.
		ImageIO.write(new BufferedImage(700, 40, BufferedImage.TYPE_INT_RGB), "png", png);

		Attribute attr = marketingsFirstAttribute();
		ProcessEntity pe = GUIManager.getInstance().getSelectedProcessEntity();

		// The constructor runs inside the task, and get waits for it after OK is pressed.
		FutureTask<Void> action = new FutureTask<Void>(() -> new DialogAddItemFile(pe, attr), null);
		SwingUtilities.invokeLater(action);
		DialogAddItemFile dialog = waitForWindow(DialogAddItemFile.class);
		onEdt(() -> {
			find(dialog, JTextField.class, f -> f.isShowing()).setText(png.getPath());
			return null;
		});
		SwingTestSupport.pressLater(dialog, "OK");
		action.get(60, TimeUnit.SECONDS);

		Item item = null;
		// If the attribute holds several FILE items, the last one listed is checked.
		for (Item i : GUIManager.getInstance().getItemsForAttribute(attr.getAttr_ID()))
			if (Item.TYPE_FILE.equals(i.getItemType()))
				item = i;
		assertNotNull("no FILE item on the attribute", item);
		File stored = ItemFileManager.getInstance().getFileForItem(item);
		// The stored copy may still be growing after the dialog closes. Its length is polled for
		// up to 20 seconds until it reaches the source file's length.
		long end = System.currentTimeMillis() + 20000;
		while (stored.length() < png.length() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals(png.length(), stored.length());

		// The page shown by the Details tab holds the image, read from the stored copy.
		Element img = onEdt(() -> (Element) find(details, ScalableXHTMLPanel.class, p -> true).getDocument()
				.getElementsByTagName("img").item(0));
		assertNotNull("no <img> on the page", img);
		URL src = new URL(img.getAttribute("src"));
		// The img src is a URL whose path must resolve to the stored copy, not to the original in
		// tmp.
		assertEquals(stored.getCanonicalFile(), new File(src.getPath()).getCanonicalFile());
		// Reading the image through that URL gives the 700-pixel width of the written PNG.
		assertEquals(700, ImageIO.read(src).getWidth());
		// The page sets the width attribute to 630, below the image's 700 pixels.
		assertEquals("630", img.getAttribute("width"));
	}

	@Test
	public void hyperlinkWithMarkupCharactersShowsAsTyped() throws Exception {
		Attribute attr = marketingsFirstAttribute();
		ProcessEntity pe = GUIManager.getInstance().getSelectedProcessEntity();
		// Both strings hold markup characters: & in each, and < > in the label.
		String label = "Q&A <draft>", link = "http://example.org/?a=1&b=2";
		FutureTask<Void> action = new FutureTask<Void>(() -> new DialogAddItemHPLK(pe, attr), null);
		SwingUtilities.invokeLater(action);
		DialogAddItemHPLK dialog = waitForWindow(DialogAddItemHPLK.class);
		onEdt(() -> {
			find(dialog, JTextField.class, f -> f.isShowing()).setText(label);
			// The address field is found as the showing field still empty after the label was
			// typed.
			find(dialog, JTextField.class, f -> f.isShowing() && f.getText().isEmpty()).setText(link);
			return null;
		});
		SwingTestSupport.pressLater(dialog, "OK");
		action.get(60, TimeUnit.SECONDS);

		Element a = onEdt(() -> (Element) find(details, ScalableXHTMLPanel.class, p -> true).getDocument()
				.getElementsByTagName("a").item(0));
		assertNotNull("no <a> on the page", a);
		// Text content and href must equal what was typed, so & and < > come through intact.
		assertEquals(label, a.getTextContent());
		assertEquals(link, a.getAttribute("href"));
	}

	/** Marketing selected, then its first attribute in the Details tree, as clicks do. */
	private static Attribute marketingsFirstAttribute() throws Exception {
		return onEdt(() -> {
			GUIManager.getInstance().updateActivePE(4);
			Attribute first = (Attribute) GUIManager.getInstance().requestAttrList().nextElement();
			JTree tree = find(details, JTree.class, t -> true);
			// The tree's first child under the root must hold the same attribute as the head of
			// requestAttrList.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getChild(tree.getModel().getRoot(), 0);
			assertEquals(first, node.getUserObject());
			// Selecting the node's path stands in for a click on it.
			tree.setSelectionPath(new TreePath(node.getPath()));
			return first;
		});
	}
}
