// Stand-in for the maker's synoptic library: sender of process selection events.
package synoptic.process_bean;

/**
 * An object that keeps IProcessBrowserEventListeners and sends them selection events.
 */
public interface IProcessBrowserEventSource {

	void addProcessBrowserEventListener(IProcessBrowserEventListener l);

	void removeProcessBrowserEventListener(IProcessBrowserEventListener l);

	void fireProcessSelected(ProcessBrowserEvent e);

	void fireAttributeSelected(ProcessBrowserEvent e);

	void fireItemSelected(ProcessBrowserEvent e);
}
