/*
 * Starts the application with every optional part switched on, then tests each part through the
 * shared window. Launcher flags and the extra Summary synoptic are set before startAndOpenGate, so
 * the window is built with them. Helpers find menu items, click buttons later through FutureTasks
 * that the test can wait on, and look up showing components in any window. The report test sets
 * Launcher.tamMode per mode and restores it afterwards, so the other tests see it true.
 */
package galrora.presentation_layer;

import static galrora.StartupTest.*;
import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.pressLater;
import static org.junit.Assert.*;

import galrora.Launcher;
import galrora.StartupTest;
import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.core.file.ItemFileManager;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.page_displayer.MyReplacedElementFactory;
import galrora.presentation_layer.summary.Summary;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.*;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xhtmlrenderer.swing.BasicPanel;

import chrriis.dj.nativeswing.swtimpl.components.JVLCPlayer;
import I18N.I18nManager;

/**
 * The parts switched on by settings: the ITIL view, the search box, the two report forms, the
 * video item, the Summary tab and ScaffHolding's Prompt Delete (mends 13.1 and 13.2).
 */
public class SettingsPartsTest {

	@BeforeClass
	public static void startWithEverySettingOn() throws Exception {
		Launcher.displayITILMenu = true;
		Launcher.simpleNavigation = false;
		Launcher.displayGenerateReport = true;
		Launcher.replacedElementFactory = MyReplacedElementFactory.class.getName();
		String[] names = MainRootPane.synopticsClassName;
		// The synoptic array is grown by one so Summary becomes the last tab, as the summary test
		// checks.
		MainRootPane.synopticsClassName = Arrays.copyOf(names, names.length + 1);
		MainRootPane.synopticsClassName[names.length] = Summary.class.getName();
		Launcher.getInstance().setOnScaffholding(true);
		StartupTest.startAndOpenGate();
	}

	@Test
	public void itilCheckBoxSwapsTheLevel2ManagementBoxesForTheirItilFaces() throws Exception {
		Container level2 = (Container) tabs().getComponentAt(1);
		JMenuItem itil = menuItem("ITIL Process");
		// Each click flips the box, so the loop checks ITIL on and then off again.
		for (boolean on : new boolean[] { true, false }) {
			edt(() -> {
				itil.doClick();
				return null;
			});
			assertEquals(on, itil.isSelected());
			// With ITIL on, cells 12, 416 and 427 show their ITIL faces; with it off, the plain
			// Level 2 cell 12 returns.
			assertEquals(on, cell(level2, "ITILPanel", 12) != null && cell(level2, "LittlePanelITIL", 416) != null
					&& cell(level2, "LittlePanelITIL", 427) != null);
			assertEquals(!on, cell(level2, "BPPanelL2", 12) != null);
		}
	}

	@Test
	public void searchBoxFindsAndSelectsTheTypedProcess() throws Exception {
		Container navigation = (Container) tabs().getComponentAt(2);
		edt(() -> {
			JComboBox<?> box = find(navigation, JComboBox.class, c -> true);
			((JTextComponent) box.getEditor().getEditorComponent()).setText("Process 42");
			find(navigation, JButton.class, b -> "Select".equals(b.getText())).doClick();
			return null;
		});
		assertEquals(42, GUIManager.getInstance().getSelectedProcessEntity().getPE_ID());
		assertSame(navigation, edt(tabs()::getSelectedComponent));
		assertNotNull(edt(() -> find(navigation, JLabel.class, l -> "Process 42".equals(l.getText()))));
	}

	@Test
	public void generateWritesTheTamAndTheEtomReport() throws Exception {
		File dir = Files.createTempDirectory("reports").toFile();
		String tam = report(true, new File(dir, "tam.xls")), etom = report(false, new File(dir, "etom.xls"));
		// ExcelExtractor separates cells with tabs, so the number, name and following cell show as
		// tab-joined text.
		assertTrue(tam, tam.contains("GalroRa Business Model") && tam.contains("1.3.6.2\tProcess 88\t"));
		assertTrue(etom, etom.contains("Business Process Framework (eTOM)") && etom.contains("1.3.6.2 - Process 88"));
	}

