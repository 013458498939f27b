// Stand-in for the maker's dialog library: the base of the application's OK / Cancel / Help dialogs.
package dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Dialog made of a banner ("cartouche": bold title, text and a message line), a body set by
 * {@link #setContentPanel(JPanel)} and a bar with OK, Cancel and Help buttons. The buttons and
 * the window's close box only call the abstract hooks: the subclass decides when to dispose.
 * OK starts disabled until the subclass calls {@code setValidationEnabled(true)}.
 */
public abstract class JDialogPaneBox extends JDialog {

	/** The button bar at the bottom of the dialog. */
	protected ButtonPanel dialogPanel;
	private final JDialogBorder cartouche = new JDialogBorder("", "", null);
	private final JLabel messageLabel = new JLabel();
	private final JPanel contentHolder = new JPanel(new BorderLayout());
	private String normalMessage = "";

	protected JDialogPaneBox(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		dialogPanel = new ButtonPanel();
		messageLabel.setFont(messageLabel.getFont().deriveFont(Font.PLAIN));
		cartouche.addLine(messageLabel);
		cartouche.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		dialogPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY));
		displayNormalMessage();
		getContentPane().add(cartouche, BorderLayout.NORTH);
		getContentPane().add(contentHolder, BorderLayout.CENTER);
		getContentPane().add(dialogPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				pageDisplayed(new JDialogPanelEvent(JDialogPaneBox.this));
			}

			public void windowClosing(WindowEvent e) {
				annulationPerformed(new JDialogPanelEvent(JDialogPaneBox.this));
			}
		});
	}

	/** Called by the OK button. */
	public abstract void validationPerformed(JDialogPanelEvent event);

	/** Called by the Cancel button. */
	public abstract void cancellationPerformed(JDialogPanelEvent event);

	/** Called when the user closes the window with its close box. */
	public abstract void annulationPerformed(JDialogPanelEvent event);

	/** Called by the Help button. */
	public abstract void helpPerformed(JDialogPanelEvent event);

	/** Called once, when the dialog is first shown. */
	public abstract void pageDisplayed(JDialogPanelEvent event);

	/** Replaces the body of the dialog. */
	public void setContentPanel(JPanel panel) {
		contentHolder.removeAll();
		contentHolder.add(panel, BorderLayout.CENTER);
		contentHolder.revalidate();
		contentHolder.repaint();
	}

	public void setCartouchTitle(String title) {
		cartouche.setBannerTitle(title);
	}

	public void setCartouchContent(String content) {
		cartouche.setBannerContent(content);
	}

	/** Stores the message shown by {@link #displayNormalMessage()}. */
	public void setNormalMessage(String message) {
		normalMessage = message;
	}

	/** Shows the normal message in the banner, replacing any error. */
	public void displayNormalMessage() {
		showMessage(normalMessage, UIManager.getColor("Label.foreground"));
	}

	/** Shows an error message in red in the banner. */
	public void displayErrorMessage(String message) {
		showMessage(message, Color.RED);
	}

	private void showMessage(String message, Color color) {
		messageLabel.setText(message);
		messageLabel.setForeground(color);
		messageLabel.setVisible(message != null && !message.isEmpty());
		cartouche.revalidate();
		cartouche.repaint();
	}

	/** Enables or disables the OK button. */
	public void setValidationEnabled(boolean enabled) {
		dialogPanel.okButton.setEnabled(enabled);
	}

	public void setHelpEnabled(boolean enabled) {
		dialogPanel.helpButton.setEnabled(enabled);
	}

	/** Shows or hides the OK button. */
	public void setValidationButtonRendered(boolean rendered) {
		dialogPanel.okButton.setVisible(rendered);
		dialogPanel.revalidate();
	}

	public JButton getCancelButton() {
		return dialogPanel.cancelButton;
	}

	/**
	 * The OK / Cancel / Help bar; each button calls the matching hook of the dialog.
	 */
	public class ButtonPanel extends ButtonBar {

		private final JButton okButton = new JButton("OK");
		private final JButton cancelButton = new JButton("Cancel");
		private final JButton helpButton = new JButton("Help");

		ButtonPanel() {
			okButton.setEnabled(false);
			okButton.addActionListener(e -> validationPerformed(new JDialogPanelEvent(JDialogPaneBox.this)));
			cancelButton.addActionListener(e -> cancellationPerformed(new JDialogPanelEvent(JDialogPaneBox.this)));
			helpButton.addActionListener(e -> helpPerformed(new JDialogPanelEvent(JDialogPaneBox.this)));
			addButton(okButton);
			addButton(cancelButton);
			addButton(helpButton);
		}

		public JButton getOkButton() {
			return okButton;
		}
	}
}
