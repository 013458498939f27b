package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.PETypeRepository;
import galrora.business.repository.PE_Repository;
import galrora.core.workspaces.WorkspaceManager;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * Database job: the first start makes the "default" workspace from the template database, loads
 * it through the ODBC driver stand-in, and what is written is still there after a restart. A
 * database holding a TAM type name and a child row without its process still gives ranks and tree.
 */
public class DataManagerStartTest {

	@Test
	public void startCreatesLoadsAndKeepsTheDefaultWorkspace() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		DataManager dm = DataManager.getInstance();
		dm.start();
		assertTrue(new File(Launcher.WORKSPACES_DFTCONTAINER, "default/workingdb/GalroRa.mdb").isFile());
		assertEquals(2, dm.getStatus());
		assertEquals("default", dm.getWorkingWorkspaceName());
		assertTrue(inRepository(4));
		ProcessEntity marketing = dm.findProcessEntityById(4);
		assertEquals("Marketing", marketing.getName());
		assertEquals(Arrays.asList(26, 27, 28, 29, 30, 31, 32, 364, 367), Collections.list(marketing.getChildsID()));

		// A sub-process added as ProcessDialog does
		ProcessComponent child = new ProcessComponent(0, 4, "Added process", "AP", new Vector(), new Vector());
		child.setUID("1.1.1.9");
		child.setParentProcessComponentID(4);
		dm.addProcessEntity(marketing, child);
		int id = child.getPE_ID();
		assertTrue(id > 32);
		assertTrue("parent found by UID has the child", Collections.list(dm.getProcessEntityForUID("1.1.1").getChildsID()).contains(id));

		dm.stop();
		assertNull("found by UID once stopped", dm.getProcessEntityForUID("1.1.1.9"));
		dm.start();
		assertEquals("Added process", dm.findProcessEntityById(id).getName());
		assertTrue(Collections.list(dm.findProcessEntityById(4).getChildsID()).contains(id));
		assertTrue(inRepository(id));

		// What the template does not hold: type 2 named as the TAM rank "Application", and a
		// hierarchy row whose child process is gone.
		dm.stop();
		try (Connection con = DriverManager.getConnection("jdbc:odbc:Driver={MicroSoft Access Driver (*.mdb)};DBQ="
				+ WorkspaceManager.getInstance().getContainerDir() + "/default/workingdb/GalroRa.mdb", "", "")) {
			con.createStatement().executeUpdate("UPDATE PL_ENTITY_TYPE SET ENTITY_TYPE_Name = 'Application' WHERE ENTITY_TYPE_ID = 2");
			con.createStatement().executeUpdate("INSERT INTO PL_HIERARCHY (ENTITY_ID_FATHER, ENTITY_ID_SON, ENTITY_POSITION) VALUES (4, 999, 10)");
		}
		dm.start();
		ProcessEntity cached = dm.getProcessEntity(4);
		assertTrue(Collections.list(cached.getChildsID()).contains(999));
		assertEquals("Component", EnterpriseModel.getInstance().getSonName(cached));
		assertFalse(PETypeRepository.getInstance().removePE_Type("Business Process"));
		int marketingChildren = -1;
		for (Object node : Collections.list(PE_Repository.getInstance().createTotalProcessTree().depthFirstEnumeration()))
			if (((DefaultMutableTreeNode) node).getUserObject() == cached)
				marketingChildren = ((DefaultMutableTreeNode) node).getChildCount();
		assertEquals("children of Marketing in the tree, all but 999", 10, marketingChildren);
	}

	/** Whether the entity was loaded in memory (getProcessEntity would read a missing one). */
	private static boolean inRepository(int id) {
		return Collections.list(PE_Repository.getInstance().getAllPE()).stream().anyMatch(pe -> pe.getPE_ID() == id);
	}
}
