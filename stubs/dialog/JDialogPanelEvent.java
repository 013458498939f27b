// Stand-in for the maker's dialog library: the event handed to the JDialogPaneBox hooks.
package dialog;

import java.util.EventObject;

/**
 * Event passed to the hooks of a {@link JDialogPaneBox}; its source is the dialog.
 */
public class JDialogPanelEvent extends EventObject {

	public JDialogPanelEvent(Object source) {
		super(source);
	}
}
