// Stand-in for the maker's dnd_tree library: a JTree whose nodes can be dragged onto other nodes.
package dnd_tree;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/**
 * A tree whose drag and drop rules are installed by an {@link AbstractTreeTransferHandler}.
 */
public class DNDTree extends JTree {

	public DNDTree(TreeNode root) {
		super(root);
	}
}
