// Stand-in for the maker's dialog library: the white banner at the top of a dialog.
package dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Banner showing a bold title above a wrapped explanation text, with an optional icon on the
 * right. Empty lines are hidden.
 */
public class JDialogBorder extends JPanel {

	private final JLabel titleLabel = new JLabel();
	private final JTextArea contentArea = new JTextArea();
	private final JPanel lines = new JPanel();

	public JDialogBorder(String title, String content, Icon icon) {
		super(new BorderLayout(10, 0));
		setBackground(Color.WHITE);
		lines.setLayout(new BoxLayout(lines, BoxLayout.Y_AXIS));
		lines.setOpaque(false);
		lines.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		contentArea.setEditable(false);
		contentArea.setFocusable(false);
		contentArea.setOpaque(false);
		contentArea.setLineWrap(true);
		contentArea.setWrapStyleWord(true);
		contentArea.setFont(titleLabel.getFont().deriveFont(Font.PLAIN));
		addLine(titleLabel);
		addLine(contentArea);
		add(lines, BorderLayout.CENTER);
		if (icon != null) {
			JLabel iconLabel = new JLabel(icon);
			iconLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
			add(iconLabel, BorderLayout.EAST);
		}
		setBannerTitle(title);
		setBannerContent(content);
	}

	/** Appends a left-aligned line below the existing ones. */
	void addLine(JComponent line) {
		line.setAlignmentX(Component.LEFT_ALIGNMENT);
		line.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		lines.add(line);
	}

	void setBannerTitle(String title) {
		titleLabel.setText(title);
		titleLabel.setVisible(title != null && !title.isEmpty());
		revalidate();
	}

	void setBannerContent(String content) {
		contentArea.setText(content);
		contentArea.setVisible(content != null && !content.isEmpty());
		revalidate();
	}
}
