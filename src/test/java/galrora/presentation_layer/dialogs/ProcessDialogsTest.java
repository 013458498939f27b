/*
 * Exercises the process dialogs through the Navigation tab's pop-up menu, then reads PL_ENTITY and
 * PL_HIERARCHY with workspaceRows to see what was saved. menu selects a process, right-presses its
 * navigator button and polls every window for the showing pop-up. open clicks one of that menu's
 * items and waits for the dialog, and press clicks OK and waits for the dialog to hide. One test
 * instead opens a scratch copy of the template database through the DAO layer. The gate is opened
 * once for the class, so the tests share one running workspace.
 */
package galrora.presentation_layer.dialogs;

import static galrora.StartupTest.*;
import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.waitForWindow;
import static galrora.SwingTestSupport.workspaceRows;
import static org.junit.Assert.assertEquals;

import galrora.Launcher;
import galrora.business.ProcessComponent;
import galrora.data_layer.DataManager;
import galrora.persistence_layer.ACESS_DB_DAO;
import galrora.persistence_layer.DAOODBCFactory;
import galrora.persistence_layer.access_db_dao.ProcessEntityDAO;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Vector;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

import I18N.I18nManager;
import text_field.Mediator_TextField;
import widget.MultiTextPane;

/**
 * Process dialogs (issue 14, mends 11.3 and 11.4): from the Navigation pop-up menu a sub-process is
 * added and modified down to PL_ENTITY / PL_HIERARCHY, OK waits for both UID and name, and a life
 * cycle offers neither Modify nor Delete; the first process saved into an empty PL_ENTITY gets id 1
 * (issue 22).
 */
public class ProcessDialogsTest {

	@BeforeClass
	public static void start() throws Exception {
		startAndOpenGate();
	}

	@Test
	public void navigationMenuAddsAndModifiesSubProcesses() throws Exception {
		// a is added under Marketing (id 4), and b and c are added under a. Each call returns the
		// new ENTITY_ID, looked up by its UID.
		int a = add(4, "1.1.1.18", "Sub A"), b = add(a, "1.1.1.18.1", "Child B"), c = add(a, "1.1.1.18.2", "Child C");
		// Rows come back as "type|name|uid". The sub-process of Marketing is expected as type 4
		// and its child as type 5.
		assertEquals(List.of("4|Sub A|1.1.1.18", "5|Child B|1.1.1.18.1"), workspaceRows("SELECT ENTITY_TYPE_ID, ENTITY_NAME, UID FROM PL_ENTITY WHERE ENTITY_ID IN (" + a + "," + b + ") ORDER BY ENTITY_ID"));
		assertEquals(List.of("4"), workspaceRows("SELECT ENTITY_ID_FATHER FROM PL_HIERARCHY WHERE ENTITY_ID_SON=" + a));

		DialogModifyProcessMediator2 d = open(a, "modprocess", DialogModifyProcessMediator2.class);
		// The first editable field found is the UID. Passing it as skip then yields the name
		// field.
		Mediator_TextField uid = field(d, null), name = field(d, uid);
		JButton ok = find(d, JButton.class, x -> "OK".equals(x.getText()));
		// Clearing the name disables OK. A new UID with no name keeps OK disabled, and setting the
		// name enables it. Selecting row 0 and pressing Down moves the first child, b, below c.
		assertEquals("OK with no name, then with a new UID and no name, then with both", "false false true", edt(() -> {
			name.setText("");
			String s = ok.isEnabled() + " ";
			uid.setText("1.1.1.19");
			s += ok.isEnabled() + " ";
			name.setText("Sub Z");
			find(d, JList.class, l -> true).setSelectedIndex(0);
			find(d, JButton.class, x -> "Down".equals(x.getText())).doClick();
			return s + ok.isEnabled();
		}));
		press(d, ok);
		assertEquals(List.of("4|Sub Z|1.1.1.19"), workspaceRows("SELECT ENTITY_TYPE_ID, ENTITY_NAME, UID FROM PL_ENTITY WHERE ENTITY_ID=" + a));
		// Children are ordered by ENTITY_POSITION, so after Down the expected order is c, then b.
		assertEquals(List.of(c + "", b + ""), workspaceRows("SELECT ENTITY_ID_SON FROM PL_HIERARCHY WHERE ENTITY_ID_FATHER=" + a + " ORDER BY ENTITY_POSITION"));
	}

