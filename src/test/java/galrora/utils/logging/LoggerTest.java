/*
 * Writes two messages and two stack traces through the Logger singleton, then reads logs/Log.log
 * under the current workspace container and checks that each text is in it.
 */
package galrora.utils.logging;

import static org.junit.Assert.assertTrue;

import galrora.Launcher;
import galrora.SwingTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The log file keeps every message and stack trace written to it, each one after the earlier ones.
 */
public class LoggerTest {

	@Test
	public void logKeepsEarlierMessagesAndStackTraces() throws Exception {
		SwingTestSupport.useTemporaryWorkspaces();
		Logger logger = Logger.getInstance();
		logger.logMessage("Data Loading Module", "first message");
		logger.logMessage("Data Loading Module", "second message");
		logger.logStackTrace(new Exception("an exception"));
		logger.logStackTrace(new Error("an error"));
		// The log file is found under the container that useTemporaryWorkspaces set up.
		String log = new String(Files.readAllBytes(new File(Launcher.WORKSPACES_DFTCONTAINER, "logs/Log.log").toPath()));
		for (String text : new String[] { "first message", "second message", "java.lang.Exception: an exception", "java.lang.Error: an error" })
			assertTrue(log, log.contains(text));
	}
}
