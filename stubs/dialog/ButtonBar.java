// Stand-in for the maker's dialog library: a horizontal bar of dialog buttons.
package dialog;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A row of buttons placed inside the bar's width by {@link #setBarPosition(float)}
 * (0 = left, 1 = right, the default).
 */
public class ButtonBar extends JPanel {

	private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
	private final JComponent leftGlue = (JComponent) Box.createHorizontalGlue();
	private final JComponent rightGlue = (JComponent) Box.createHorizontalGlue();

	public ButtonBar() {
		super(new GridBagLayout());
		buttons.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.VERTICAL;
		add(leftGlue, c);
		add(buttons, c);
		add(rightGlue, c);
		setBarPosition(1f);
	}

	/**
	 * Splits the free width so that a fraction pos of it lies left of the buttons.
	 */
	public void setBarPosition(float pos) {
		GridBagLayout layout = (GridBagLayout) getLayout();
		GridBagConstraints c = layout.getConstraints(leftGlue);
		c.weightx = pos;
		layout.setConstraints(leftGlue, c);
		c = layout.getConstraints(rightGlue);
		c.weightx = 1 - pos;
		layout.setConstraints(rightGlue, c);
		revalidate();
	}

	public void addButton(JButton button) {
		buttons.add(button);
		revalidate();
	}
}
