// Stand-in for the maker's tree_util library: finds nodes of a Swing tree by their user object.
package tree_util;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Looks up nodes of a tree of DefaultMutableTreeNodes by their user object (compared with equals).
 */
public class TreeBuilder {

	private final DefaultTreeModel model;

	public TreeBuilder(DefaultTreeModel model) {
		this.model = model;
	}

	/** The path to the first node, in depth-first order, holding this user object, or null. */
	public TreePath getPathForUserObject(Object userObject) {
		Object root = model.getRoot();
		if (!(root instanceof DefaultMutableTreeNode)) {
			return null;
		}
		DefaultMutableTreeNode node = getNodeForObject(userObject, (DefaultMutableTreeNode) root);
		return node == null ? null : new TreePath(node.getPath());
	}

	/** The first node below (or at) root, in depth-first order, holding this user object, or null. */
	public static DefaultMutableTreeNode getNodeForObject(Object userObject, DefaultMutableTreeNode root) {
		if (root == null || userObject == null) {
			return null;
		}
		Enumeration<TreeNode> nodes = root.preorderEnumeration();
		while (nodes.hasMoreElements()) {
			TreeNode n = nodes.nextElement();
			if (n instanceof DefaultMutableTreeNode && userObject.equals(((DefaultMutableTreeNode) n).getUserObject())) {
				return (DefaultMutableTreeNode) n;
			}
		}
		return null;
	}
}
