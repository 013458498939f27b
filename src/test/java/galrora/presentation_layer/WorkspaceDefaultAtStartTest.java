package galrora.presentation_layer;

import static org.junit.Assert.assertEquals;

import galrora.SwingTestSupport;
import galrora.data_layer.DataManager;


import org.junit.Test;

/**
 * A start after File &gt; Select default lands in the workspace named default_workspace in
 * workspaces.idx (the entry WorkspaceMenuTest sees written).
 */
public class WorkspaceDefaultAtStartTest {

	@Test
	public void startOpensTheDefaultWorkspaceOfTheIndex() throws Exception {
		SwingTestSupport.workspacesFromTemplate("ws3", "ws3");

		DataManager dm = DataManager.getInstance();
		dm.start();
		assertEquals("ws3", dm.getWorkingWorkspaceName());
		assertEquals("ws3", dm.getDefaultWorkspace());
		assertEquals(2, dm.getStatus());
	}
}
