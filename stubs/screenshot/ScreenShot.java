// Stand-in for the maker's splash-screen library: a plain start-up window with the program name.
package screenshot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Start-up splash window. It shows the given image, or the name "GalroRa" when there is none, above
 * "Loading...", and hides itself once the display duration has passed after it was shown.
 */
public class ScreenShot extends JWindow {

	private final Timer timer;

	/**
	 * @param owner the owner frame, may be null
	 * @param duration the longest display time in milliseconds
	 * @param image the splash image, may be null
	 */
	public ScreenShot(Frame owner, int duration, Icon image) {
		super(owner);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		JLabel title = image != null ? new JLabel(image) : new JLabel("GalroRa", SwingConstants.CENTER);
		title.setFont(title.getFont().deriveFont(Font.BOLD, 36f));
		panel.add(title, BorderLayout.CENTER);
		JLabel loading = new JLabel("Loading...", SwingConstants.CENTER);
		loading.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		panel.add(loading, BorderLayout.SOUTH);
		setContentPane(panel);
		timer = new Timer(duration, e -> setVisible(false));
		timer.setRepeats(false);
	}

	/**
	 * Showing starts the display timer; hiding stops it and releases the window on the event
	 * thread, so the timer and a caller on another thread never dispose it at the same time.
	 */
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			timer.restart();
		} else {
			timer.stop();
			SwingUtilities.invokeLater(this::dispose);
		}
	}
}
