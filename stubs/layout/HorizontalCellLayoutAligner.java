// Stand-in for the maker's layout library: adds a row of equally sized components to a CellLayout container.
package layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Adds components side by side to a container laid out by CellLayout. Each one takes width x height
 * grid units, and the free width is shared out as equal gaps before, between and after them.
 */
public class HorizontalCellLayoutAligner {

	private final Container target;
	private final int width;
	private final int height;
	private int ypos;
	private boolean alignOnMiddle = true;

	/**
	 * @param target a container whose layout is a CellLayout
	 * @param width width of each component in grid units
	 * @param height height of each component in grid units
	 */
	public HorizontalCellLayoutAligner(Container target, int width, int height) {
		this.target = target;
		this.width = width;
		this.height = height;
	}

	/** Top of the row in grid units, used when the row is not centred vertically. */
	public void setYpos(int y) {
		ypos = y;
	}

	/** true (the default): the row is centred vertically in the grid; false: it starts at the y position. */
	public void setAligonOnMiddle(boolean b) {
		alignOnMiddle = b;
	}

	public void addLayoutComponents(Component[] comps) {
		Dimension grid = ((CellLayout) target.getLayout()).getGrid();
		int n = comps.length;
		double gap = Math.max(0, (grid.width - n * width) / (double) (n + 1));
		int y = alignOnMiddle ? (grid.height - height) / 2 : ypos;
		for (int i = 0; i < n; i++) {
			int x = (int) Math.round(gap + i * (width + gap));
			target.add(comps[i], new Rectangle(x, y, width, height));
		}
	}
}
