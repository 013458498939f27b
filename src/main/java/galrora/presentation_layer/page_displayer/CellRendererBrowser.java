/*
 * Draws each tree row from its node's user object, which can be a process entity, an attribute or
 * an item. Each call first lets DefaultTreeCellRenderer set its defaults, then sets font, text and
 * icon by the object's type, and last sets the row colours for every node. The icons are loaded
 * once in the constructor and reused on each call. An item's icon is chosen by its four-letter
 * type, and a file item shows the system icon when its file exists.
 */
package galrora.presentation_layer.page_displayer;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.core.file.ItemFileManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CellRendererBrowser extends DefaultTreeCellRenderer
{

	/**
	 * Foreground for unselected rows; selected rows use black on COLOR_ATTR_SELECTED, and
	 * unselected locked attributes use COLOR_ATTR_LOCKED.
	 */
	public static final Color COLOR_ATTR_NORMAL  = Color.decode("#273850");
	public static final Color COLOR_ATTR_SELECTED   = new Color(204,204,255);
	public static final Color COLOR_ATTR_LOCKED  = new Color(220,100,140);
	
	Icon openAttribute = null;
	Icon closeAttribute = null;
	private ImageIcon hyperlink , label , memo, file;
	 
	/**
	 * Shared by all renderers; it supplies the platform icon for existing item files.
	 */
	private static FileSystemView fsv = FileSystemView.getFileSystemView();
	
	public CellRendererBrowser()
	{
		// load images
		URL url;
		// Paths are relative to this class's package, so the images sit in an img folder beside
		// it.
		url = getClass().getResource("img/openAttribute.gif");
		openAttribute =  new ImageIcon(url);
		url = getClass().getResource("img/closedAttribute.gif");
		closeAttribute = new ImageIcon(url);		
		
		// Item Icon
		url = getClass().getResource("img/hyperlink.gif");
		hyperlink = new ImageIcon(url);
		url = getClass().getResource("img/label.gif");
		label = new ImageIcon(url);
		url = getClass().getResource("img/memo.gif");
		memo = new ImageIcon(url);
		url = getClass().getResource("img/file.gif");
		file = new ImageIcon(url);
	}
	
	  @Override
	  public Component getTreeCellRendererComponent(
           JTree tree, Object value, boolean selected,  boolean expanded, boolean leaf, 
           int row, boolean hasFocus) 
	  {
    
		// Sets the default text, icon and selection colours, which the branches below then
		// replace.
		super.getTreeCellRendererComponent(tree,value,selected,expanded,leaf,row,hasFocus);
		
		// Every node is expected to be a DefaultMutableTreeNode; any other node type throws
		// ClassCastException here.
		Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
		
		
		
		
		if(userObject instanceof ProcessEntity)
		{
			// The colours set in this branch and the next are replaced by the final block below.
			setFont(new Font("Arial", Font.PLAIN, 12));
			setText(((ProcessEntity)userObject).getName());
			if(expanded)
			{
				setIcon(openAttribute);	
			}else
			{
				setIcon(closeAttribute);	
			}
			if(selected)
			{
				setForeground(Color.black);
				setBackground(COLOR_ATTR_SELECTED);
			}
			else
			{
				setBackground(Color.white);
				setForeground(COLOR_ATTR_NORMAL);
			}
			
		}
		
		if(userObject instanceof Attribute)
		{		
			setOpaque(true);
			setFont(new Font("Arial", Font.PLAIN, 12));
			setText(((Attribute)userObject).getName());
			if(expanded)
			{
				setIcon(openAttribute);	
			}else
			{
				setIcon(closeAttribute);	
			}
			if(selected)
			{
				setForeground(Color.black);
				setBackground(COLOR_ATTR_SELECTED);
			}
			else
			{
				setBackground(Color.white);
				if(((Attribute)userObject).isLocked())
				{
					setForeground(COLOR_ATTR_LOCKED);
				}else
				{
					setForeground(COLOR_ATTR_NORMAL);	
				}
			}
			
		}
		
		
		if(userObject instanceof Item)
		{		
			// we have an item
			setOpaque(true);
			setFont(new Font("Arial", Font.PLAIN, 12));
			Item item = (Item)userObject;			
			
			// Label			
			setText(((Item)userObject).getLabel());
			// Display according to item type
			if(item.getItemType().equals("HPLK"))
			{
		      setIcon(hyperlink);
			}
			if(item.getItemType().equals("MEMO"))
			{
				setIcon(memo);		
			}
					
			if(item.getItemType().equals("TEXT"))
			{
				setIcon(label);		
			}	
			if(item.getItemType().equals("FILE"))
			{
				File path = null;
				// The generic icon is set first, so a missing file still shows one; if the file
				// exists, the system icon replaces it.
				setIcon(file);	
				File f = ItemFileManager.getInstance().getFileForItem(item);
				if(f.exists())
				{
					setIcon(fsv.getSystemIcon(f));
				}
			}
		}
             
		// Runs after the type branches for every node, so the foreground and background set here
		// are the ones that stay; an unselected locked attribute keeps the locked colour.
		if(selected)
		{
			setForeground(Color.black);
			setBackground(COLOR_ATTR_SELECTED);
		}
		else
		{
			setBackground(tree.getBackground());
			setForeground(userObject instanceof Attribute && ((Attribute)userObject).isLocked() ? COLOR_ATTR_LOCKED : COLOR_ATTR_NORMAL);	
		}
		
	    // The same component is returned for every row and reconfigured on each call.
	    return this;
	  }
	   
}
