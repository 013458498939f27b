// Stand-in for the maker's border library: a soft drop shadow on the right and bottom sides.
package border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** A 4 px drop shadow to the right of and below the component, starting 4 px from its corners. */
public class ShadowBorder extends AbstractBorder {

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		ShadowBorderPanel.paintShadow(g, x, y, width, height, 4, 4);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0, 0, 4, 4);
		return insets;
	}
}
