/*
 * Drives the main window's File menu from the test thread the way a user would. Each menu click is
 * wrapped in a FutureTask kept in the static action field and queued on the event thread.
 * waitForWindow then finds the dialog it opens, its controls are set inside onEdt blocks, and
 * finish waits on that same task. Because action is one shared field, every menu call has to be
 * followed by finish before the next one, or the earlier task is overwritten and never awaited.
 * Results are read back from DataManager, from the workspace folders under the default container
 * and from the text of workspaces.idx.
 */
package galrora.presentation_layer;

import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.onEdt;
import static galrora.SwingTestSupport.pressLater;
import static galrora.SwingTestSupport.waitForWindow;
import static org.junit.Assert.*;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.business.ProcessComponent;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;
import galrora.framework.text.MsgManager;
import galrora.presentation_layer.dialogs.*;

import java.awt.*;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.Test;

import checklist.JCheckableList;
import text_field.Mediator_TextField;
import widget.MultiTextPane;

/**
 * Workspace job: the File menu items and their dialogs driven as a user does.
 */
public class WorkspaceMenuTest {

	/**
	 * hasSub finds the sub-process in the repository by this name alone. The assertFalse after
	 * switching to default therefore holds only if no entity there bears the same name.
	 */
	private static final String SUB = "Sub of ws2";
	/**
	 * This is the localized OK label, used for the Open and Remove dialogs. The default-workspace
	 * dialog is passed the literal "OK" instead.
	 */
	private static final String OK = MsgManager.getInstance().getLabel("OK");
	/**
	 * This is the menu click now queued or running. menu sets it and finish waits on it.
	 */
	private static FutureTask<Void> action;

	@Test
	public void fileMenuCreatesSwitchesCopiesDefaultsRemovesAndCloses() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		Launcher.policyNumber = 23;
		Launcher.getInstance().initialize();
		DataManager dm = DataManager.getInstance();
		File container = new File(Launcher.WORKSPACES_DFTCONTAINER);
		// Appended to a workspace folder name, this gives that workspace's database file, for
		// example container/ws2/workingdb/ followed by DB_File_Name.
		String db = "/workingdb/" + DataManager.DB_File_Name;

		typeName(menu("New...", DialogCreateWorkspace.class), "ws2");
		// The New... task is still running while its dialog is up, so its end marks the creation
		// as done before the working-workspace check.
		finish();
		assertEquals("ws2", dm.getWorkingWorkspaceName());
		assertTrue(new File(container, "ws2" + db).isFile());

		// A sub-process of Marketing (id 4, type 2), built and added as ProcessDialog does.
		ProcessComponent sub = new ProcessComponent(0, 4, SUB, "SOW", new Vector(), new Vector());
		// Parent id 4 puts the new entity under Marketing, where navigatorIdsBelowMarketing looks
		// for it.
		sub.setParentProcessComponentID(4);
		onEdt(() -> {
			dm.addProcessEntity(PE_Repository.getInstance().getProcessEntity(4), sub);
			return null;
		});

		// Switching to default must drop the sub-process. Marketing's boxes then include 26 but
		// not the new id, and switching back to ws2 brings it back.
		open("default");
		assertEquals("default", dm.getWorkingWorkspaceName());
		assertFalse(hasSub());
		Set<Integer> shown = navigatorIdsBelowMarketing();
		assertTrue(shown.contains(26));
		assertFalse(shown.contains(sub.getPE_ID()));
		open("ws2");
		assertTrue(hasSub());
		assertTrue(navigatorIdsBelowMarketing().contains(sub.getPE_ID()));

		typeName(menu("SaveAs...", DialogSaveAs.class), "ws3");
		finish();
		assertTrue(dm.existsWorkspace("ws3"));
		// Equal database file sizes for ws2 and ws3 are taken as the sign that Save As copied
		// ws2's database.
		assertEquals(new File(container, "ws2" + db).length(), new File(container, "ws3" + db).length());

		check(menu("select_default_workspace", DialogChooseDefaultWorkspace.class), "ws3", "OK");
		assertEquals("ws3", dm.getDefaultWorkspace());
		// The choice is checked both in DataManager and as a default_workspace=ws3 line in the
		// index file on disk.
		assertTrue(index(container).contains("default_workspace=ws3"));

		// Closing the Remove dialog's window removes nothing, not even the working workspace.
		JDialog remove = menu("Remove", DialogRemoveWorkspace.class);
		// The closing event is queued rather than dispatched here, so it runs on the event thread
		// after the dialog is shown while this thread moves on to finish.
		SwingUtilities.invokeLater(() -> remove.dispatchEvent(new WindowEvent(remove, WindowEvent.WINDOW_CLOSING)));
		finish();
		assertTrue(new File(container, "ws2" + db).isFile());
		// ws2 is the working workspace at this point, since it was opened above. Removing it must
		// delete its folder and every "=ws2" entry in the index.
		check(menu("Remove", DialogRemoveWorkspace.class), "ws2", OK);
		assertFalse(new File(container, "ws2").exists());
		assertFalse(index(container).contains("=ws2"));

