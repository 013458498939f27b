package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

/**
 * Database job: the first start makes the "default" workspace from the template database, loads
 * it through the ODBC driver stand-in, and what is written is still there after a restart.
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

		dm.stop();
		dm.start();
		assertEquals("Added process", dm.findProcessEntityById(id).getName());
		assertTrue(Collections.list(dm.findProcessEntityById(4).getChildsID()).contains(id));
		assertTrue(inRepository(id));
	}

	/** Whether the entity was loaded in memory (getProcessEntity would read a missing one). */
	private static boolean inRepository(int id) {
		return Collections.list(PE_Repository.getInstance().getAllPE()).stream().anyMatch(pe -> pe.getPE_ID() == id);
	}
}
