/*
 * Builds a parent process with three children under process 4 in a temporary workspace, deletes
 * the parent through DataManager, then checks that no created id survives. The in-memory check
 * keeps only those ids that PE_Repository.getAllPE still returns. The database check stops and
 * restarts DataManager so that lookups come from the reloaded store and not from objects kept in
 * memory. Both leftover lists are joined into one string, so a failure reports both at once.
 */
package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * Deleting a process with several sub-processes (issue 8.2) leaves none of them, in memory (the
 * search list reads PE_Repository.getAllPE) or in the database.
 */
public class DeleteProcessEntityTest {

	@Test
	public void deletingAProcessDeletesAllItsSubProcesses() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		DataManager dm = DataManager.getInstance();
		dm.start();
		// The parent hangs under process 4 so that, after the delete, process 4's child list can
		// be checked for the parent id.
		int parent = addSubProcess(4, "Parent", "1.1.1.9");
		List<Integer> ids = new ArrayList<Integer>(Arrays.asList(addSubProcess(parent, "Child A", "1.1.1.9.1"),
				addSubProcess(parent, "Child B", "1.1.1.9.2"), addSubProcess(parent, "Child C", "1.1.1.9.3")));
		// Children are expected in creation order, which confirms that all three were linked to
		// the parent before the delete.
		assertEquals(ids, Collections.list(dm.findProcessEntityById(parent).getChildsID()));
		// The parent id is added only after the order check, so the leftover checks cover it as
		// well.
		ids.add(parent);

		dm.deleteProcessEntity(parent);
		// A copy is taken because retainAll narrows it, and ids must stay complete for the
		// database loop.
		List<Integer> inMemory = new ArrayList<Integer>(ids);
		inMemory.retainAll(inRepository());
		// The deleted parent must also be dropped from its own parent's child list.
		assertFalse(Collections.list(dm.findProcessEntityById(4).getChildsID()).contains(parent));
		// Stopping and then starting again reloads every entity from the database file.
		dm.stop();
		dm.start();
		List<Integer> inDatabase = new ArrayList<Integer>();
		for (int id : ids)
			if (dm.findProcessEntityById(id) != null)
				inDatabase.add(id);
		assertEquals("ids " + ids + " left in PE_Repository / in the database", "[] / []", inMemory + " / " + inDatabase);
	}

	/** Adds a sub-process as ProcessDialog does (type of the parent plus one, 3 skipped). */
	private static int addSubProcess(int parentID, String name, String uid) {
		ProcessEntity parent = PE_Repository.getInstance().getProcessEntity(parentID);
		// Child type is the parent's plus one, except that 3 becomes 4: a parent of type 2 gives
		// 4, and a parent of type 4 gives 5.
		int type = parent.getType() + 1 == 3 ? 4 : parent.getType() + 1;
		ProcessComponent child = new ProcessComponent(0, type, name, name, new Vector(), new Vector());
		child.setUID(uid);
		child.setParentProcessComponentID(parentID);
		DataManager.getInstance().addProcessEntity(parent, child);
		// addProcessEntity is expected to give the child a positive id, which the callers then use
		// as its identity.
		assertTrue(child.getPE_ID() > 0);
		return child.getPE_ID();
	}

	private static List<Integer> inRepository() {
		List<Integer> ids = new ArrayList<Integer>();
		for (ProcessEntity pe : Collections.list(PE_Repository.getInstance().getAllPE()))
			ids.add(pe.getPE_ID());
		return ids;
	}
}
