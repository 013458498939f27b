package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;

import java.io.File;

import org.junit.Test;

/**
 * A start whose index names no default workspace (issue 12) opens the first listed workspace, and
 * once every workspace is removed it creates the default one again, as a first start does.
 */
public class StartWithoutDefaultWorkspaceTest {

	@Test
	public void startOpensTheFirstListedWorkspaceThenCreatesTheDefaultWhenNoneIsListed() throws Exception {
		File container = SwingTestSupport.workspacesFromTemplate("", "zeta", "alpha");

		DataManager dm = DataManager.getInstance();
		dm.start();
		assertEquals("zeta", dm.getWorkingWorkspaceName());
		assertEquals(2, dm.getStatus());
		assertEquals("Marketing", dm.findProcessEntityById(4).getName());

		dm.stop();
		assertTrue(dm.removeWorkspace("zeta") && dm.removeWorkspace("alpha"));
		dm.start();
		assertEquals("default", dm.getWorkingWorkspaceName());
		assertEquals("default", dm.getDefaultWorkspace());
		assertEquals("Marketing", dm.findProcessEntityById(4).getName());
		assertTrue(new File(container, "default/workingdb/" + DataManager.DB_File_Name).isFile());
	}
}
