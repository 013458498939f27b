// Stand-in for the maker's waiter library: a small "please wait" window with a busy indicator.
package waiter;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** Non-modal "please wait" box showing a message and an indeterminate progress bar. */
public class WaitingDialog extends JDialog {

	private final JProgressBar bar = new JProgressBar();

	/**
	 * @param owner the owner frame, may be null
	 * @param message the text shown
	 * @param n unused here (the project passes 0)
	 */
	public WaitingDialog(Frame owner, String message, int n) {
		super(owner, "Please wait", false);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
		panel.add(new JLabel(message), BorderLayout.CENTER);
		panel.add(bar, BorderLayout.SOUTH);
		setContentPane(panel);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Starts the busy indicator. */
	public void start() {
		bar.setIndeterminate(true);
	}

	/** Closes the box; may be called from any thread. */
	public void close() {
		SwingUtilities.invokeLater(this::dispose);
	}
}
