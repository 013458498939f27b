package galrora.utils.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The eTOM Excel import (issue 8.3): the row of essai1.xls becomes a sub-process of Marketing, and
 * its process context is an item of attribute 28, in memory and after a restart.
 */
public class ETOMExcelToDBTest {

	@Test
	public void importAddsTheRowUnderMarketingWithItsProcessContext() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		new eTOMExcelToDB().execute();
		DataManager dm = DataManager.getInstance();
		ProcessEntity imported = dm.findProcessEntityByUID("1.1.1.8");
		assertNotNull(imported);
		assertEquals("Imported process", imported.getName());
		assertEquals(4, imported.getType());
		assertTrue(Collections.list(dm.findProcessEntityById(4).getChildsID()).contains(imported.getPE_ID()));
		assertEquals("[Process Context: Where the imported process takes place]", contextItems(imported.getPE_ID()));

		dm.stop();
		dm.start();
		assertEquals("[Process Context: Where the imported process takes place]", contextItems(imported.getPE_ID()));
	}

	/** Label and value of the items of attribute 28 the process holds in PE_Repository. */
	private static String contextItems(int peID) {
		DataManager dm = DataManager.getInstance();
		List<String> found = new ArrayList<String>();
		for (Item item : dm.getItemsForAProcessEntity(PE_Repository.getInstance().getProcessEntity(peID)))
			if (item.getAttrID() == 28)
				found.add(item.getLabel() + ": " + item.getValue());
		return found.toString();
	}
}
