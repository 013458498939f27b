package galrora;

import static galrora.StartupTest.edt;
import static galrora.StartupTest.waitFor;
import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.pressLater;
import static galrora.SwingTestSupport.waitForWindow;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.dialogs.DialogLicence;
import galrora.presentation_layer.dialogs.DialogToMailLicence;

/**
 * Licence and demo (issue 3), on a fresh licence file: the gate offers the demo with the days
 * left; the licence dialog refuses keys and sends the licence request, or shows it for sending by
 * hand when it cannot be delivered into the outbox (GALRORA/outbox).
 */
public class LicenceTest {

	private static final File OUTBOX = new File("outbox");

	@BeforeClass
	public static void start() throws Exception {
		StartupTest.startProgram();
	}

	@Test
	public void demoGateLeadsToALicenceRequestInTheOutbox() throws Exception {
		StartupTest.clickGate();
		JOptionPane demo = waitFor(StartupTest::shownOptionPane);
		assertTrue(String.valueOf(demo.getMessage()).contains("ends in 7 day"));
		pressLater(demo, "Validate");
		DialogLicence dialog = waitForWindow(DialogLicence.class);
		edt(() -> {
			find(dialog, JTextField.class, f -> "Licence key here".equals(f.getText())).setText("ABCD-EFGH-1234");
			return null;
		});
		assertFalse(edt(() -> find(dialog, JButton.class, b -> "OK".equals(b.getText())).isEnabled()));
		Launcher.getInstance().saveKeyValue("X");
		assertFalse(Launcher.getInstance().isLicenceValide());

		boolean hadOutbox = OUTBOX.exists();
		List<File> before = Arrays.asList(hadOutbox ? OUTBOX.listFiles() : new File[0]);
		fill(dialog, "Ada", "Lovelace", "Engines Ltd", "ada@example.org");
		pressLater(dialog, "Send");
		JOptionPane thanks = waitFor(StartupTest::shownOptionPane);
		List<File> sent = new ArrayList<File>(Arrays.asList(OUTBOX.listFiles()));
		sent.removeAll(before);
		try {
			assertEquals(1, sent.size());
			String mail = new String(Files.readAllBytes(sent.get(0).toPath()), "UTF-8");
			for (String line : new String[] { "First Name: Ada", "Last name: Lovelace", "Company: Engines Ltd",
					"Mail: ada@example.org", "Software ID: 23" })
				assertTrue(line, mail.contains(line));
		} finally {
			sent.forEach(File::delete);
			if (!hadOutbox)
				OUTBOX.delete();
		}
		pressLater(thanks, "OK");
		// still in the demo period: the gate opens once the dialog is closed
		waitFor(StartupTest::tabs);
	}

	@Test
	public void undeliverableRequestIsShownForSendingByHand() throws Exception {
		File aside = new File("outbox-aside-" + System.nanoTime());
		boolean hadOutbox = OUTBOX.exists();
		if (hadOutbox)
			assertTrue(OUTBOX.renameTo(aside));
		DialogLicence dialog;
		try {
			// a plain file where the outbox folder should be: the mail cannot be written
			Files.createFile(OUTBOX.toPath());
			SwingUtilities.invokeLater(GUIManager.getInstance()::licence);
			dialog = waitForWindow(DialogLicence.class);
			fill(dialog, "Grace", "Hopper", "Navy", "grace@example.org");
			pressLater(dialog, "Send");
			DialogToMailLicence manual = waitForWindow(DialogToMailLicence.class);
			String text = edt(() -> find(manual, JTextPane.class, p -> true).getText());
			assertTrue(text, text.contains("Name: Hopper Grace") && text.contains("Contact e-mail: grace@example.org"));
			pressLater(manual, "Close");
		} finally {
			OUTBOX.delete();
			if (hadOutbox)
				aside.renameTo(OUTBOX);
		}
		// the contact data is kept for the next request
		DialogLicence first = dialog;
		pressLater(first, "Cancel");
		waitFor(() -> !first.isShowing());
		SwingUtilities.invokeLater(GUIManager.getInstance()::licence);
		DialogLicence again = waitForWindow(DialogLicence.class);
		assertEquals(Arrays.asList("Grace", "Hopper", "Navy", "grace@example.org"),
				edt(() -> fields(again).stream().limit(4).map(JTextField::getText).collect(Collectors.toList())));
		pressLater(again, "Cancel");
	}

	/** Fills first name, last name, company and mail, in the order the dialog shows them. */
	private static void fill(Container dialog, String... values) throws Exception {
		edt(() -> {
			for (int i = 0; i < values.length; i++)
				fields(dialog).get(i).setText(values[i]);
			return null;
		});
	}

	/** The text fields below root, in the order they are laid out. */
	private static List<JTextField> fields(Container root) {
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component c : root.getComponents()) {
			if (c instanceof JTextField)
				fields.add((JTextField) c);
			else if (c instanceof Container)
				fields.addAll(fields((Container) c));
		}
		return fields;
	}
}
