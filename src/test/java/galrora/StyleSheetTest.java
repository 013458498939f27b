/*
 * Starts the program once for the class, paints Level 1 and Level 2 components into images through
 * StartupTest's helpers, and checks pixel colours or where dark text lies. The tests share that
 * started program and its open gate, so each looks its cells up again rather than keeping them
 * between tests.
 */
package galrora;

import static galrora.StartupTest.cell;
import static galrora.StartupTest.edt;
import static galrora.StartupTest.pixel;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import css_parser.CSSParser;
import csstoswing_engine.CSS4SwingManager;
import galrora.presentation_layer.MainRootPane;
import galrora.presentation_layer.synoptic.LCStrategyBack;
import widget.MultiTextPane;

/**
 * Style sheet (issue 4): after start-up the Level 1 screen is painted in the colours of
 * GALRORA/galrora_swing.css (.POPUP-BP, .POPUP-BP:hover and *[id="19"]), and the titles of
 * .LifeCycle and .BusinessProcessForPopup cells sit at the top of their boxes (mend 11.5).
 */
public class StyleSheetTest {

	@BeforeClass
	public static void start() throws Exception {
		// Runs StartupTest's setup directly, because tabs() answers null until the gate is
		// through.
		StartupTest.startAndOpenGate();
	}

	@Test
	public void processCellTakesTheSheetColourAndItsHoverColour() throws Exception {
		MultiTextPane marketing = marketing();
		// Samples 4 px inside the bottom-right corner; for a 100 x 40 cell that is (96, 36).
		int x = marketing.getWidth() - 4, y = marketing.getHeight() - 4;
		assertEquals(new Color(0xFFFFFF), pixel(marketing, x, y));
		edt(() -> {
			// The entered event is what switches the cell to its :hover style, so the second pixel
			// read shows the hover colour.
			marketing.dispatchEvent(new MouseEvent(marketing, MouseEvent.MOUSE_ENTERED, 0, 0, 2, 2, 0, false));
			return null;
		});
		assertEquals(new Color(0xFFE9A8), pixel(marketing, x, y));
	}

	@Test
	public void popupShowsTheLifeCycleColumnsBehindItsProcesses() throws Exception {
		MultiTextPane marketing = marketing();
		edt(() -> StartupTest.click(marketing));
		JComponent popup = StartupTest.waitFor(() -> {
			Object top = MainRootPane.getInstance().getLayeredPane().getComponentsInLayer(2)[0];
			return top instanceof LCStrategyBack ? (JComponent) top : null;
		});
		// first of LCStrategyBack's three columns: 8 px in, a third of the rest wide, from 12 % down
		int x = 8 + (popup.getWidth() - 32) / 6, y = (int) Math.rint(popup.getHeight() * 0.12) + 4;
		assertEquals(new Color(0xCFE2F3), pixel(popup, x, y));
	}

	@Test
	public void lifeCycleAndPopupSectionTitlesSitAtTheTopOfTheirBoxes() throws Exception {
		JTabbedPane tabs = StartupTest.tabs();
		edt(() -> StartupTest.click(cell((Container) tabs.getComponentAt(0), "LifeCycle", 19)));
		MultiTextPane popup = StartupTest.waitFor(() -> {
			Object top = MainRootPane.getInstance().getLayeredPane().getComponentsInLayer(2)[0];
			return top instanceof MultiTextPane && ((MultiTextPane) top).getId() == 19 ? (MultiTextPane) top : null;
		});
		assertTrue("pop-up title", textOnTop(popup));
		for (int id = 4; id < 8; id++)
			assertTrue("section " + id, textOnTop(cell(popup, "BusinessProcessForPopup", id)));
		edt(() -> {
			// Selects the Level 2 tab, whose LifeCycle headers with ids 19 to 25 are checked next.
			tabs.setSelectedIndex(1);
			return null;
		});
		for (int id = 19; id < 26; id++)
			assertTrue("level-2 header " + id, textOnTop(cell((Container) tabs.getComponentAt(1), "LifeCycle", id)));
	}

	@Test
	public void textReplaceTakesItsTextsLiterally() throws Exception {
		File sheet = File.createTempFile("replace", ".css");
		// Read as a regex, "1.1" would also match "121" and "$2" would name a group, so the
		// expected text shows both were taken literally.
		Files.writeString(sheet.toPath(), "*.replaced { text-replace: \"1.1\" \"$2\"; }");
		MultiTextPane pane = edt(() -> {
			MultiTextPane m = new MultiTextPane("1.1 and 121", " ", 30);
			m.putClientProperty("class", "replaced");
			CSS4SwingManager.getInstance().applyCSSOnComponent(m, CSSParser.parseCSSFile(sheet));
			return m;
		});
		assertEquals("$2 and 121", pane.getMultiText());
	}

	/** Whether dark text shows in the middle of the cell's top eighth, its children painted over it. */
	private static boolean textOnTop(MultiTextPane c) throws Exception {
		BufferedImage image = StartupTest.image(c);
		// Scans the top eighth of rows across the middle half of columns; for 200 x 100 that is
		// rows 0 to 11 and columns 50 to 149. A colour-channel sum under 240 counts as dark text.
		for (int y = 0; y < image.getHeight() / 8; y++)
			for (int x = image.getWidth() / 4; x < image.getWidth() * 3 / 4; x++) {
				Color p = new Color(image.getRGB(x, y));
				if (p.getRed() + p.getGreen() + p.getBlue() < 240)
					return true;
			}
		return false;
	}

	private static MultiTextPane marketing() throws Exception {
		return cell((Container) StartupTest.tabs().getComponentAt(0), "POPUP-BP", 4);
	}
}
