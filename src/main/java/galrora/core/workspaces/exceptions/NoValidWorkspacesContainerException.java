/*
 * Checked exception carrying an optional message and no cause; it extends Exception directly.
 */
package galrora.core.workspaces.exceptions;

public class NoValidWorkspacesContainerException extends Exception {

	public NoValidWorkspacesContainerException() {
		super();
	}
	
	public NoValidWorkspacesContainerException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