	@Test
	public void videoItemShowsThroughTheReplacedElementFactory() throws Exception {
		File clip = new File(Files.createTempDirectory("video").toFile(), "clip.wmv");
		// Three bytes make the file exist; the check below compares only its path.
		Files.write(clip.toPath(), new byte[] { 1, 2, 3 });
		Attribute attr = edt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			// The item is attached to process 26's first attribute.
			return (Attribute) GUIManager.getInstance().requestAttrList().nextElement();
		});
		Item item = Item.createFile(0, 26, attr.getAttr_ID(), "clip", clip.getPath());
		DataManager.getInstance().addItem(26, attr.getAttr_ID(), item);
		edt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			GUIManager.getInstance().displayDetailsView();
			return null;
		});
		Container details = (Container) tabs().getComponentAt(3);
		JVLCPlayer player = waitFor(() -> find(details, JVLCPlayer.class, p -> true));
		assertTrue(edt(() -> find(details, BasicPanel.class, p -> true).isAncestorOf(player)));
		String named = edt(() -> find(player, JLabel.class, l -> true).getToolTipText());
		// Canonical files are compared, so different spellings of one path still match.
		assertEquals(ItemFileManager.getInstance().getFileForItem(item).getCanonicalFile(), new File(named).getCanonicalFile());
	}

	@Test
	public void summaryHoldsTheWholeTreeAndFollowsASelectionFromLevel1() throws Exception {
		JTabbedPane tabs = tabs();
		JTree tree = edt(() -> find(MainRootPane.getInstance().getProcessSynoptic("summary"), JTree.class, t -> true));
		assertEquals("Summary", edt(() -> tabs.getTitleAt(tabs.getTabCount() - 1)));
		edt(() -> click(cell((Container) tabs.getComponentAt(0), "POPUP-BP", 17)));
		// Process 88 is chosen from the pop-up that opens for Level 1 cell 17.
		edt(() -> click(waitFor(() -> cell(MainRootPane.getInstance().getLayeredPane(), "LittlePanelForPopup", 88))));
		assertEquals(88, GUIManager.getInstance().getSelectedProcessEntity().getPE_ID());
		// The tree selection runs from the root down to the chosen process.
		assertEquals("[eTOM, Enterprise Management, SER, Process 88]", edt(() -> names(tree.getSelectionPath().getPath())));
		assertSame(tabs.getComponentAt(2), edt(tabs::getSelectedComponent));
		BasicPanel page = edt(() -> find((Container) tabs.getComponentAt(3), BasicPanel.class, p -> true));
		assertTrue(edt(() -> page.getDocument().getDocumentElement().getTextContent()).contains("Process 88"));
	}

	@Test
	public void promptDeleteStartsCheckedAndDecidesWhetherDeletingAsks() throws Exception {
		JMenuItem prompt = menuItem("Prompt Delete");
		assertTrue(prompt.isSelected());
		// With Prompt Delete on, the delete waits on a confirm box; answering No must keep process
		// 32.
		FutureTask<Void> asking = deleteFromNavigation(32);
		pressLater(waitFor(StartupTest::shownOptionPane), MsgManager.getInstance().getLabel("No"));
		asking.get(20, TimeUnit.SECONDS);
		assertNotNull(DataManager.getInstance().findProcessEntityById(32));
		edt(() -> {
			prompt.doClick();
			return null;
		});
		// With Prompt Delete off, no box appears, and the delete completes and removes 32.
		deleteFromNavigation(32).get(20, TimeUnit.SECONDS);
		assertNull(DataManager.getInstance().findProcessEntityById(32));
	}

	private static String names(Object[] nodes) {
		// Each node's user object is cast to ProcessEntity to read its name.
		return Arrays.toString(Arrays.stream(nodes)
				.map(n -> ((ProcessEntity) ((DefaultMutableTreeNode) n).getUserObject()).getName()).toArray());
	}

	private static JMenuItem menuItem(String text) throws Exception {
		return edt(() -> {
			// Menu components include non-items, so only JMenuItems are compared; null means no
			// match.
			for (Component menu : MainMenuBar.getInstance().getComponents())
				for (Component item : ((JMenu) menu).getMenuComponents())
					if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
						return (JMenuItem) item;
			return null;
		});
	}

	/** Reports > Generate in the given mode into the file; the text of every cell written. */
	private static String report(boolean tamMode, File file) throws Exception {
		// The restore runs even if the dialog step fails.
		Launcher.tamMode = tamMode;
		try {
			FutureTask<Void> action = later(menuItem(MsgManager.getInstance().getLabel("Generate")));
			JFileChooser chooser = waitFor(() -> shown(JFileChooser.class, c -> true));
			edt(() -> {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
				return null;
			});
			action.get(60, TimeUnit.SECONDS);
		} finally {
			Launcher.tamMode = true;
		}
		// The result is the text of all the workbook's cells.
		return new ExcelExtractor(new HSSFWorkbook(new FileInputStream(file))).getText();
	}

	/** Selects the process, then picks Delete from the pop-up menu of its Navigation button, later. */
	private static FutureTask<Void> deleteFromNavigation(int id) throws Exception {
		String label = I18nManager.getInstance().getLabel("delprocess");
		edt(() -> {
			GUIManager.getInstance().updateActivePE(id);
			MainRootPane.getInstance().displayNavigationView();
			return null;
		});
		JMenuItem delete = edt(() -> {
			JComponent button = cell((Container) tabs().getComponentAt(2), "treeButton", id);
			// A right-button press flagged as a pop-up trigger at (2,2) opens the button's menu.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1,
					true, MouseEvent.BUTTON3));
			// Looked up in the same event-thread task, so the pop-up is expected to be showing
			// already.
			return shown(JMenuItem.class, i -> label.equals(i.getText()));
		});
		return later(delete);
	}

	/** The first showing component of that type, in any window, that matches the test. */
	private static <C extends Component> C shown(Class<C> type, Predicate<C> test) {
		for (Window w : Window.getWindows()) {
			// Only showing components count, so hidden dialogs from earlier tests are skipped.
			C found = find(w, type, c -> c.isShowing() && test.test(c));
			if (found != null)
				return found;
		}
		return null;
	}

	private static FutureTask<Void> later(AbstractButton button) {
		// The click runs later on the event thread. The task lets the caller wait until it ends,
		// including any dialog it opens.
		FutureTask<Void> action = new FutureTask<Void>(button::doClick, null);
		SwingUtilities.invokeLater(action);
		return action;
	}
}
