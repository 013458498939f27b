// Stand-in for the maker's licence library: keeps the licence file, never validates a licence.
package policy;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Properties;

/**
 * Licence manager. The licence check stays in force: this stand-in makes no key and accepts none,
 * so the licence is never valid and the demo period applies. It keeps, for real, the licence file
 * (a java.util.Properties file with the contact fields and the date of first installation) and the
 * machine's MAC address.
 */
public class PolicyManager {

	private static final String FIRST_INSTALLATION = "first.installation";
	private static final String SOFTWARE_ID = "software.id";

	private static PolicyManager instance;

	private String softwareID = "";
	private File licenceFile = new File("licence");
	private final Licence licence = new Licence();
	private Instant firstInstallation;
	private String macAddress;

	/** The licence record: contact details of the user asking for a licence. */
	public static class Licence {
		public String companyField = "";
		public String firstName = "";
		public String lastName = "";
		public String mailField = "";
	}

	private PolicyManager() {
	}

	public static synchronized PolicyManager getInstance() {
		if (instance == null)
			instance = new PolicyManager();
		return instance;
	}

	public void setSoftwareID(String id) {
		softwareID = id;
	}

	public void setLicenceFile(File f) {
		licenceFile = f;
	}

	/**
	 * Reads the contact fields and the date of first installation from the licence file. On the
	 * first load (no date recorded yet) today is recorded and the file is written.
	 */
	public synchronized void loadLicenceFile() {
		Properties p = new Properties();
		if (licenceFile.isFile()) {
			try (Reader reader = Files.newBufferedReader(licenceFile.toPath(), StandardCharsets.UTF_8)) {
				p.load(reader);
			} catch (IOException e) {
				System.err.println("PolicyManager: cannot read " + licenceFile + ": " + e);
			}
		}
		licence.companyField = p.getProperty("company", "");
		licence.firstName = p.getProperty("first.name", "");
		licence.lastName = p.getProperty("last.name", "");
		licence.mailField = p.getProperty("mail", "");
		firstInstallation = null;
		String date = p.getProperty(FIRST_INSTALLATION);
		if (date != null) {
			try {
				firstInstallation = Instant.parse(date);
			} catch (DateTimeParseException e) {
				System.err.println("PolicyManager: bad " + FIRST_INSTALLATION + " in " + licenceFile + ": " + date);
			}
		}
		if (firstInstallation == null) {
			firstInstallation = Instant.now();
			saveLicenceFile();
		}
	}

	/** Writes the contact fields, the software ID and the date of first installation. */
	public synchronized void saveLicenceFile() {
		if (firstInstallation == null)
			firstInstallation = Instant.now();
		Properties p = new Properties();
		p.setProperty("company", nonNull(licence.companyField));
		p.setProperty("first.name", nonNull(licence.firstName));
		p.setProperty("last.name", nonNull(licence.lastName));
		p.setProperty("mail", nonNull(licence.mailField));
		p.setProperty(SOFTWARE_ID, nonNull(softwareID));
		p.setProperty(FIRST_INSTALLATION, firstInstallation.toString());
		try {
			File dir = licenceFile.getAbsoluteFile().getParentFile();
			if (dir != null)
				Files.createDirectories(dir.toPath());
			try (Writer writer = Files.newBufferedWriter(licenceFile.toPath(), StandardCharsets.UTF_8)) {
				p.store(writer, "GalroRa licence file");
			}
		} catch (IOException e) {
			System.err.println("PolicyManager: cannot write " + licenceFile + ": " + e);
		}
	}

	/** Always refuses: no key can be checked here. */
	public boolean setLicence(String key) {
		return false;
	}

	/** Always false: no licence can be validated here. */
	public boolean isLicenceValide() {
		return false;
	}

	/** Whole days elapsed since the first installation (0 before the licence file is loaded). */
	public synchronized int getDaysFromFirstInstallation() {
		if (firstInstallation == null)
			return 0;
		return (int) Duration.between(firstInstallation, Instant.now()).toDays();
	}

	public Licence getLicence() {
		return licence;
	}

	/**
	 * The MAC address of the first non-loopback network interface that has one, as AA-BB-CC-DD-EE-FF;
	 * 00-00-00-00-00-00 when none can be read.
	 */
	public synchronized String getMacAddress() {
		if (macAddress != null)
			return macAddress;
		macAddress = "00-00-00-00-00-00";
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isLoopback())
					continue;
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0)
					continue;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0)
						sb.append('-');
					sb.append(String.format("%02X", b));
				}
				macAddress = sb.toString();
				break;
			}
		} catch (SocketException e) {
			System.err.println("PolicyManager: cannot read the network interfaces: " + e);
		}
		return macAddress;
	}

	/** Always false: no key can be checked here. */
	public boolean isKeyMatchingAnyLocalMacAddressWithSoftwareID(String key) {
		return false;
	}

	/** No key is made here: answers "". */
	public String getKeyForMacAddressWithSoftwareID(String mac) {
		return "";
	}

	/** No key is made here: answers "". */
	public String getKeyForLocalMacAddressWithSoftwareID() {
		return "";
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
