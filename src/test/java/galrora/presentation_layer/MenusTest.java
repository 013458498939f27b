/*
 * Checks menu actions on one started application. The password helper opens Help > About,
 * double-clicks its panel, answers the pop-up password box and closes both dialogs. The item
 * helper searches every menu's pop-up for a text, so items are found without opening menus. Exit
 * is checked in a child JVM running ExitDriver, because exiting would end the test JVM.
 */
package galrora.presentation_layer;

import static galrora.StartupTest.*;
import static galrora.SwingTestSupport.*;
import static org.junit.Assert.*;

import I18N.I18nManager;
import galrora.Launcher;
import galrora.StartupTest;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.dialogs.AboutBox;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.help.JHelp;
import javax.swing.*;
import javax.swing.plaf.synth.SynthUI;

import org.junit.BeforeClass;
import org.junit.Test;

import policy.KeyGenFrame;

/**
 * Menus (issue 14): the About box passwords, Help, full screen, Exit and the look and feel switch.
 */
public class MenusTest {

	@BeforeClass
	public static void start() throws Exception {
		StartupTest.startAndOpenGate();
	}

	@Test
	public void aboutPasswordsShowIdsInTheTreeAndOpenTheKeyGeneratorWithoutAKey() throws Exception {
		File licence = new File(Launcher.licenceDirectory, "lili" + Launcher.policyNumber);
		// The licence bytes are saved to prove afterwards that opening the key generator writes
		// nothing.
		byte[] before = Files.readAllBytes(licence.toPath());
		password("scaffholding");
		onEdt(() -> {
			GUIManager.getInstance().updateActivePE(4);
			return null;
		});
		// After the first password, Navigation labels carry the process id.
		assertEquals("Marketing - 4", cell(MainRootPane.getInstance().getProcessSynoptic("navigator"), "treeButton", 4)
				.getMultiText());

		password("code");
		KeyGenFrame keyGen = waitForWindow(KeyGenFrame.class);
		// The key generator's title ends with the policy number.
		assertTrue(keyGen.getTitle().endsWith(" " + Launcher.policyNumber));
		onEdt(() -> {
			keyGen.dispose();
			return null;
		});
		assertArrayEquals(before, Files.readAllBytes(licence.toPath()));
		assertFalse(Launcher.getInstance().isLicenceValide());
	}

	@Test
	public void helpOpensTheHelpSetOnItsHomePage() throws Exception {
		// Queued on the event thread so this thread stays free to poll for the help window.
		SwingUtilities.invokeLater(item("Help")::doClick);
		JHelp help = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, JHelp.class, h -> true) != null)
					return find(w, JHelp.class, h -> true);
			return null;
		});
		// The help opens on the home page id and its page, with the TOC navigator in front.
		assertEquals("workprocesses", edt(() -> help.getModel().getCurrentID().id));
		assertTrue(edt(() -> help.getModel().getCurrentURL().getPath()).endsWith("didacticiel/workprocesses.html"));
		assertEquals("TOC", edt(() -> help.getCurrentNavigator().getNavigatorName()));
	}

	@Test
	public void fullScreenTurnsOnAndOff() throws Exception {
		JMenuItem full = item(I18nManager.getInstance().getLabel("menu.full_screen"));
		GraphicsDevice screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		// The frame is read again after each click because toggling replaces it; the first frame
		// must be hidden afterwards.
		MainFrame on = edt(() -> {
			full.doClick();
			return MainFrame.getInstance();
		});
		assertTrue(on.isUndecorated() && on.isShowing());
		assertSame(on, screen.getFullScreenWindow());
		assertSame(MainRootPane.getInstance(), on.getRootPane());
		MainFrame off = edt(() -> {
			full.doClick();
			return MainFrame.getInstance();
		});
		// Leaving full screen shows a decorated frame, hides the full-screen one, and unchecks the
		// item.
		assertTrue(!off.isUndecorated() && off.isShowing() && !on.isShowing() && !full.isSelected());
		assertNull(screen.getFullScreenWindow());
		assertSame(MainRootPane.getInstance(), off.getRootPane());
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// Runs ExitDriver in a new JVM with this JVM's java binary and class path, sharing its
		// console.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ExitDriver.class.getName()).inheritIO().start();
		try {
			// Exit code 0 can only come from the Exit action, since the driver ends with 2
			// otherwise; finally kills a hung child.
			assertTrue(child.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, child.exitValue());
		} finally {
			child.destroyForcibly();
		}
	}

	@Test
	public void lookAndFeelChangesAndTheScreenFollows() throws Exception {
		UIManager.LookAndFeelInfo[] all = UIManager.getInstalledLookAndFeels();
		int nimbus = 0;
		// Linear search for Nimbus among the installed look and feels.
		while (!"Nimbus".equals(all[nimbus].getName()))
			nimbus++;
		// Copied into an effectively final local so the lambda can capture it.
		int chosen = nimbus;
		onEdt(() -> {
			MainRootPane.getInstance().changeLookAndFeel(chosen);
			return null;
		});
		assertEquals(all[nimbus].getClassName(), UIManager.getLookAndFeel().getClass().getName());
		// A SynthUI delegate on the existing menu bar shows that the open screen was updated, not
		// only UIManager.
		assertTrue(edt(MainMenuBar.getInstance()::getUI) instanceof SynthUI);
	}

	/** Child JVM: clicks File > Exit; ends with 2 if the program did not exit. */
	public static class ExitDriver {
		public static void main(String[] args) throws Exception {
			// invokeAndWait returns only if Exit did not end the JVM; then exit code 2 reports the
			// failure.
			SwingUtilities.invokeAndWait(item(I18nManager.getInstance().getLabel("menu.exit"))::doClick);
			System.exit(2);
		}
	}

	/** Opens Help > About, double-clicks its panel, types the password, then closes the box. */
	private static void password(String word) throws Exception {
		// Queued with invokeLater because About is a dialog that would block a direct doClick.
		SwingUtilities.invokeLater(item(I18nManager.getInstance().getLabel("menu.about"))::doClick);
		AboutBox about = waitForWindow(AboutBox.class);
		Component panel = onEdt(() -> about.getContentPane().getComponent(0));
		SwingUtilities.invokeLater(() -> panel.dispatchEvent(
				new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false)));
		JOptionPane ask = waitFor(StartupTest::shownOptionPane);
		onEdt(() -> {
			find(ask, JTextField.class, f -> true).setText(word);
			return null;
		});
		// The password box's OK label comes from the look and feel, while About's OK comes from
		// MsgManager.
		pressLater(ask, UIManager.getString("OptionPane.okButtonText"));
		waitFor(() -> !ask.isShowing());
		pressLater(about, MsgManager.getInstance().getLabel("OK"));
		waitFor(() -> !about.isShowing());
	}

	/** The menu bar's item with this text. */
	private static JMenuItem item(String text) {
		MainMenuBar bar = MainMenuBar.getInstance();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenuItem item = find(bar.getMenu(i).getPopupMenu(), JMenuItem.class, m -> text.equals(m.getText()));
			if (item != null)
				return item;
		}
		// Failing here names the missing text instead of leaving a null.
		throw new AssertionError("No menu item " + text);
	}
}
