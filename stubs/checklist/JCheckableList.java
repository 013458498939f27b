// Stand-in for the maker's check list library: a list of strings, each with a check box.
package checklist;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

/**
 * List of strings drawn as check boxes; a click on an item toggles its check. With
 * setMultipleCheckSelection(false), checking an item unchecks the others.
 */
public class JCheckableList extends JList<String> {

	private final boolean[] checked;
	private boolean multipleCheck = true;

	public JCheckableList(String[] items, String[] initiallyChecked) {
		super(items);
		checked = new boolean[items.length];
		for (int i = 0; i < items.length; i++) {
			checked[i] = Arrays.asList(initiallyChecked).contains(items[i]);
		}
		setCellRenderer(new CheckRenderer());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int index = locationToIndex(e.getPoint());
				if (SwingUtilities.isLeftMouseButton(e) && index >= 0 && getCellBounds(index, index).contains(e.getPoint())) {
					toggle(index);
				}
			}
		});
	}

	/** False allows at most one checked item: only the first checked one is kept. */
	public void setMultipleCheckSelection(boolean multiple) {
		multipleCheck = multiple;
		if (!multiple) {
			boolean seen = false;
			for (int i = 0; i < checked.length; i++) {
				checked[i] = checked[i] && !seen;
				seen |= checked[i];
			}
			repaint();
		}
	}

	/** Returns the checked items, in list order. */
	public ArrayList<String> getSelectedElement() {
		ArrayList<String> result = new ArrayList<>();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				result.add(getModel().getElementAt(i));
			}
		}
		return result;
	}

	private void toggle(int index) {
		boolean check = !checked[index];
		if (check && !multipleCheck) {
			Arrays.fill(checked, false);
		}
		checked[index] = check;
		repaint();
	}

	/** Draws an item as a check box showing its check and the list's selection colours. */
	private class CheckRenderer extends JCheckBox implements ListCellRenderer<String> {

		CheckRenderer() {
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList<? extends String> list, String value, int index, boolean isSelected, boolean cellHasFocus) {
			setText(value);
			setSelected(checked[index]);
			setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			setFont(list.getFont());
			return this;
		}
	}
}
