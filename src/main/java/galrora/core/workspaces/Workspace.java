package galrora.core.workspaces;

/**
 *
 * Represents a workspace.
 * A workspace is basically a directory containing some archiTOM datas.
 * This class is represents a workspace, this class contains only informations
 * about the workspace (NOT THE DATAS). It's essentially a properties class.
 */
public class Workspace {

	/** The workspace name. */
	private  String wsname = "";
	
	/**
	 * Instantiates a new workspace.
	 *
	 * @param name the name
	 */
	public Workspace(String name) {
		// Only the name is kept. It is the key in WorkspaceManager's list and the directory name
		// under the container.
		this.wsname = name;  
	}

	/**
	 * Get the name of the workspace.
	 *
	 * @return the name
	 */
	public String getName() {
		return this.wsname;
	}

}
