// Stand-in for the maker's widget library: a two-column form builder (labels and fields).
package widget;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Builds a form row by row: a right-aligned label beside its field, spacer rows, section headings
 * with a line, and explanatory paragraphs spanning both columns.
 */
public class JFormPanel extends JPanel {

	/** Width in px at which explanation paragraphs wrap. */
	private static final int TEXT_WIDTH = 320;
	private int row;

	public JFormPanel() {
		super(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	}

	private GridBagConstraints cell(int x, int width) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = row;
		c.gridwidth = width;
		c.insets = new Insets(3, 4, 3, 4);
		c.anchor = GridBagConstraints.WEST;
		return c;
	}

	/** A row with a label (may be "") in the first column and the field in the second. */
	public void addRow(String label, Component field) {
		GridBagConstraints c = cell(0, 1);
		c.anchor = GridBagConstraints.EAST;
		add(new JLabel(label), c);
		c = cell(1, 1);
		c.weightx = 1;
		add(field, c);
		row++;
	}

	/** An empty spacer row. */
	public void jumpRow() {
		add(Box.createVerticalStrut(10), cell(0, 2));
		row++;
	}

	/** A bold section heading followed by a horizontal line. */
	public void addSeparator(String title) {
		JLabel label = new JLabel(title);
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		GridBagConstraints c = cell(0, 2);
		c.insets = new Insets(10, 4, 0, 4);
		add(label, c);
		row++;
		c = cell(0, 2);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 4, 4, 4);
		add(new JSeparator(), c);
		row++;
	}

	/** A paragraph of text (HTML allowed) spanning both columns. */
	public void addExplanation(String text) {
		add(new JLabel("<html><div style='width:" + TEXT_WIDTH + "px'>" + text + "</div></html>"), cell(0, 2));
		row++;
	}

	/** Ends the form: the rows stay at the top and the free space goes below them. */
	public void closeForm() {
		GridBagConstraints c = cell(0, 2);
		c.weighty = 1;
		add(Box.createGlue(), c);
		row++;
	}
}
