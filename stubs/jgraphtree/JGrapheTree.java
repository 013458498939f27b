// Stand-in for the maker's jgraphtree library: draws a tree of components as a left-to-right graph.
package jgraphtree;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows a tree whose node user objects are components. Each depth is a column, a parent is
 * centred beside its children and lines join them. Only the children of expanded nodes are
 * shown; the expansion state is kept by {@link #tree}, whose expansion listeners are told of
 * every change. A node with children has a small +/- handle on its right that expands or
 * collapses it.
 */
public class JGrapheTree extends JPanel {

	private static final int H_GAP = 48;
	private static final int V_GAP = 10;
	private static final int HANDLE = 11;
	private static final Color LINE_COLOR = new Color(80, 80, 120);

	/** Holds the model and the expansion state of the displayed nodes. */
	public final JTree tree = new JTree(new DefaultTreeModel(null));

	/** The nodes currently shown, parents before their children. */
	private final List<DefaultMutableTreeNode> shown = new ArrayList<DefaultMutableTreeNode>();
	private boolean updating;

	public JGrapheTree() {
		setLayout(new GraphLayout());
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent e) {
				if (!updating) {
					rebuild();
				}
			}

			public void treeCollapsed(TreeExpansionEvent e) {
				if (!updating) {
					rebuild();
				}
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				for (DefaultMutableTreeNode node : new ArrayList<DefaultMutableTreeNode>(shown)) {
					if (node.getChildCount() > 0 && handleBounds(node).contains(e.getPoint())) {
						TreePath path = new TreePath(node.getPath());
						if (tree.isExpanded(path)) {
							tree.collapsePath(path);
						} else {
							tree.expandPath(path);
						}
						return;
					}
				}
			}
		});
	}

	/** Displays the tree below {@code root}; only the root is expanded. */
	public void setRootNode(DefaultMutableTreeNode root) {
		tree.setModel(new DefaultTreeModel(root));
		rebuild();
	}

	/** Expands the nodes along {@code p}, and the last one too, so that it and its children show. */
	public void displayPath(TreePath p) {
		updating = true;
		try {
			tree.makeVisible(p);
			tree.expandPath(p);
		} finally {
			updating = false;
		}
		rebuild();
	}

	/** Makes the shown nodes' components the children of this panel and lays them out now. */
	private void rebuild() {
		shown.clear();
		Object root = tree.getModel().getRoot();
		if (root instanceof DefaultMutableTreeNode) {
			collect((DefaultMutableTreeNode) root);
		}
		removeAll();
		for (DefaultMutableTreeNode node : shown) {
			add(component(node));
		}
		doLayout();
		revalidate();
		repaint();
	}

	private void collect(DefaultMutableTreeNode node) {
		shown.add(node);
		if (isOpen(node)) {
			for (int i = 0; i < node.getChildCount(); i++) {
				collect((DefaultMutableTreeNode) node.getChildAt(i));
			}
		}
	}

	private boolean isOpen(DefaultMutableTreeNode node) {
		return node.getChildCount() > 0 && tree.isExpanded(new TreePath(node.getPath()));
	}

	private static Component component(DefaultMutableTreeNode node) {
		return (Component) node.getUserObject();
	}

	/** The +/- handle on the right of a node with children. */
	private Rectangle handleBounds(DefaultMutableTreeNode node) {
		Rectangle r = component(node).getBounds();
		return new Rectangle(r.x + r.width + 3, r.y + (r.height - HANDLE) / 2, HANDLE, HANDLE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(1.5f));
		for (DefaultMutableTreeNode node : shown) {
			if (node.getChildCount() == 0) {
				continue;
			}
			Rectangle h = handleBounds(node);
			int y = h.y + HANDLE / 2;
			g2.setColor(LINE_COLOR);
			if (isOpen(node)) {
				Rectangle first = component((DefaultMutableTreeNode) node.getFirstChild()).getBounds();
				Rectangle last = component((DefaultMutableTreeNode) node.getLastChild()).getBounds();
				int spine = first.x - H_GAP / 2;
				g2.drawLine(h.x + HANDLE, y, spine, y);
				g2.drawLine(spine, Math.min(y, first.y + first.height / 2), spine, Math.max(y, last.y + last.height / 2));
				for (int i = 0; i < node.getChildCount(); i++) {
					Rectangle c = component((DefaultMutableTreeNode) node.getChildAt(i)).getBounds();
					g2.drawLine(spine, c.y + c.height / 2, c.x, c.y + c.height / 2);
				}
			}
			g2.setColor(Color.WHITE);
			g2.fillOval(h.x, h.y, HANDLE, HANDLE);
			g2.setColor(LINE_COLOR);
			g2.drawOval(h.x, h.y, HANDLE, HANDLE);
			g2.drawLine(h.x + 3, y, h.x + HANDLE - 3, y);
			if (!isOpen(node)) {
				g2.drawLine(h.x + HANDLE / 2, h.y + 3, h.x + HANDLE / 2, h.y + HANDLE - 3);
			}
		}
		g2.dispose();
	}

	/** Places the shown components: one column per depth, each parent centred on its children. */
	private class GraphLayout implements LayoutManager {

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			Insets in = getInsets();
			Dimension size = new Dimension(in.left + in.right, in.top + in.bottom);
			for (Rectangle r : place().values()) {
				size.width = Math.max(size.width, r.x + r.width + HANDLE + 4 + in.right);
				size.height = Math.max(size.height, r.y + r.height + in.bottom);
			}
			return size;
		}

		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			for (Map.Entry<Component, Rectangle> e : place().entrySet()) {
				e.getKey().setBounds(e.getValue());
			}
		}

		private Map<Component, Rectangle> place() {
			Map<Component, Rectangle> bounds = new HashMap<Component, Rectangle>();
			if (shown.isEmpty()) {
				return bounds;
			}
			DefaultMutableTreeNode root = shown.get(0);
			List<Integer> columnX = new ArrayList<Integer>();
			for (DefaultMutableTreeNode node : shown) {
				int depth = node.getLevel() - root.getLevel();
				while (columnX.size() <= depth) {
					columnX.add(0);
				}
				columnX.set(depth, Math.max(columnX.get(depth), component(node).getPreferredSize().width));
			}
			// the column widths become the columns' left edges
			int x = getInsets().left;
			for (int d = 0; d < columnX.size(); d++) {
				int width = columnX.get(d);
				columnX.set(d, x);
				x += width + H_GAP;
			}
			place(root, 0, getInsets().top, columnX, new HashMap<DefaultMutableTreeNode, Integer>(), bounds);
			return bounds;
		}

		/** Places the subtree of {@code node} from {@code top} down. */
		private void place(DefaultMutableTreeNode node, int depth, int top, List<Integer> columnX,
				Map<DefaultMutableTreeNode, Integer> heights, Map<Component, Rectangle> bounds) {
			Dimension d = component(node).getPreferredSize();
			int height = height(node, heights);
			bounds.put(component(node), new Rectangle(columnX.get(depth), top + (height - d.height) / 2, d.width, d.height));
			if (isOpen(node)) {
				int y = top + (height - childrenHeight(node, heights)) / 2;
				for (int i = 0; i < node.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
					place(child, depth + 1, y, columnX, heights, bounds);
					y += height(child, heights) + V_GAP;
				}
			}
		}

		/** Height of the subtree of {@code node} as shown. */
		private int height(DefaultMutableTreeNode node, Map<DefaultMutableTreeNode, Integer> heights) {
			Integer h = heights.get(node);
			if (h == null) {
				h = Math.max(component(node).getPreferredSize().height, isOpen(node) ? childrenHeight(node, heights) : 0);
				heights.put(node, h);
			}
			return h;
		}

		private int childrenHeight(DefaultMutableTreeNode node, Map<DefaultMutableTreeNode, Integer> heights) {
			int sum = 0;
			for (int i = 0; i < node.getChildCount(); i++) {
				sum += height((DefaultMutableTreeNode) node.getChildAt(i), heights) + (i > 0 ? V_GAP : 0);
			}
			return sum;
		}
	}
}
