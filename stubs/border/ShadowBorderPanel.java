// Stand-in for the maker's border library: a drop shadow of a given offset and thickness.
package border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A drop shadow on the right and bottom sides: size px thick, starting offset px from the top-right
 * and bottom-left corners. The component's content ends where the shadow starts.
 */
public class ShadowBorderPanel extends AbstractBorder {

	private final int offset;
	private final int size;

	/**
	 * @param offset distance of the shadow from the component's top and left edges
	 * @param size thickness of the shadow
	 */
	public ShadowBorderPanel(int offset, int size) {
		this.offset = offset;
		this.size = size;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		paintShadow(g, x, y, width, height, offset, size);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0, 0, size, size);
		return insets;
	}

	/** Paints a shadow that fades outwards, one translucent band per pixel of thickness. */
	static void paintShadow(Graphics g, int x, int y, int width, int height, int offset, int size) {
		Color old = g.getColor();
		int right = x + width - size;
		int bottom = y + height - size;
		for (int i = 0; i < size; i++) {
			g.setColor(new Color(0, 0, 0, 110 - 80 * i / size));
			// right band, then bottom band (which also covers the corner)
			g.fillRect(right + i, y + offset + i, 1, bottom - y - offset);
			g.fillRect(x + offset + i, bottom + i, right - x - offset + 1, 1);
		}
		g.setColor(old);
	}
}
