// Stand-in for the maker's synoptic library: the event sent when a process (or attribute) is selected.
package synoptic.process_bean;

import java.util.EventObject;

/**
 * A selection in one of the process views. The id is a process id, or an attribute id for
 * attribute events.
 */
public class ProcessBrowserEvent extends EventObject {

	private final int processID;

	public ProcessBrowserEvent(Object source, int processID) {
		super(source);
		this.processID = processID;
	}

	/** The id carried by the event. */
	public int getProcessID() {
		return processID;
	}
}
