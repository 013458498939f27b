package galrora.ihm.editique;

import static galrora.SwingTestSupport.find;
import static galrora.SwingTestSupport.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import galrora.Launcher;
import galrora.SwingTestSupport;
import galrora.business.ProcessComponent;
import galrora.business.repository.PE_Repository;
import galrora.core.CoreFacade;
import galrora.data_layer.DataManager;
import galrora.presentation_layer.GUIManager;
import galrora.presentation_layer.MainRootPane;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

/**
 * The PDF button of the Details page writes the page of a process named with accents, and writes
 * nothing, without failing, where the location or the page cannot be written.
 */
public class PrinterManagerTest {

	private static File tmp;

	@BeforeClass
	public static void start() throws Exception {
		tmp = SwingTestSupport.useTemporaryWorkspaces();
		Launcher.policyNumber = 23;
		Launcher.getInstance().initialize();
	}

	@Test
	public void detailsPageOfAnAccentedProcessPrintsToPdfInLatin1() throws Exception {
		// Added under Marketing (id 4) as ProcessDialog does, then selected as a click does.
		ProcessComponent pe = new ProcessComponent(0, 4, "Proc\u00e9d\u00e9 \u00c9t\u00e9", "PE", new Vector(), new Vector());
		pe.setParentProcessComponentID(4);
		onEdt(() -> {
			DataManager.getInstance().addProcessEntity(PE_Repository.getInstance().getProcessEntity(4), pe);
			GUIManager.getInstance().updateActivePE(pe.getPE_ID());
			return null;
		});

		print(new File(tmp, "page")).get(60, TimeUnit.SECONDS);

		File pdf = new File(tmp, "page.pdf");
		assertTrue(pdf.isFile());
		String content = new String(new PdfReader(pdf.getPath()).getPageContent(1), StandardCharsets.ISO_8859_1);
		assertTrue(content, content.contains("Proc\u00e9d\u00e9") && content.contains("\u00c9t\u00e9"));
		assertFalse(content.contains("Proc\u00c3\u00a9d"));
	}

	@Test
	public void noPdfWhereTheLocationOrThePageCannotBeWritten() throws Exception {
		onEdt(() -> {
			GUIManager.getInstance().updateActivePE(26);
			return null;
		});
		print(new File(tmp, "missing/page")).get(60, TimeUnit.SECONDS);
		assertFalse(new File(tmp, "missing/page.pdf").exists());

		// A memo pasted with a manual line break (vertical tab), which XML cannot hold.
		onEdt(() -> {
			CoreFacade.getInstance().createItem(26, 1, "Note", "one\u000Btwo", "MEMO");
			GUIManager.getInstance().updateActivePE(26);
			return null;
		});
		FutureTask<Void> action = new FutureTask<Void>(printButton()::doClick, null);
		SwingUtilities.invokeLater(action);
		action.get(60, TimeUnit.SECONDS);
	}

	/** Presses the Details tab's PDF button and saves to the target; returns the press. */
	private static FutureTask<Void> print(File target) throws Exception {
		FutureTask<Void> action = new FutureTask<Void>(printButton()::doClick, null);
		SwingUtilities.invokeLater(action);
		JFileChooser chooser = find(SwingTestSupport.waitForWindow(JDialog.class), JFileChooser.class, c -> true);
		onEdt(() -> {
			chooser.setSelectedFile(target);
			chooser.approveSelection();
			return null;
		});
		return action;
	}

	/** The Details tab's first tool bar button, the PDF one. */
	private static JButton printButton() throws Exception {
		return onEdt(() -> find(find(MainRootPane.getInstance().getProcessSynoptic("content"),
				JToolBar.class, t -> true), JButton.class, b -> true));
	}
}
