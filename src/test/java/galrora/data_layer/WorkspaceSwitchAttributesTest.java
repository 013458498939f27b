/*
 * Opens the default workspace, links a new attribute to process 26, switches to beta and links one
 * to 27, then switches back. After each switch it compares AttributeRepository's process lists
 * with baselines taken at start. Both workspaces come from one template, so a process left
 * untouched in the open workspace must match its baseline.
 */
package galrora.data_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;
import galrora.business.Attribute;
import galrora.business.repository.AttributeRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Process-level attributes (issue 17): after a switch of workspace, each process holds the
 * attributes that the opened workspace links to it, not those of the workspace loaded first.
 */
public class WorkspaceSwitchAttributesTest {

	@Test
	public void eachWorkspaceLoadsItsOwnProcessAttributes() throws Exception {
		SwingTestSupport.workspacesFromTemplate("default", "default", "beta");
		DataManager dm = DataManager.getInstance();
		AttributeRepository rep = AttributeRepository.getInstance();
		dm.start();
		// The baselines are copied into new lists, so they stay fixed while the test adds
		// attributes.
		List<Integer> template26 = new ArrayList<Integer>(rep.getAllAttributesForProcess(26));
		List<Integer> template27 = new ArrayList<Integer>(rep.getAllAttributesForProcess(27));
		Attribute onDefault = new Attribute(0, "Only Twenty Six");
		dm.addAttribute(4, onDefault, 26, false);
		assertTrue(rep.getAllAttributesForProcess(26).contains(onDefault.getAttr_ID()));

		assertTrue(dm.loadWorkspace("beta"));
		assertEquals(2, dm.getStatus());
		// Beta must not show the attribute that was added to 26 in default.
		assertEquals(template26, rep.getAllAttributesForProcess(26));
		Attribute onBeta = new Attribute(0, "Beta Twenty Seven");
		dm.addAttribute(4, onBeta, 27, false);
		// Adding to 27 in beta must leave 26 as it is.
		assertEquals(template26, rep.getAllAttributesForProcess(26));

		assertTrue(dm.loadWorkspace("default"));
		assertEquals(2, dm.getStatus());
		// Back in default, 27 must lack beta's attribute, and 26 must still hold default's
		// attribute under its own name.
		assertEquals(template27, rep.getAllAttributesForProcess(27));
		assertTrue(rep.getAllAttributesForProcess(26).contains(onDefault.getAttr_ID()));
		assertEquals("Only Twenty Six", rep.getAttribute(onDefault.getAttr_ID()).getName());
	}
}
