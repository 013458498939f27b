/*
 * Subtype of WorkspaceManagerException that adds no state, so callers can catch it on its own or
 * through its parent.
 */
package galrora.core.workspaces.exceptions;

public class WorkspaceManagerInvalidWorkspacesIndexFileException extends WorkspaceManagerException {

	public WorkspaceManagerInvalidWorkspacesIndexFileException() {
		super();
	}
	
	public WorkspaceManagerInvalidWorkspacesIndexFileException(String msg) {
		super(msg);
	}
	
	/**
	 * With only a cause, the message becomes the cause's toString, or null when the cause is null.
	 */
	public WorkspaceManagerInvalidWorkspacesIndexFileException(Throwable cause) {
		super(cause);
	}
	
	public WorkspaceManagerInvalidWorkspacesIndexFileException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
