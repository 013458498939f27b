// Stand-in for the maker's synoptic library: receiver of process selection events.
package synoptic.process_bean;

/**
 * Receives the selections made in the process views.
 */
public interface IProcessBrowserEventListener {

	/** A process was selected. */
	void processSelected(ProcessBrowserEvent e);

	/** An attribute was selected; the event's id is the attribute id. */
	void attributeSelected(ProcessBrowserEvent e);

	/** An item was selected. */
	void itemSelected(ProcessBrowserEvent e);

	void navigateByBP();

	void navigateByLC();
}
