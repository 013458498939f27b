// Stand-in for the maker's synoptic library: base class of the views shown as tabs of the main window.
package synoptic;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

import synoptic.process_bean.IProcessBrowserEventListener;
import synoptic.process_bean.ProcessBrowserEvent;

/**
 * A view of the process model. It keeps listeners and sends them the selections made in it.
 */
public abstract class ProcessSynoptic extends JPanel {

	private final ArrayList<IProcessBrowserEventListener> listeners = new ArrayList<IProcessBrowserEventListener>();

	/** Key of the view ("summary", "content", "navigator", ...). */
	public abstract String getSynopticID();

	/** I18N label key of the tab title. */
	public abstract String getSynopticLabel();

	public abstract void refresh();

	public abstract void navigateByBP();

	public abstract void navigateByLC();

	/** Called when the tab is selected or left; nothing to do by default. */
	public void setViewVisible(boolean visible) {
	}

	/** Adds a listener; one already registered is not added twice. */
	public void addProcessBrowserEventListener(IProcessBrowserEventListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	/** Tells every listener that the process with this id was selected. */
	public void sendProcessEvent(Object source, int processID) {
		fireProcessSelected(new ProcessBrowserEvent(source, processID));
	}

	public void fireProcessSelected(ProcessBrowserEvent e) {
		for (IProcessBrowserEventListener l : new ArrayList<IProcessBrowserEventListener>(listeners)) {
			l.processSelected(e);
		}
	}

	public void fireAttributeSelected(ProcessBrowserEvent e) {
		for (IProcessBrowserEventListener l : new ArrayList<IProcessBrowserEventListener>(listeners)) {
			l.attributeSelected(e);
		}
	}

	/**
	 * The components below this view, at any depth, whose client property
	 * {@code clientPropertyKey} equals {@code value}.
	 */
	public ArrayList<JComponent> listComponentsWithAttributeValue(String clientPropertyKey, String value) {
		ArrayList<JComponent> found = new ArrayList<JComponent>();
		collect(this, clientPropertyKey, value, found);
		return found;
	}

	private static void collect(Container parent, String key, String value, ArrayList<JComponent> found) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JComponent && value.equals(((JComponent) c).getClientProperty(key))) {
				found.add((JComponent) c);
			}
			if (c instanceof Container) {
				collect((Container) c, key, value, found);
			}
		}
	}
}
