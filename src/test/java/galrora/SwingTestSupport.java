package galrora;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import galrora.core.workspaces.WorkspaceManager;
import galrora.data_layer.DataManager;

/**
 * Shared helpers for the tests that drive the Swing screens: a temporary place for workspaces and
 * the licence file, and ways to find and press what a modal dialog shows.
 */
public class SwingTestSupport {

	private static final long TIMEOUT_MS = 20000;

	/**
	 * Points the workspaces container and the licence folder at a new temporary folder, so a test
	 * never writes into the installation folder. Must run before any singleton is created.
	 */
	public static File useTemporaryWorkspaces() throws Exception {
		File dir = Files.createTempDirectory("galrora").toFile();
		Launcher.WORKSPACES_DFTCONTAINER = new File(dir, "workspaces").getAbsolutePath();
		Launcher.licenceDirectory = new File(dir, "licence").getAbsolutePath();
		return dir;
	}

	/**
	 * Makes each named workspace from the template database in a new temporary container and
	 * writes their index, naming defaultName as the default; returns the container.
	 */
	public static File workspacesFromTemplate(String defaultName, String... names) throws Exception {
		useTemporaryWorkspaces();
		File container = new File(Launcher.WORKSPACES_DFTCONTAINER);
		String index = "entries=" + names.length + "\ndefault_workspace=" + defaultName + "\n";
		for (int i = 0; i < names.length; i++) {
			File db = new File(container, names[i] + "/workingdb/" + DataManager.DB_File_Name);
			db.getParentFile().mkdirs();
			Files.copy(new File(Launcher.getInstance().getSoftwareRootFolder(),
					"resources/default_workspace/workingdb/" + DataManager.DB_File_Name).toPath(), db.toPath());
			index += "workspace." + (i + 1) + ".name=" + names[i] + "\n";
		}
		Files.write(new File(container, "workspaces.idx").toPath(), index.getBytes());
		return container;
	}

	/**
	 * The rows the query reads, through plain JDBC, from the database of the working workspace,
	 * each its columns joined by '|'.
	 */
	public static List<String> workspaceRows(String sql) throws Exception {
		String db = WorkspaceManager.getInstance().getContainerDir() + "/" + DataManager.getInstance().getWorkingWorkspaceName()
				+ "/workingdb/" + DataManager.DB_File_Name;
		List<String> rows = new ArrayList<String>();
		try (Connection con = DriverManager.getConnection("jdbc:ucanaccess://" + db, "", "");
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				String row = rs.getString(1);
				for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++)
					row += "|" + rs.getString(i);
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Runs the call on the event thread and returns its result.
	 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/**
	 * Waits until a showing window of the given class exists and returns it.
	 */
	public static <W extends Window> W waitForWindow(Class<W> type) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			W found = onEdt(() -> {
				for (Window w : Window.getWindows())
					if (type.isInstance(w) && w.isShowing())
						return type.cast(w);
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("No showing " + type.getSimpleName() + " within " + TIMEOUT_MS + " ms");
	}

	/**
	 * First component below root, depth first, of the given class that matches the predicate, or
	 * null.
	 */
	public static <C extends Component> C find(Container root, Class<C> type, Predicate<C> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				C found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Presses the button with this text below root, later, on the event thread, so a modal dialog
	 * it opens does not block the test.
	 */
	public static void pressLater(Container root, String text) {
		AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()));
		if (button == null)
			throw new AssertionError("No button " + text);
		SwingUtilities.invokeLater(button::doClick);
	}
}
