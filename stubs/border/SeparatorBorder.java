// Stand-in for the maker's border library: an etched separator line on one side of a component.
package border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

/** An etched line (dark over light) along the top or bottom edge, with a little space inside it. */
public class SeparatorBorder extends AbstractBorder {

	private static final int LINE = 2;
	private static final int GAP = 4;
	private final int side;

	/** @param side SwingConstants.TOP or SwingConstants.BOTTOM */
	public SeparatorBorder(int side) {
		this.side = side;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		int ly = side == SwingConstants.BOTTOM ? y + height - LINE : y;
		g.setColor(Color.GRAY);
		g.drawLine(x, ly, x + width - 1, ly);
		g.setColor(Color.WHITE);
		g.drawLine(x, ly + 1, x + width - 1, ly + 1);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0, 0, 0, 0);
		if (side == SwingConstants.BOTTOM) {
			insets.bottom = LINE + GAP;
		} else {
			insets.top = LINE + GAP;
		}
		return insets;
	}
}
