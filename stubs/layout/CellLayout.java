// Stand-in for the maker's layout library: places components on a virtual grid by Rectangle constraints.
package layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Treats the container (minus its insets) as a grid of grid.width x grid.height units, stretched to
 * the container's size. Each component is placed by its Rectangle constraint (x, y, width, height in
 * grid units); a component added without a Rectangle fills the whole grid.
 */
public class CellLayout implements LayoutManager2 {

	private final Dimension grid;
	private final Map<Component, Rectangle> cells = new HashMap<Component, Rectangle>();

	public CellLayout(Dimension grid) {
		this.grid = new Dimension(Math.max(1, grid.width), Math.max(1, grid.height));
	}

	/** The grid size in units (read by HorizontalCellLayoutAligner). */
	Dimension getGrid() {
		return grid;
	}

	private Rectangle cellOf(Component c) {
		Rectangle r = cells.get(c);
		return r != null ? r : new Rectangle(0, 0, grid.width, grid.height);
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof Rectangle) {
			cells.put(comp, new Rectangle((Rectangle) constraints));
		} else {
			cells.remove(comp);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		cells.remove(comp);
	}

	public void removeLayoutComponent(Component comp) {
		cells.remove(comp);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			double sx = (parent.getWidth() - in.left - in.right) / (double) grid.width;
			double sy = (parent.getHeight() - in.top - in.bottom) / (double) grid.height;
			for (Component c : parent.getComponents()) {
				Rectangle r = cellOf(c);
				// Both edges are rounded, so neighbouring cells meet without gaps.
				int x1 = (int) Math.round(r.x * sx), x2 = (int) Math.round((r.x + r.width) * sx);
				int y1 = (int) Math.round(r.y * sy), y2 = (int) Math.round((r.y + r.height) * sy);
				c.setBounds(in.left + x1, in.top + y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
			}
		}
	}

	/**
	 * The smallest size at which every visible component gets at least its preferred (or minimum)
	 * size: the largest of size * grid / cell over the components.
	 */
	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			double w = 0, h = 0;
			for (Component c : parent.getComponents()) {
				Rectangle r = cellOf(c);
				if (!c.isVisible() || r.width <= 0 || r.height <= 0) {
					continue;
				}
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				w = Math.max(w, d.width * (double) grid.width / r.width);
				h = Math.max(h, d.height * (double) grid.height / r.height);
			}
			Insets in = parent.getInsets();
			return new Dimension((int) Math.ceil(w) + in.left + in.right, (int) Math.ceil(h) + in.top + in.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
