// Stand-in for the maker's view library: a synoptic view with named sub-views (overlays).
package view;

/**
 * A view that can show or hide named sub-views and report being displayed or closed.
 */
public interface IView {

	/** Shows the sub-view (overlay) of that name, such as "ITIL". */
	void displaySubView(String name);

	/** Hides the sub-view of that name. */
	void hideSubView(String name);

	void closedViewPerformed(ViewEvent event);

	void displayedViewPerformed(ViewEvent event);

	void fireClosedViewEvent(ViewEvent event);

	void fireDisplayedViewEvent(ViewEvent event);
}