		// Through the gate (demo licence: "Continue demo") to the tabs; Close returns to the gate.
		Container gate = onEdt(() -> (Container) MainRootPane.getInstance().getContentPane().getComponent(0));
		// This records, for each component added to the gate, whether the add ran on the event
		// thread. Exactly one add, on that thread, is expected.
		Vector<Boolean> addedOnEdt = new Vector<Boolean>();
		gate.addContainerListener(new ContainerAdapter() {
			public void componentAdded(ContainerEvent e) {
				addedOnEdt.add(SwingUtilities.isEventDispatchThread());
			}
		});
		// The click at (5,5) is queued on the event thread so that the licence dialog it raises
		// can be found and answered from this thread.
		SwingUtilities.invokeLater(() -> gate.dispatchEvent(new MouseEvent(gate, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		pressLater(waitForWindow(JDialog.class), "Continue demo");
		// This polls up to 200 times at 100 ms, about 20 seconds, for any JTabbedPane under the
		// root pane. The assertion below then fails if none appeared.
		for (int i = 0; i < 200 && onEdt(() -> find(MainRootPane.getInstance(), JTabbedPane.class, t -> true)) == null; i++)
			Thread.sleep(100);
		assertNotNull(onEdt(() -> find(MainRootPane.getInstance(), JTabbedPane.class, t -> true)));
		assertEquals("tabs put in place on the event thread", Collections.singletonList(true), addedOnEdt);
		// Close opens no dialog, so menu returns at once and finish waits for the click itself.
		menu("close", null);
		finish();
		assertNull(onEdt(() -> find(MainRootPane.getInstance(), JTabbedPane.class, t -> true)));
		// With the workspace closed, Save As must be disabled again.
		assertFalse(item("SaveAs...").isEnabled());
	}

	/** Clicks the File menu item later on the event thread and waits for its dialog, if any. */
	private static <D extends Window> D menu(String key, Class<D> dialog) throws Exception {
		// Whatever doClick throws is kept by the FutureTask and rethrown by finish, wrapped in an
		// ExecutionException.
		action = new FutureTask<Void>(() -> item(key).doClick(), null);
		SwingUtilities.invokeLater(action);
		return dialog == null ? null : waitForWindow(dialog);
	}

	private static JMenuItem item(String key) {
		String text = MsgManager.getInstance().getLabel(key);
		// Only the first menu of the bar, File, is searched, for an item whose text equals the
		// localized label of key.
		return find(MainMenuBar.getInstance().getMenu(0).getPopupMenu(), JMenuItem.class, i -> text.equals(i.getText()));
	}

	/** Waits for the menu action to end, rethrowing what it threw. */
	private static void finish() throws Exception {
		// If the menu action has not ended within 60 seconds, a TimeoutException fails the test.
		action.get(60, TimeUnit.SECONDS);
	}

	private static void open(String workspace) throws Exception {
		DialogChooseWorkspace dialog = menu("Open...", DialogChooseWorkspace.class);
		onEdt(() -> {
			// The workspace name must equal a list entry exactly for it to become selected. false
			// means the list is not scrolled to it.
			find(dialog, JList.class, l -> true).setSelectedValue(workspace, false);
			return null;
		});
		pressLater(dialog, OK);
		finish();
	}

	/** A blank name keeps OK disabled, the name enables it, then OK is pressed. */
	private static void typeName(JDialog dialog, String name) throws Exception {
		Mediator_TextField field = find(dialog, Mediator_TextField.class, f -> true);
		JButton ok = dialog.getRootPane().getDefaultButton();
		// Three spaces count as a blank name, so OK must stay disabled.
		assertFalse(onEdt(() -> {
			field.setText("   ");
			return ok.isEnabled();
		}));
		assertTrue(onEdt(() -> {
			field.setText(name);
			return ok.isEnabled();
		}));
		// The click is queued and not run here, so this thread returns and the caller's finish
		// waits for the dialog's work.
		SwingUtilities.invokeLater(ok::doClick);
	}

	/** Checks the entry with a mouse press on its row (unless already checked), then OK. */
	private static void check(Window dialog, String name, String ok) throws Exception {
		JCheckableList list = find((Container) dialog, JCheckableList.class, l -> true);
		onEdt(() -> {
			// The press is sent only when the name is not already checked, since a press on a
			// checked row would uncheck it.
			if (!list.getSelectedElement().contains(name)) {
				int row = 0;
				// This scans the model rows until the entry equals name, giving the row whose cell
				// bounds receive the press.
				while (!name.equals(list.getModel().getElementAt(row)))
					row++;
				Rectangle r = list.getCellBounds(row, row);
				// The press lands 3 px inside the row's cell, with button 1 down and a click count
				// of 1.
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						InputEvent.BUTTON1_DOWN_MASK, r.x + 3, r.y + 3, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
		// After the press, exactly one entry, name, must be checked before OK is pressed.
		assertEquals(Collections.singletonList(name), list.getSelectedElement());
		pressLater((Container) dialog, ok);
		finish();
	}

	private static boolean hasSub() {
		return PE_Repository.getInstance().getPEList().stream().anyMatch(p -> SUB.equals(p.getName()));
	}

	/** Selects Marketing as a click does; returns the ids of the boxes the Navigation tab shows. */
	private static Set<Integer> navigatorIdsBelowMarketing() throws Exception {
		Set<Integer> ids = new HashSet<Integer>();
		onEdt(() -> {
			// Selecting Marketing (id 4) on the event thread rebuilds the navigator before its
			// boxes are read.
			GUIManager.getInstance().updateActivePE(4);
			collectIds(MainRootPane.getInstance().getProcessSynoptic("navigator"), ids);
			return null;
		});
		return ids;
	}

	private static void collectIds(Container c, Set<Integer> ids) {
		for (Component child : c.getComponents()) {
			// MultiTextPane boxes with a null id are skipped. Every container is searched
			// recursively, depth first.
			if (child instanceof MultiTextPane && ((MultiTextPane) child).getId() != null)
				ids.add(((MultiTextPane) child).getId());
			if (child instanceof Container)
				collectIds((Container) child, ids);
		}
	}

	private static String index(File container) throws Exception {
		// workspaces.idx is read as ISO-8859-1 text so that callers can search it for key=value
		// entries.
		return new String(Files.readAllBytes(new File(container, "workspaces.idx").toPath()), "ISO-8859-1");
	}
}
