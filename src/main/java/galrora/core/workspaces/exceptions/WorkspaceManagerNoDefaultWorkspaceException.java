/*
 * Subtype of WorkspaceManagerException with no extra state; each constructor forwards to the
 * matching parent constructor, so message and cause behave as in Throwable.
 */
package galrora.core.workspaces.exceptions;

public class WorkspaceManagerNoDefaultWorkspaceException extends WorkspaceManagerException {

	public WorkspaceManagerNoDefaultWorkspaceException() {
		super();
	}
	
	public WorkspaceManagerNoDefaultWorkspaceException(String msg) {
		super(msg);
	}
	
	public WorkspaceManagerNoDefaultWorkspaceException(Throwable cause) {
		super(cause);
	}
	
	public WorkspaceManagerNoDefaultWorkspaceException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
