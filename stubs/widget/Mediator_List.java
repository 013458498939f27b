// Stand-in for the maker's widget library: a list whose entries the user can move up and down.
package widget;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Shows the caller's list model with "Up" and "Down" buttons that move the selected entry. The
 * model itself is reordered, and so is the correlated list if one is given. The pointer marks the
 * entry being edited and follows it when it moves.
 */
public class Mediator_List extends JPanel {

	private final DefaultListModel<Object> model;
	private final JList<Object> list;
	private Vector<Object> correlated;
	private int pointeur = -1;

	public Mediator_List(DefaultListModel<Object> model) {
		super(new BorderLayout(4, 4));
		this.model = model;
		list = new JList<Object>(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(list), BorderLayout.CENTER);
		JButton up = new JButton("Up");
		JButton down = new JButton("Down");
		up.addActionListener(e -> move(-1));
		down.addActionListener(e -> move(1));
		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 4));
		buttons.add(up);
		buttons.add(down);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(east, BorderLayout.EAST);
	}

	/** Swaps the selected entry with its neighbour in direction step (-1 up, 1 down). */
	private void move(int step) {
		int i = list.getSelectedIndex();
		int j = i + step;
		if (i < 0 || j < 0 || j >= model.size()) {
			return;
		}
		Object o = model.get(i);
		model.set(i, model.get(j));
		model.set(j, o);
		if (correlated != null && j < correlated.size() && i < correlated.size()) {
			Collections.swap(correlated, i, j);
		}
		if (pointeur == i) {
			pointeur = j;
		} else if (pointeur == j) {
			pointeur = i;
		}
		list.setSelectedIndex(j);
		list.ensureIndexIsVisible(j);
	}

	public void selectIndex(int i) {
		if (i >= 0 && i < model.size()) {
			list.setSelectedIndex(i);
			list.ensureIndexIsVisible(i);
		}
	}

	/** Marks entry i as the one being edited. */
	public void setPointeur(int i) {
		pointeur = i;
	}

	/** A list kept in the same order as the entries. */
	public void setCorrelatedList(Vector<Object> v) {
		correlated = v;
	}

	/** Replaces the entry at the pointer (nothing happens if the pointer is outside the list). */
	public void setObjectOnPointeur(Object value) {
		if (pointeur >= 0 && pointeur < model.size()) {
			model.set(pointeur, value);
		}
	}

	public DefaultListModel<Object> getList() {
		return model;
	}
}
