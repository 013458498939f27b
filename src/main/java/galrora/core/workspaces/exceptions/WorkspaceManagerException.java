/*
 * Checked exception that both workspace manager subclasses here extend, so one catch of this type
 * covers them.
 */
package galrora.core.workspaces.exceptions;

public class WorkspaceManagerException extends Exception {

	public WorkspaceManagerException() {
		super();
	}
	
	public WorkspaceManagerException(String msg) {
		super(msg);
	}
	
	public WorkspaceManagerException(Throwable cause) {
		super(cause);
	}
	
	public WorkspaceManagerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
