/*
 * Copies a temporary folder holding a file and a sub-folder with its own file, and checks both
 * texts arrive.
 */
package galrora.framework.utilities;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File utilities: a folder is copied with its files and sub-folders.
 */
public class XFileTest {

	@Test
	public void copyDirectoryCopiesTheFolderWithItsContent() throws Exception {
		File src = Files.createTempDirectory("src").toFile(), dest = Files.createTempDirectory("dest").toFile();
		new File(src, "sub").mkdir();
		Files.writeString(new File(src, "a.txt").toPath(), "one");
		Files.writeString(new File(src, "sub/b.txt").toPath(), "two");
		// The read paths show that copyDirectory creates a folder named after src inside dest,
		// rather than copying src's content straight into dest.
		assertEquals(XFile.SUCCESS, new XFile().copyDirectory(src, dest, false));
		assertEquals("one", Files.readString(new File(dest, src.getName() + "/a.txt").toPath()));
		assertEquals("two", Files.readString(new File(dest, src.getName() + "/sub/b.txt").toPath()));
	}
}
