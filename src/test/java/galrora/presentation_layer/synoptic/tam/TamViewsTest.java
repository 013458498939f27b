/*
 * Builds three TAM map views on the Swing thread over an application started once for the class,
 * and checks them through the GUIManager and DataManager singletons they share. The first test
 * scans every MultiTextPane under the views for "not found" text, then clicks chosen cells and
 * checks that the selected process follows each click. The second turns on the ITIL faces of a
 * Level1TAM and looks them up on three popups. The third adds an item, then captures the standard
 * output of the DAO's dumpDatabase and matches the SQL it prints.
 */
package galrora.presentation_layer.synoptic.tam;

import static galrora.StartupTest.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import galrora.Launcher;
import galrora.StartupTest;
import galrora.SwingTestSupport;
import galrora.business.Item;
import galrora.data_layer.DataManager;
import galrora.persistence_layer.ACESS_DB_DAO;
import galrora.persistence_layer.DAOODBCFactory;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.synoptic.tamtrue.Level2TAMTrue;
import widget.MultiTextPane;

/**
 * TAM map views (issues 13.3 and 14): every cell they draw names a process of the template and a
 * click selects it; the ITIL faces show on the management popups (issue 24); and the database
 * dump runs through PL_ITEM, each value under its column (issues 13.4 and 22).
 */
public class TamViewsTest {

	@BeforeClass
	public static void start() throws Exception {
		StartupTest.startAndOpenGate();
	}

	@Test
	public void tamViewsDrawOnlyKnownProcessesAndSelectTheClickedOne() throws Exception {
		GUIManager gui = GUIManager.getInstance();
		Level1TAM level1 = edt(() -> new Level1TAM(gui, MainRootPane.getInstance()));
		Level2TAM level2 = edt(() -> new Level2TAM(gui));
		// Listeners are registered both ways, so events from this view reach gui and events from
		// gui reach the view.
		Level2TAMTrue tamTrue = edt(() -> {
			Level2TAMTrue v = new Level2TAMTrue();
			gui.addProcessBrowserEventListener(v);
			v.addProcessBrowserEventListener(gui);
			return v;
		});
		// The roots to scan are the Level1TAM popups, which are held by process id, plus the three
		// views themselves.
		List<Container> roots = new ArrayList<Container>(level1.processIdToPopupBPandLC.values());
		roots.add(level1);
		roots.add(level2);
		roots.add(tamTrue);
		List<String> unknown = new ArrayList<String>();
		for (Container root : roots)
			edt(() -> SwingTestSupport.find(root, MultiTextPane.class, m -> {
				// The predicate always answers false, so find matches nothing and only visits each
				// pane while the texts are collected.
				if (m.getMultiText().contains("not found"))
					unknown.add(m.getMultiText());
				return false;
			}));
		// Comparing with the list's text makes a failure print the unknown cells.
		assertEquals("[]", unknown.toString());

		// Each row gives the container to search, the kind of cell, and the id that is used to
		// find the cell and is also expected as the selected process's PE id afterwards.
		Object[][] clicks = { { tamTrue, "area", 48 }, { level2, "LittlePanel", 344 },
				{ level1.processIdToPopupBPandLC.get(21), "LittlePanelForPopup", 365 },
				{ level1.processIdToPopupBPandLC.get(23), "LittlePanelForPopup", 60 } };
		for (Object[] c : clicks) {
			MultiTextPane cell = cell((Container) c[0], (String) c[1], (Integer) c[2]);
			edt(() -> click(cell));
			assertEquals(c[2], gui.getSelectedProcessEntity().getPE_ID());
		}
	}

	@Test
	public void itilFacesShowOnTheFirstThreeManagementPopups() throws Exception {
		Level1TAM level1 = edt(() -> new Level1TAM(GUIManager.getInstance(), MainRootPane.getInstance()));
		edt(() -> {
			level1.displayITIL(true);
			return null;
		});
		// With id running from 12 while it is below 15, the popups of ids 12, 13 and 14 are
		// checked.
		for (int id = 12; id < 15; id++)
			assertNotNull("ITIL face of " + id, cell(level1.processIdToPopupBPandLC.get(id), "ITILPanel", id));
	}

	@Test
	public void dumpRunsThroughEveryTableWithItems() throws Exception {
		edt(() -> {
			// The text item gives PL_ITEM at least one known row for the dump, in process 26 under
			// attribute 1.
			DataManager.getInstance().addItem(26, 1, Item.createText(0, 26, 1, "Dumped item"));
			return null;
		});
		ACESS_DB_DAO dao = DAOODBCFactory.getInstance().createDAO("", "",
				"jdbc:odbc:Driver={MicroSoft Access Driver (*.mdb)};DBQ=" + new File(Launcher.WORKSPACES_DFTCONTAINER,
						"default/workingdb/GalroRa.mdb").getAbsolutePath());
		dao.connect();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// dumpDatabase prints its SQL, so standard output is swapped for a buffer; the finally
		// block restores it and disconnects even if the dump throws.
		System.setOut(new PrintStream(out, true));
		try {
			dao.dumpDatabase();
		} finally {
			System.setOut(stdout);
			dao.disconnect();
		}
		// (?s) lets .* span lines, so the PL_HIERARCHY delete must come before the PL_ITEM insert;
		// the item id may be any digits.
		assertTrue(out.toString().matches("(?s).*DELETE \\* FROM PL_HIERARCHY\n.*INSERT INTO PL_ITEM \\(ITEM_ID, ENTITY_ID, ATTRIBUTE_ID, "
				+ "ITEM_NAME, ITEM_TYPE, ITEM_VALUE, ITEM_PERMISSION, USER_ID\\) VALUES \\('\\d+','26','1','Dumped item','TEXT','Dumped item','0','0'\\).*"));
	}
}
