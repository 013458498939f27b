package galrora.presentation_layer;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tab look of the main window: the selected tab is filled with the colour given at construction,
 * the others keep the tabbed pane's background.
 */
public class StepTabbedPaneUI extends BasicTabbedPaneUI {

	private Color selectedTabColor;

	public StepTabbedPaneUI(Color selectedTabColor) {
		this.selectedTabColor = selectedTabColor;
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y,
			int w, int h, boolean isSelected) {
		g.setColor(isSelected ? selectedTabColor : tabPane.getBackground());
		g.fillRect(x, y, w, h);
	}
}