	@Test
	public void firstProcessOfAnEmptyTableIsSavedWithIdOne() throws Exception {
		File db = File.createTempFile("empty", ".mdb");
		// The template database is copied to a temporary .mdb file, so deleting rows below leaves
		// the running workspace untouched.
		Files.copy(new File(Launcher.getInstance().getSoftwareRootFolder(), "resources/default_workspace/workingdb/"
				+ DataManager.DB_File_Name).toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ACESS_DB_DAO dao = DAOODBCFactory.getInstance().createDAO("", "",
				"jdbc:odbc:Driver={MicroSoft Access Driver (*.mdb)};DBQ=" + db.getAbsolutePath());
		dao.connect();
		try {
			ProcessEntityDAO entities = dao.getProcessEntityDAO();
			// PL_ENTITY is emptied so that savePE must allocate the first id, which is 1.
			entities.getConnection().createStatement().executeUpdate("DELETE FROM PL_ENTITY");
			ProcessComponent pe = new ProcessComponent(0, 1, "First", "F", new Vector(), new Vector());
			pe.setUID("1.1");
			assertEquals(1, entities.savePE(pe));
			assertEquals("First", entities.findById(1).getName());
		} finally {
			// The connection is closed in finally, even when an assertion fails.
			dao.disconnect();
		}
	}

	@Test
	public void lifeCycleMenuOffersNeitherModifyNorDelete() throws Exception {
		// Entity 20 is the life cycle, whose menu items are both disabled. Process 26 has both
		// enabled.
		assertEquals("ILM", "false false", modifyAndDelete(20));
		assertEquals("Process 26", "true true", modifyAndDelete(26));
	}

	/** Adds a sub-process through the menu and ProcessDialog, checking OK after the UID alone; returns its id. */
	private static int add(int parent, String uid, String name) throws Exception {
		ProcessDialog d = open(parent, "addprocess", ProcessDialog.class);
		Mediator_TextField u = field(d, null), n = field(d, u);
		JButton ok = find(d, JButton.class, x -> "OK".equals(x.getText()));
		// With only the UID typed, OK stays disabled. It becomes enabled once the name is typed
		// too.
		assertEquals("OK with the UID alone, then with both", "false true", edt(() -> {
			u.setText(uid);
			String s = ok.isEnabled() + " ";
			n.setText(name);
			return s + ok.isEnabled();
		}));
		press(d, ok);
		// The rows holding the new UID are joined into one string and parsed as the id.
		return Integer.parseInt(String.join("", workspaceRows("SELECT ENTITY_ID FROM PL_ENTITY WHERE UID='" + uid + "'")));
	}

	private static String modifyAndDelete(int id) throws Exception {
		JPopupMenu menu = menu(id);
		return edt(() -> {
			// The pop-up is hidden before its items are read, so the next menu call starts with no
			// menu showing.
			menu.setVisible(false);
			return item(menu, "modprocess").isEnabled() + " " + item(menu, "delprocess").isEnabled();
		});
	}

	/** Selects the process, presses the pop-up trigger on its Navigation button; returns the menu shown. */
	private static JPopupMenu menu(int id) throws Exception {
		MultiTextPane button = edt(() -> {
			// Selecting the process and showing the Navigation view puts its treeButton cell in
			// the navigator before it is looked up.
			GUIManager.getInstance().updateActivePE(id);
			MainRootPane.getInstance().displayNavigationView();
			return cell(MainRootPane.getInstance().getProcessSynoptic("navigator"), "treeButton", id);
		});
		edt(() -> {
			// The right-button press is sent with popupTrigger true, which is what makes the
			// button show its pop-up menu.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 2, 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		// The pop-up may sit in a separate window, so all windows are searched until a showing
		// JPopupMenu turns up.
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				JPopupMenu m = find(w, JPopupMenu.class, JPopupMenu::isShowing);
				if (m != null)
					return m;
			}
			return null;
		});
	}

	private static <D extends Window> D open(int id, String key, Class<D> type) throws Exception {
		JPopupMenu menu = menu(id);
		JMenuItem item = edt(() -> item(menu, key));
		// Hiding the menu and clicking the item happen in one queued task. The dialog then opens
		// on the event thread while this thread waits for it.
		SwingUtilities.invokeLater(() -> {
			menu.setVisible(false);
			item.doClick();
		});
		return waitForWindow(type);
	}

	private static JMenuItem item(JPopupMenu menu, String key) {
		return find(menu, JMenuItem.class, i -> I18nManager.getInstance().getLabel(key).equals(i.getText()));
	}

	/** The first editable text field of the dialog other than skip (UID, then name). */
	private static Mediator_TextField field(Window d, Mediator_TextField skip) {
		// This relies on find returning editable fields in component order, with the UID before
		// the name.
		return find(d, Mediator_TextField.class, f -> f.isEditable() && f != skip);
	}

	private static void press(Window d, JButton ok) throws Exception {
		// The click is queued, and the dialog counts as done once it is no longer showing.
		SwingUtilities.invokeLater(ok::doClick);
		waitFor(() -> !d.isShowing());
	}
}
