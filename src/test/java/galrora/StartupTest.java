package galrora;

import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.pressLater;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xhtmlrenderer.swing.BasicPanel;

import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainFrame;
import galrora.presentation_layer.MainRootPane;
import widget.MultiTextPane;

/**
 * Start-up (issues 2 and 6): the program starts as its main method does, the gate opens on the
 * four tabs, and a clicked Level 1 cell becomes the selected process in every view; from a jar it
 * finds its installation folder too. The static helpers serve the other start-up based tests of
 * this package too.
 */
public class StartupTest {

	@BeforeClass
	public static void startAndOpenGate() throws Exception {
		startProgram();
		clickGate();
		pressLater(waitFor(StartupTest::shownOptionPane), "Continue demo");
		waitFor(StartupTest::tabs);
	}

	@Test
	public void gateOpensOnTheFourTabsShowingTheDatabaseNames() throws Exception {
		assertTrue(edt(() -> MainFrame.getInstance().isShowing()));
		JTabbedPane tabs = tabs();
		assertEquals("Level 1|Level 2|Navigation|Details", edt(() -> {
			String titles = tabs.getTitleAt(0);
			for (int i = 1; i < tabs.getTabCount(); i++)
				titles += "|" + tabs.getTitleAt(i);
			return titles;
		}));
		assertNotNull(edt(() -> find((Container) tabs.getComponentAt(0), MultiTextPane.class,
				m -> "Marketing".equals(m.getMultiText()))));
	}

	@Test
	public void clickedCellBecomesTheSelectedProcessInEveryView() throws Exception {
		JTabbedPane tabs = tabs();
		MultiTextPane marketing = cell((Container) tabs.getComponentAt(0), "POPUP-BP", 4);
		edt(() -> click(marketing));
		// the business process opens its pop-up of level-2 cells over the view
		Container layers = MainRootPane.getInstance().getLayeredPane();
		MultiTextPane chosen = waitFor(() -> cell(layers, "LittlePanelForPopup", 26));
		MultiTextPane sibling = cell(layers, "LittlePanelForPopup", 27);
		edt(() -> click(chosen));

		assertEquals(26, GUIManager.getInstance().getSelectedProcessEntity().getPE_ID());
		assertNotEquals("Level 1 cell marked", edge(sibling), edge(chosen));
		Container navigation = (Container) tabs.getComponentAt(2);
		assertSame(navigation, edt(tabs::getSelectedComponent));
		assertNotEquals("Navigation button marked", edge(cell(navigation, "treeButton", 27)),
				edge(cell(navigation, "treeButton", 26)));
		BasicPanel page = edt(() -> find((Container) tabs.getComponentAt(3), BasicPanel.class, p -> true));
		assertTrue(edt(() -> page.getDocument().getDocumentElement().getTextContent()).contains("Process 26"));
	}

	/** Started from a jar inside the installation folder, the program takes that folder as its root. */
	@Test
	public void rootFolderIsFoundFromAJar() throws Exception {
		File lib = new File(Files.createTempDirectory("jar").toFile(), "GALRORA/lib"), jar = new File(lib, "galrora.jar");
		lib.mkdirs();
		Path classes = Paths.get("target/classes");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				out.putNextEntry(new JarEntry(classes.relativize(f).toString()));
				Files.copy(f, out);
			}
		}
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, ClassLoader.getPlatformClassLoader())) {
			Class<?> launcher = loader.loadClass("galrora.Launcher");
			Object instance = launcher.getMethod("getInstance").invoke(null);
			assertEquals(lib.getParentFile(), launcher.getMethod("getSoftwareRootFolder").invoke(instance));
		}
	}

	/** The colour just inside the left edge, half way down, where a selection shows. */
	private static Color edge(JComponent c) throws Exception {
		return pixel(c, 1, c.getHeight() / 2);
	}

	/** Starts the program as its main method does, on temporary workspaces; waits for its frame. */
	public static void startProgram() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		Launcher.main(new String[0]);
		SwingTestSupport.waitForWindow(MainFrame.class);
	}

	/** Clicks the gate panel later, on the event thread, since the click opens a modal dialog. */
	public static void clickGate() throws Exception {
		JComponent gate = edt(() -> find(MainRootPane.getInstance(), JComponent.class,
				c -> "mainRootPane".equals(c.getClientProperty("id"))));
		SwingUtilities.invokeLater(() -> click(gate));
	}

	/** A mouse click on the component; call on the event thread. */
	public static Void click(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false));
		return null;
	}

	/** The option pane of a showing dialog, or null. */
	public static JOptionPane shownOptionPane() {
		for (Window w : Window.getWindows()) {
			JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
			if (pane != null)
				return pane;
		}
		return null;
	}

	/** The showing tabbed pane of the main root pane, or null while the gate is closed. */
	public static JTabbedPane tabs() throws Exception {
		return edt(() -> find(MainRootPane.getInstance().getContentPane(), JTabbedPane.class, JTabbedPane::isShowing));
	}

	/** The process cell with this style class and process id below root, or null. */
	public static MultiTextPane cell(Container root, String styleClass, int id) throws Exception {
		return edt(() -> find(root, MultiTextPane.class,
				m -> styleClass.equals(m.getClientProperty("class")) && m.getId() == id));
	}

	/** The colour at x, y when the component, laid out, paints itself into an image. */
	public static Color pixel(JComponent c, int x, int y) throws Exception {
		return new Color(image(c).getRGB(x, y));
	}

	/** The component, laid out, painted with its children into an image of its size. */
	static BufferedImage image(JComponent c) throws Exception {
		return edt(() -> {
			c.validate();
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			c.paint(g);
			g.dispose();
			return image;
		});
	}

	/** Runs the call on the event thread, directly when already there. */
	public static <T> T edt(Callable<T> call) throws Exception {
		return SwingUtilities.isEventDispatchThread() ? call.call() : SwingTestSupport.onEdt(call);
	}

	/** Polls the probe on the event thread until it answers something other than null or false. */
	public static <T> T waitFor(Callable<T> probe) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			T found = edt(probe);
			if (found != null && !Boolean.FALSE.equals(found))
				return found;
		}
		throw new AssertionError("Timed out waiting");
	}
}
