// Stand-in for the maker's dnd_tree library: drag and drop of nodes inside a DNDTree.
package dnd_tree;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Installs drag and drop on a DNDTree: the selected node can be dragged and dropped on another
 * node. The subclass decides whether a drop is allowed and performs it.
 */
public abstract class AbstractTreeTransferHandler {

	/** A node dragged inside this JVM. */
	private static final DataFlavor NODE_FLAVOR = new DataFlavor(
			DataFlavor.javaJVMLocalObjectMimeType + ";class=javax.swing.tree.DefaultMutableTreeNode", "tree node");

	/**
	 * Installs the drag and drop support on the tree.
	 *
	 * @param action   the TransferHandler actions the tree offers (COPY, MOVE or COPY_OR_MOVE)
	 * @param drawIcon whether the dragged row is shown under the cursor
	 */
	protected AbstractTreeTransferHandler(DNDTree tree, int action, boolean drawIcon) {
		tree.setDragEnabled(true);
		tree.setDropMode(DropMode.ON);
		tree.setTransferHandler(new NodeHandler(action, drawIcon));
	}

	/**
	 * May {@code dragged} be dropped on {@code target} at {@code location} (tree coordinates)?
	 */
	public abstract boolean canPerformAction(DNDTree target, DefaultMutableTreeNode dragged, int action, Point location);

	/** Performs the drop of {@code dragged} on {@code newParent}; true if something changed. */
	public abstract boolean executeDrop(DNDTree tree, DefaultMutableTreeNode dragged, DefaultMutableTreeNode newParent, int action);

	/** The Swing transfer handler that carries the dragged node and asks the subclass. */
	private class NodeHandler extends TransferHandler {

		private final int action;
		private final boolean drawIcon;

		NodeHandler(int action, boolean drawIcon) {
			this.action = action;
			this.drawIcon = drawIcon;
		}

		@Override
		public int getSourceActions(JComponent c) {
			return action;
		}

		@Override
		protected Transferable createTransferable(JComponent c) {
			JTree tree = (JTree) c;
			TreePath path = tree.getSelectionPath();
			if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
				return null;
			}
			if (drawIcon) {
				setDragImage(rowImage(tree, path));
			}
			final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			return new Transferable() {
				public DataFlavor[] getTransferDataFlavors() {
					return new DataFlavor[] { NODE_FLAVOR };
				}

				public boolean isDataFlavorSupported(DataFlavor flavor) {
					return NODE_FLAVOR.equals(flavor);
				}

				public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
					if (!isDataFlavorSupported(flavor)) {
						throw new UnsupportedFlavorException(flavor);
					}
					return node;
				}
			};
		}

		@Override
		public boolean canImport(TransferSupport support) {
			if (!support.isDrop() || !(support.getComponent() instanceof DNDTree)
					|| !support.isDataFlavorSupported(NODE_FLAVOR)) {
				return false;
			}
			DefaultMutableTreeNode dragged = draggedNode(support);
			TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
			if (dragged == null || path == null) {
				return false;
			}
			return canPerformAction((DNDTree) support.getComponent(), dragged, support.getDropAction(),
					support.getDropLocation().getDropPoint());
		}

		@Override
		public boolean importData(TransferSupport support) {
			if (!canImport(support)) {
				return false;
			}
			TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
			return executeDrop((DNDTree) support.getComponent(), draggedNode(support),
					(DefaultMutableTreeNode) path.getLastPathComponent(), support.getDropAction());
		}

		private DefaultMutableTreeNode draggedNode(TransferSupport support) {
			try {
				return (DefaultMutableTreeNode) support.getTransferable().getTransferData(NODE_FLAVOR);
			} catch (Exception e) {
				return null;
			}
		}

		/** The dragged row painted by the tree's cell renderer. */
		private BufferedImage rowImage(JTree tree, TreePath path) {
			int row = tree.getRowForPath(path);
			Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, path.getLastPathComponent(),
					true, tree.isExpanded(path), tree.getModel().isLeaf(path.getLastPathComponent()), row, false);
			cell.setSize(cell.getPreferredSize());
			BufferedImage img = new BufferedImage(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()),
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			cell.paint(g);
			g.dispose();
			return img;
		}
	}
}
