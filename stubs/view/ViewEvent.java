// Stand-in for the maker's view library: the event of a view being shown or closed.
package view;

import java.util.EventObject;

/**
 * Event about a view being displayed or closed; its source is the view.
 */
public class ViewEvent extends EventObject {

	public ViewEvent(Object source) {
		super(source);
	}
}
