package galrora.presentation_layer.page_displayer;

import static galrora.StartupTest.edt;
import static galrora.StartupTest.waitFor;
import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.pressLater;
import static galrora.SwingTestSupport.waitForWindow;
import static galrora.SwingTestSupport.workspaceRows;
import static org.junit.Assert.*;

import galrora.Launcher;
import galrora.StartupTest;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.core.CoreFacade;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.dialogs.*;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xhtmlrenderer.swing.BasicPanel;

/**
 * Items (issue 14): labels, memos, hyperlinks and files added, modified, moved, opened and deleted
 * from the Details tree with the item dialogs, a file that cannot be copied reported, and items
 * made by CoreFacade.createItem.
 */
public class ItemsTest {

	private static PageDisplayer details;
	private static JTree tree;

	@BeforeClass
	public static void startOnProcess26() throws Exception {
		StartupTest.startAndOpenGate();
		details = (PageDisplayer) MainRootPane.getInstance().getProcessSynoptic("content");
		tree = find(details, JTree.class, t -> true);
		edt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			GUIManager.getInstance().displayDetailsView();
			return null;
		});
	}

	@Test
	public void itemsAreAddedModifiedMovedOpenedAndDeletedFromTheDetailsTree() throws Exception {
		Attribute attrA = attribute(0), attrB = attribute(1);
		int a = attrA.getAttr_ID(), b = attrB.getAttr_ID();
		File source = File.createTempFile("minutes ", ".txt");
		Files.write(source.toPath(), "minutes".getBytes());
		String url = "http://example.org/x", file = source.getName().replace(' ', '_');
		add(attrA, "addItemLabel", DialogAddItemLabel.class, "Label one");
		add(attrA, "addItemMemo", DialogAddItemMemo.class, "Memo one", "memo text");
		add(attrA, "addItemHPLK", DialogAddItemHPLK.class, "Link one", url);
		add(attrA, "addItemFile", DialogAddItemFile.class, source.getPath());
		String stored = a + "/26/" + DataManager.getInstance().getProcessEntity(26).getItemsVectorID().lastElement() + "_" + file;
		File copy = new File(Launcher.WORKSPACES_DFTCONTAINER, "resources/files/" + stored);
		waitFor(() -> copy.length() == 7);
		assertEquals(List.of("TEXT|" + a + "|Label one|Label one", "MEMO|" + a + "|Memo one|memo text",
				"HPLK|" + a + "|Link one|" + url, "FILE|" + a + "|" + file + "|" + stored), rows(a, b));

		menu("Label one", "moditem");
		fill(waitForWindow(DialogModifyItem2.class), "Label two");
		drag("Link one", attrB.getName());
		assertEquals(Set.of(url, copy.getPath()), opened("Link one", file));

		menu(file, "delitem");
		pressLater(waitFor(StartupTest::shownOptionPane), MsgManager.getInstance().getLabel("Yes"));
		waitFor(() -> StartupTest.shownOptionPane() == null);
		menu("Memo one", "delitem");
		edt(() -> null);
		assertEquals(List.of("TEXT|" + a + "|Label two|Label two", "HPLK|" + b + "|Link one|" + url), rows(a, b));
		assertFalse(copy.exists());
		assertEquals(List.of("Label two"), names(attrA.getName()));
		assertEquals(List.of("Link one"), names(attrB.getName()));
		assertEquals(attrA.getName() + "Label two", page("string(//*[@id='" + attrA.getName() + "'])"));
		assertEquals(url, page("string(//*[@id='" + attrB.getName() + "']//a/@href)"));

		// A file whose name, once the item id is put in front, is too long for the store: the
		// failed copy is reported.
		File longName = new File(Files.createTempDirectory("long").toFile(), "m".repeat(251) + ".txt");
		Files.write(longName.toPath(), "minutes".getBytes());
		add(attrA, "addItemFile", DialogAddItemFile.class, longName.getPath());
		JOptionPane failure = waitFor(StartupTest::shownOptionPane);
		assertEquals("File Copy operation aborted ...", edt(() -> ((Dialog) SwingUtilities.getWindowAncestor(failure)).getTitle()));
		pressLater(failure, "OK");
		waitFor(() -> StartupTest.shownOptionPane() == null);
	}

	@Test
	public void itemTheDatabaseRefusesKeepsItsDialogOpenOnTheMessage() throws Exception {
		Attribute attr = attribute(2);
		String name = "Too long a name ".repeat(20);
		refused(attr, "addItemLabel", DialogAddItemLabel.class, name);
		refused(attr, "addItemMemo", DialogAddItemMemo.class, name, "memo text");
		refused(attr, "addItemHPLK", DialogAddItemHPLK.class, name, "http://example.org/y");
	}

	/** Fills the dialog with a name too long for PL_ITEM, presses OK, sees the message, then cancels. */
	private static void refused(Attribute attribute, String key, Class<? extends Window> kind, String... texts) throws Exception {
		menu(attribute.getName(), key);
		Window dialog = waitForWindow(kind);
		type(dialog, texts);
		pressLater(dialog, "OK");
		waitFor(() -> find(dialog, JLabel.class, l -> l.isShowing() && "AddItem failed".equals(l.getText())));
		assertTrue(dialog.isShowing());
		pressLater(dialog, "Cancel");
		waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void coreFacadeCreatesTheItem() throws Exception {
		int c = attribute(2).getAttr_ID();
		edt(() -> {
			CoreFacade.getInstance().createItem(26, c, "Facade note", "from the facade", "MEMO");
			return null;
		});
		assertEquals(List.of("MEMO|" + c + "|Facade note|from the facade"), rows(c));
		assertTrue(page("string(//body)").contains("from the facade"));
	}

	/**
	 * Opens the items in a child JVM, since the test JVM's PATH cannot be changed: its PATH leads
	 * rundll32 (stubs/bin) to a recording xdg-open, and its XDG_DATA_HOME makes the same recorder
	 * the desktop's handler of text files. Returns what the recorder was handed.
	 */
	private static Set<String> opened(String... items) throws Exception {
		File bin = Files.createTempDirectory("open").toFile(), apps = new File(bin, "applications"),
				log = new File(bin, "log"), out = new File(bin, "out"), recorder = new File(bin, "xdg-open");
		apps.mkdir();
		Files.writeString(recorder.toPath(), "#!/bin/sh\necho \"$@\" >> " + log + "\n");
		recorder.setExecutable(true);
		Files.writeString(new File(apps, "rec.desktop").toPath(),
				"[Desktop Entry]\nType=Application\nName=rec\nExec=" + recorder + " %f\nMimeType=text/plain;\n");
		Files.writeString(new File(apps, "mimeapps.list").toPath(), "[Default Applications]\ntext/plain=rec.desktop\n");
		List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java",
				"-Dfile.encoding=ISO-8859-1", "-cp", System.getProperty("java.class.path"), ItemsTest.class.getName(),
				Launcher.WORKSPACES_DFTCONTAINER));
		for (String name : items) {
			Item item = edt(() -> (Item) node(name).getUserObject());
			command.addAll(List.of(item.getItemType(), item.getValue()));
		}
		ProcessBuilder child = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out);
		child.environment().put("PATH", bin + ":" + new File("../stubs/bin").getCanonicalPath() + ":" + System.getenv("PATH"));
		child.environment().put("XDG_DATA_HOME", bin.getPath());
		int exit = child.start().waitFor();
		assertEquals(Files.readString(out.toPath()), 0, exit);
		return waitFor(() -> log.exists() && Files.readAllLines(log.toPath()).size() == items.length
				? new HashSet<String>(Files.readAllLines(log.toPath())) : null);
	}

	/** The child JVM of opened: double-clicks each item (type, value) in a Details tree. */
	public static void main(String[] args) throws Exception {
		Launcher.WORKSPACES_DFTCONTAINER = args[0];
		details = edt(PageDisplayer::new);
		tree = find(details, JTree.class, t -> true);
		edt(() -> {
			for (int i = 1; i < args.length; i += 2) {
				tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(new Item(0, 26, 0, "", args[i + 1], args[i]))));
				tree.setSelectionRow(0);
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			}
			return null;
		});
		System.exit(0);
	}

	/** Attribute i of the displayed process, from the Details tree. */
	private static Attribute attribute(int i) throws Exception {
		return edt(() -> (Attribute) ((DefaultMutableTreeNode) tree.getModel().getChild(tree.getModel().getRoot(), i)).getUserObject());
	}

	/** The tree node whose attribute name or item label is this name. */
	private static DefaultMutableTreeNode node(String name) {
		Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.nextElement();
			Object o = n.getUserObject();
			if (o instanceof Attribute && name.equals(((Attribute) o).getName()) || o instanceof Item && name.equals(((Item) o).getLabel()))
				return n;
		}
		throw new AssertionError("No node " + name);
	}

	/** The labels of the items the tree shows under the attribute. */
	private static List<String> names(String attribute) throws Exception {
		return edt(() -> {
			List<String> names = new ArrayList<String>();
			for (Object n : Collections.list(node(attribute).children()))
				names.add(((Item) ((DefaultMutableTreeNode) n).getUserObject()).getLabel());
			return names;
		});
	}

	/** Right-clicks the node (selected first, as on X11) and chooses the pop-up menu's entry, later. */
	private static void menu(String name, String key) throws Exception {
		String text = MsgManager.getInstance().getLabel(key);
		JMenuItem entry = edt(() -> {
			TreePath path = new TreePath(node(name).getPath());
			tree.setSelectionPath(path);
			Rectangle r = tree.getPathBounds(path);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			return find((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], JMenuItem.class,
					m -> text.equals(m.getText()));
		});
		SwingUtilities.invokeLater(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			entry.doClick();
		});
	}

	/** Chooses the entry on the attribute, types the texts into the dialog's fields and presses OK. */
	private static void add(Attribute attribute, String key, Class<? extends Window> dialog, String... texts) throws Exception {
		menu(attribute.getName(), key);
		fill(waitForWindow(dialog), texts);
	}

	/** Types the texts into the dialog's editable fields, in their order, and presses OK. */
	private static void fill(Window dialog, String... texts) throws Exception {
		type(dialog, texts);
		pressLater(dialog, "OK");
		waitFor(() -> !dialog.isShowing());
	}

	private static void type(Window dialog, String... texts) throws Exception {
		edt(() -> {
			List<JTextComponent> fields = new ArrayList<JTextComponent>();
			collect(dialog, fields);
			for (int i = 0; i < texts.length; i++)
				fields.get(i).setText(texts[i]);
			return null;
		});
	}

	private static void collect(Container c, List<JTextComponent> fields) {
		for (Component child : c.getComponents())
			if (child instanceof JTextComponent && child.isShowing() && ((JTextComponent) child).isEditable())
				fields.add((JTextComponent) child);
			else if (child instanceof Container)
				collect((Container) child, fields);
	}

	/** Drags the node with the mouse and drops it on the target node. */
	private static void drag(String name, String target) throws Exception {
		Point[] at = edt(() -> {
			tree.expandPath(new TreePath(node(name).getPath()).getParentPath());
			return new Point[] { centre(name), centre(target) };
		});
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.mouseMove(at[0].x, at[0].y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 20; i++)
			robot.mouseMove(at[0].x + (at[1].x - at[0].x) * i / 20, at[0].y + (at[1].y - at[0].y) * i / 20);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	private static Point centre(String name) {
		Rectangle r = tree.getPathBounds(new TreePath(node(name).getPath()));
		Point p = new Point((int) r.getCenterX(), (int) r.getCenterY());
		SwingUtilities.convertPointToScreen(p, tree);
		return p;
	}

	/** The XPath expression evaluated on the page the Details tab shows. */
	private static String page(String xpath) throws Exception {
		BasicPanel panel = find(details, BasicPanel.class, p -> true);
		return edt(() -> XPathFactory.newInstance().newXPath().evaluate(xpath, panel.getDocument()));
	}

	/** The PL_ITEM rows of process 26 under these attributes as "type|attribute|name|value". */
	private static List<String> rows(Integer... attributes) throws Exception {
		return workspaceRows("SELECT ITEM_TYPE, ATTRIBUTE_ID, ITEM_NAME, ITEM_VALUE FROM PL_ITEM WHERE ENTITY_ID=26 AND ATTRIBUTE_ID IN ("
				+ Arrays.toString(attributes).replaceAll("[\\[\\]]", "") + ") ORDER BY ITEM_ID");
	}
}
