package galrora.utils.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import galrora.SwingTestSupport;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The eTOM Excel import (issue 8.3): the row of essai1.xls becomes a sub-process of Marketing, and
 * its process context is an item of attribute 28, in memory and after a restart. The import
 * finds its sheet beside its class in a folder whose path holds a space. The import of the second
 * case meets the workspace the first one filled, hence the order by name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ETOMExcelToDBTest {

	@BeforeClass
	public static void useTemporaryWorkspaces() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
	}

	@Test
	public void importAddsTheRowUnderMarketingWithItsProcessContext() throws Exception {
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

	@Test
	public void importReadsTheSheetBesideItsClassInAFolderWithASpace() throws Exception {
		File root = new File(Files.createTempDirectory("galrora").toFile(), "class folder");
		File dir = new File(root, "galrora/utils/report");
		dir.mkdirs();
		for (String name : new String[] { "eTOMExcelToDB.class", "essai1.xls" })
			Files.copy(eTOMExcelToDB.class.getResourceAsStream(name), new File(dir, name).toPath());
		// the import class and its sheet from that folder, the rest of the program as it stands
		ClassLoader loader = new URLClassLoader(new URL[] { root.toURI().toURL() }, getClass().getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(eTOMExcelToDB.class.getName()))
					return super.loadClass(name, resolve);
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : findClass(name);
			}

			public URL getResource(String name) {
				URL url = findResource(name);
				return url != null ? url : super.getResource(name);
			}
		};
		Class<?> spaced = loader.loadClass(eTOMExcelToDB.class.getName());
		spaced.getMethod("execute").invoke(spaced.getDeclaredConstructor().newInstance());
		assertEquals("Imported process", DataManager.getInstance().findProcessEntityByUID("1.1.1.8").getName());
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
