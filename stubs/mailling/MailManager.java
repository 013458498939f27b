// Stand-in for the maker's mailing library: delivers each mail as a text file into a local outbox/ folder.
package mailling;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends mails to the vendor. There is no mail server here: a mail is written, with its From, To,
 * Date and Subject headers and its body, as one text file into the folder outbox/ of the working
 * directory.
 */
public class MailManager {

	/** The vendor's address every mail goes to. */
	private static final String RECEIVER = "licence@galrora.example";

	private static MailManager instance;

	private final Path outbox = Paths.get("outbox");
	private String sender = "";

	private MailManager() {
	}

	public static synchronized MailManager getInstance() {
		if (instance == null)
			instance = new MailManager();
		return instance;
	}

	public void setSenderMailAddress(String addr) {
		sender = addr;
	}

	public String getReceiverMailAddress() {
		return RECEIVER;
	}

	/**
	 * Writes the mail into the outbox folder.
	 *
	 * @param attachments not delivered by this stand-in (the project always passes null)
	 * @return true when the mail file was written
	 */
	public synchronized boolean sendMail(String subject, String body, File[] attachments) {
		Date now = new Date();
		String text = "From: " + sender + "\n"
				+ "To: " + RECEIVER + "\n"
				+ "Date: " + now + "\n"
				+ "Subject: " + subject + "\n"
				+ "\n" + body + "\n";
		try {
			Files.createDirectories(outbox);
			String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(now);
			Path file = outbox.resolve("mail-" + stamp + ".txt");
			for (int n = 2; Files.exists(file); n++)
				file = outbox.resolve("mail-" + stamp + "-" + n + ".txt");
			Files.write(file, text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE_NEW);
			System.out.println("MailManager: mail to " + RECEIVER + " written to " + file.toAbsolutePath());
			return true;
		} catch (IOException e) {
			System.err.println("MailManager: cannot write the mail into " + outbox.toAbsolutePath() + ": " + e);
			return false;
		}
	}
}
