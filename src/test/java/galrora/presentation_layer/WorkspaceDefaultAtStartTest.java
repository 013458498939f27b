package galrora.presentation_layer;

import static org.junit.Assert.assertEquals;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.data_layer.DataManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A start after File &gt; Select default lands in the workspace named default_workspace in
 * workspaces.idx (the entry WorkspaceMenuTest sees written).
 */
public class WorkspaceDefaultAtStartTest {

	@Test
	public void startOpensTheDefaultWorkspaceOfTheIndex() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		File container = new File(Launcher.WORKSPACES_DFTCONTAINER);
		File db = new File(container, "ws3/workingdb/" + DataManager.DB_File_Name);
		db.getParentFile().mkdirs();
		Files.copy(new File(Launcher.getInstance().getSoftwareRootFolder(),
				"resources/default_workspace/workingdb/" + DataManager.DB_File_Name).toPath(), db.toPath());
		Files.write(new File(container, "workspaces.idx").toPath(),
				"entries=1\nworkspace.1.name=ws3\ndefault_workspace=ws3\n".getBytes());

		DataManager dm = DataManager.getInstance();
		dm.start();
		assertEquals("ws3", dm.getWorkingWorkspaceName());
		assertEquals("ws3", dm.getDefaultWorkspace());
		assertEquals(2, dm.getStatus());
	}
}
