package galrora.core.workspaces.exceptions;

/**
 * Checked exception thrown when a named workspace is not registered in the workspaces index.
 */
public class WorkspaceNotFoundException extends Exception {

	public WorkspaceNotFoundException() {
		super();
	}
	
	public WorkspaceNotFoundException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
