// Stand-in for the maker's widget library: a panel whose children are stacked on top of each other.
package widget;

import javax.swing.JPanel;

/**
 * A container for overlapping layers (the caller sets an OverlayLayout). Optimized drawing is off,
 * so Swing repaints every layer that overlaps a dirty region in the right order.
 */
public class JOverLayoutPane extends JPanel {

	@Override
	public boolean isOptimizedDrawingEnabled() {
		return false;
	}
}
