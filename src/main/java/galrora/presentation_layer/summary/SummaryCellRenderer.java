package galrora.presentation_layer.summary;

import galrora.business.ProcessEntity;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the process tree of the Summary view, whose node user objects are ProcessEntity: each
 * cell shows the process name.
 */
public class SummaryCellRenderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
		if (userObject instanceof ProcessEntity)
			setText(((ProcessEntity) userObject).getName());
		return this;
	}
}
