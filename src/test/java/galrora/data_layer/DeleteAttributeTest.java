package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;
import galrora.business.Attribute;
import galrora.business.repository.AttributeRepository;
import galrora.core.workspaces.WorkspaceManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deleting an attribute from a process type (issue 8.1): it stays while another type lists it and
 * is gone once no type does, in memory and in the database.
 */
public class DeleteAttributeTest {

	private static DataManager dm;

	@BeforeClass
	public static void startDefaultWorkspace() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		dm = DataManager.getInstance();
		dm.start();
	}

	@Test
	public void attributeListedForAnotherTypeStays() throws Exception {
		int id = addAttributeAsDialogDoes(4, "Cost");
		// The program only adds new attributes to one type, so the second listing is written
		// while the workspace is closed.
		dm.stop();
		try (Connection con = DriverManager.getConnection("jdbc:odbc:Driver={MicroSoft Access Driver (*.mdb)};DBQ="
				+ WorkspaceManager.getInstance().getContainerDir() + "/default/workingdb/GalroRa.mdb", "", "")) {
			con.createStatement().executeUpdate("INSERT INTO PL_ATTRIBUTELIST (ENTITY_TYPE_ID, ATTRIBUTE_ID, ATTRIBUTELIST_POSITION) VALUES (5, " + id + ", 4)");
		}
		dm.start();
		assertTrue(listedFor(5, id));

		dm.deleteAttribute(id, 4);
		boolean listedForFiveInMemory = listedFor(5, id);
		boolean keptInMemory = AttributeRepository.getInstance().getAttribute(id) != null;
		assertFalse(listedFor(4, id));
		dm.stop();
		dm.start();
		assertFalse(listedFor(4, id));
		assertTrue("type 5 list in the database", listedFor(5, id));
		assertEquals("Cost", AttributeRepository.getInstance().getAttribute(id).getName());
		assertTrue("attribute in memory after deleting it from type 4", keptInMemory);
		assertTrue("type 5 list in memory after deleting it from type 4", listedForFiveInMemory);
	}

	@Test
	public void attributeDeletedFromItsLastTypeIsGone() throws Exception {
		int id = addAttributeAsDialogDoes(4, "Risk");
		assertNotNull(AttributeRepository.getInstance().getAttribute(id));
		dm.deleteAttribute(id, 4);
		assertNull(AttributeRepository.getInstance().getAttribute(id));
		dm.stop();
		dm.start();
		assertNull(AttributeRepository.getInstance().getAttribute(id));
		assertFalse(listedFor(4, id));
	}

	/** Adds a new unlocked attribute to the type as DialogAttribute does; returns its id. */
	private static int addAttributeAsDialogDoes(int typeID, String name) {
		Attribute attribute = new Attribute(0, name, false);
		dm.addAttribute(typeID, attribute, 0, true);
		assertTrue(listedFor(typeID, attribute.getAttr_ID()));
		return attribute.getAttr_ID();
	}

	private static boolean listedFor(int typeID, int attrID) {
		return Collections.list(AttributeRepository.getInstance().getAllAttrIDsForAPeTypeID(typeID)).contains(attrID);
	}
}
