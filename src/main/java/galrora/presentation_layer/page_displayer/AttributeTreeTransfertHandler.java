package galrora.presentation_layer.page_displayer;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.data_layer.DataManager;

import dnd_tree.AbstractTreeTransferHandler;
import dnd_tree.DNDTree;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Drag-and-drop rules for a tree shaped process entity > attribute > item. The drop code casts the
 * parent and grandparent nodes on that assumption.
 */
public class AttributeTreeTransfertHandler extends AbstractTreeTransferHandler{
  
	protected AttributeTreeTransfertHandler(DNDTree tree, int action,  boolean drawIcon)
	{
	    super(tree,action,drawIcon);
	}
	
	/**
	 * Refuses only process entity nodes. Whether a given target is acceptable is decided later in
	 * executeDrop, which can still return false.
	 */
	public boolean canPerformAction(DNDTree target,DefaultMutableTreeNode draggedNode, int action, Point location)
	{
		if(draggedNode.getUserObject() instanceof ProcessEntity)
		{
			// can't drag process entity
			return false;
		}
		else
		{
			// we can move
			// attribute/attribute
			// attribute/item
			// item/item
			// item/attribute
			return true;
		}
	}
	
	/**
	 * Returns true only after a new attribute order or item change has been passed to DataManager.
	 * False means nothing was changed.
	 */
	public boolean executeDrop(DNDTree tree,DefaultMutableTreeNode draggedNode, DefaultMutableTreeNode newParentNode, int action)
	{
		// Without this guard, an item dropped on itself would be removed by the first loop below
		// and never re-inserted, because its own ID would no longer be found as the target.
		if(draggedNode == newParentNode)
		{
			// no move
			return false;
		}

		
		if(draggedNode.getUserObject() instanceof ProcessEntity)
		{
			// can't drag process entity
			return false;
		}
		else
		{
			// The attribute's parent node must hold a ProcessEntity. Its type selects which
			// attribute order is rewritten.
			if(draggedNode.getUserObject() instanceof Attribute)
			{
				// we can move & drop
				// attribute/attribute
				// attribute/process entity
				// check PE
				ProcessEntity pe = (ProcessEntity)((DefaultMutableTreeNode)(draggedNode.getParent())).getUserObject();
				
				
				if(newParentNode.getUserObject() instanceof Item)
				{
					// cannot drop an attribute on an item
					return false;
				}
				else
				{
					if(newParentNode.getUserObject() instanceof ProcessEntity)
					{
						// drop attribute on the process entity: move it to the first place
						Attribute attributeSource = (Attribute)(draggedNode.getUserObject());
						
						// New order puts the dragged ID first, then the others in their current
						// order. Example: [3,5,7] with 7 dragged gives [7,3,5].
						Enumeration enumeration = AttributeRepository.getInstance().getAllAttrIDsForAPeTypeID(pe.getType());
						Vector vector = new Vector();
						vector.add(Integer.valueOf(attributeSource.getAttr_ID()));
						while(enumeration.hasMoreElements())
						{
							Integer attributeID = (Integer)enumeration.nextElement();
							// Skipping the source keeps it from appearing twice.
							if(attributeID.intValue()!=attributeSource.getAttr_ID())
							{
								vector.add(attributeID);
							}
						}
						DataManager.getInstance().modifyAttribute(pe.getType(),attributeSource,vector);
						
						return true;
					}else
					if(newParentNode.getUserObject() instanceof Attribute)
					{
						Attribute attributeSource = (Attribute)(draggedNode.getUserObject());
						Attribute attributeTarget = (Attribute)(newParentNode.getUserObject());
						
						// change the attribute order
						// remove draggedNode
						// add it after the drop target node
						Enumeration enumeration = AttributeRepository.getInstance().getAllAttrIDsForAPeTypeID(pe.getType());
						// Copies every ID except the source and adds the source right after the
						// target. Example: [3,5,7,9] with 3 dropped on 7 gives [5,7,3,9].
						Vector vector = new Vector();
						while(enumeration.hasMoreElements())
						{
							Integer attributeID = (Integer)enumeration.nextElement();
							if(attributeID.intValue()!=attributeSource.getAttr_ID())
							{
								vector.add(attributeID);	
							}
							// This test runs after the target is copied, so the source lands after
							// the target, not before it.
							if(attributeID.intValue()==attributeTarget.getAttr_ID())
							{
								vector.add(Integer.valueOf(attributeSource.getAttr_ID()));
							}
						}
						DataManager.getInstance().modifyAttribute(pe.getType(),attributeSource,vector);
						
						return true;
					}
					
				}
				
			}
			
			// An item's parent node is its attribute, and its grandparent is the process entity.
			if(draggedNode.getUserObject() instanceof Item)
			{
				// we can move & drop
				// item/item
				// item/attribute

				if(newParentNode.getUserObject() instanceof ProcessEntity)
				{
					// cannot drop an item on a process entity
					return false;
				}
				else
				{
					if(newParentNode.getUserObject() instanceof Attribute)
					{
						// check PE
						ProcessEntity pe = (ProcessEntity)((DefaultMutableTreeNode)(draggedNode.getParent().getParent())).getUserObject();
						// moving an item on an attribute
						Item item = (Item)(draggedNode.getUserObject());
						
						// check attribute
						Attribute attributeTarget = (Attribute)(newParentNode.getUserObject());
						// if dropped on its own attribute, insert as first
						if(attributeTarget.getAttr_ID() == item.getAttrID())
						{
							// insert before the first item, then remove the old position
							Vector<Integer> items = pe.getItemsVectorID();
							// The dragged item is a child of this attribute node, so a first child
							// always exists here.
							int dropItemTarget = ((Item)(((DefaultMutableTreeNode)newParentNode.getFirstChild())).getUserObject()).getItemID();
							int dropItemSource = ((Item)(draggedNode.getUserObject())).getItemID();
							// Inserts the source before the first item. The list now holds the
							// source ID twice.
							for(int i=0;i<items.size();i++)
							{
								if(items.get(i).intValue()==dropItemTarget)
								{
									items.add(i,Integer.valueOf(dropItemSource));
									break;
								}
							}
							// Searching from the end removes the old position, not the copy just
							// inserted. Example: [4,8,9] with 9 dropped gives [9,4,8,9], then
							// [9,4,8].
							for(int i=items.size()-1;i>-1;i--)
							{
								if(items.get(i).intValue()==dropItemSource)
								{
									items.remove(i);
									break;
								}
							}
							DataManager.getInstance().modifyItem(pe,item);
							return true;
						}else
						{
							// move the item to another attribute
							Vector items = pe.getItemsVectorID();
	
							// Only the attribute changes; the item's place in the ID order is left
							// as it is.
							item.setAttrID(attributeTarget.getAttr_ID());
							DataManager.getInstance().modifyItem(pe,item);
							return true;
						}
					}
					else
					{
						// drop an item on an item
						// check PE
						ProcessEntity pe = (ProcessEntity)((DefaultMutableTreeNode)(draggedNode.getParent().getParent())).getUserObject();
						Item item = (Item)(draggedNode.getUserObject());
						// The target item's parent node holds its attribute.
						Attribute attribute = (Attribute)(((DefaultMutableTreeNode)(newParentNode.getParent())).getUserObject());
						if(attribute.getAttr_ID() == item.getAttrID())
						{
							// same attribute
							// move the source after the target
							Vector<Integer> items = pe.getItemsVectorID();
							int dropItemTarget = ((Item)newParentNode.getUserObject()).getItemID();
							int dropItemSource = ((Item)(draggedNode.getUserObject())).getItemID();
							// The source is removed first, so the index found next is in the
							// shortened list and i+1 is directly after the target. Example:
							// [4,8,9] with 4 dropped on 9 gives [8,9], then [8,9,4].
							for(int i=0;i<items.size();i++)
							{
								if(items.get(i).intValue()==dropItemSource)
								{
									items.remove(i);
									break;
								}
							}
							for(int i=0;i<items.size();i++)
							{
								if(items.get(i).intValue()==dropItemTarget)
								{
									items.add(i+1,Integer.valueOf(dropItemSource));
									break;
								}
							}
							DataManager.getInstance().modifyItem(pe,item);
							return true;
						}else
						{
							// different attribute
							// drop item on another one
							// means move it after the target item, into the target's attribute
							Vector<Integer> items = pe.getItemsVectorID();
							int dropItemTarget = ((Item)newParentNode.getUserObject()).getItemID();
							int dropItemSource = ((Item)(draggedNode.getUserObject())).getItemID();
							
							// remove source
							for(int i=0;i<items.size();i++)
							{
								if(items.get(i).intValue()==dropItemSource)
								{
									items.remove(i);
									break;
								}
							}
							// insert source after target
							for(int i=0;i<items.size();i++)
							{
								if(items.get(i).intValue()==dropItemTarget)
								{
									items.add(i+1,Integer.valueOf(dropItemSource));
									break;
								}
							}
							// The item takes the target item's attribute, so it shows under the
							// same attribute as the item it was dropped on.
							item.setAttrID(((Item)newParentNode.getUserObject()).getAttrID());
							DataManager.getInstance().modifyItem(pe,item);
							return true;
						}	
					}
				}
			}
			
			if(draggedNode.getUserObject() instanceof ProcessEntity)
			{
				// cannot drop PE
				return false;
			}
			// Reached for any other combination, for example an attribute dropped on something
			// that is neither a process entity nor an attribute.
			return false;
		}
	
	}


	
}
