package galrora;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;

import org.junit.Test;

import galrora.presentation_layer.dialogs.DialogLicence;

/**
 * Licence and demo (issue 3), once the demo period is over: the gate forces the licence dialog
 * and stays closed while no licence is valid.
 */
public class LicenceExpiredTest {

	@Test
	public void expiredDemoForcesTheLicenceDialogAndKeepsTheGateClosed() throws Exception {
		// the licence file records a first installation one day longer ago than the demo lasts
		File licence = new File(SwingTestSupport.useTemporaryWorkspaces(), "licence/lili23");
		licence.getParentFile().mkdirs();
		Instant installed = Instant.now().minus(Duration.ofDays(Launcher.maxDemoDays + 1));
		Files.write(licence.toPath(), ("first.installation=" + installed).getBytes("ISO-8859-1"));
		Launcher.main(new String[0]);

		StartupTest.clickGate();
		DialogLicence dialog = SwingTestSupport.waitForWindow(DialogLicence.class);
		assertNull("no demo offer", StartupTest.edt(StartupTest::shownOptionPane));
		SwingTestSupport.pressLater(dialog, "Cancel");
		StartupTest.waitFor(() -> !dialog.isShowing());
		Thread.sleep(1000);
		assertNull("gate stays closed", StartupTest.tabs());
	}
}
