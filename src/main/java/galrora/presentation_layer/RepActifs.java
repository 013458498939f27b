/*
 * Keeps the presentation layer's single shared selection state: the selected process entity, the
 * selected attribute and item, the attributes shown for a process, and the items loaded for the
 * selection. Selecting a process entity sets the browse mode from its type and rebuilds the
 * navigation tree by walking up through its parents, with `createParentSubTree` recursing once per
 * ancestor level. `updateAttributesList` refills the attribute list and then reloads the items,
 * and `updateItemVisibleList` narrows those items to one attribute. Callers must therefore select
 * the entity before asking for attributes or items, because item loading reads
 * `selectedProcessEntity`.
 */
package galrora.presentation_layer;

import galrora.business.Attribute;
import galrora.business.Item;
import galrora.business.ProcessComponent;
import galrora.business.ProcessEntity;
import galrora.business.repository.AttributeRepository;
import galrora.business.repository.PE_Repository;
import galrora.data_layer.DataManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RepActifs {
    private PE_Repository peRep = PE_Repository.getInstance();
    private AttributeRepository attrRep = AttributeRepository.getInstance();

    // singleton
    private static RepActifs repActifs = null;

    /**
     * Root of the tree last built by `setSelectedProcessEntity`. It is replaced on each non-null
     * selection and is not cleared by `desactivAll`.
     */
    DefaultMutableTreeNode nodeRoot;

    /**
     * When true, type 3 entities are left out of the tree. When false, type 2 entities are left
     * out instead.
     */
    private boolean browseByProcess = true;
    public Vector actifLifeCycles = new Vector();

    private Vector<Attribute> displayedAttributes = new Vector<Attribute>();
    /**
     * Holds every item for the selected entity. It is reassigned to the vector returned by
     * `DataManager` rather than refilled in place.
     */
    private Vector vItems = new Vector();
    private Vector vVisibleItems = new Vector(); //<Item>

    private Vector vViews = new Vector();

    //bizz elts
    private Attribute selectedAttribute;
    private Item selectedItem;
    private ProcessEntity selectedProcessEntity;

    private RepActifs() {
        super();
    }

    /**
     * The instance is created on the first call, and the same one is returned after that.
     */
    public static RepActifs getInstance() {
        if (repActifs == null) repActifs = new RepActifs();

        return repActifs;
    }

    public void unregisterAllView() {
        vViews.removeAllElements();
    }

    /**
     * The view registrations, the visible-items list and `nodeRoot` are kept; only
     * `unregisterAllView` and `updateItemList` clear the first two.
     */
    public void desactivAll() {
        selectedProcessEntity = null;
        actifLifeCycles.removeAllElements();
        selectedAttribute = null;
        selectedItem = null;
        displayedAttributes.removeAllElements();
        vItems.removeAllElements();
    }

    public void desactivItemsList() {
        vItems.removeAllElements();
    }

    public boolean isBrowseByProcess() {
        return browseByProcess;
    }

    public void setByBP() {
        this.browseByProcess = true;
    }

    public void setByLC() {
        this.browseByProcess = false;
    }

    //getters
    public Attribute getActifAttribute() {
        return selectedAttribute;
    }

    public Enumeration getActifLCs() {
        return actifLifeCycles.elements();
    }

    public Enumeration getAttributeList() {
        return displayedAttributes.elements();
    }

    public Enumeration getAllVisibleItems() {
        return vVisibleItems.elements();
    }

    public ProcessEntity getSelectedProcessEntity() {
        return selectedProcessEntity;
    }

    public Attribute getCurAttribute() {
        return selectedAttribute;
    }

    /**
     * Goes only one level down and applies no type filter, so a subtree node shows its direct
     * children and nothing deeper.
     */
    public void addProcessChilds(ProcessEntity parent, DefaultMutableTreeNode parentNode) {
        parentNode.removeAllChildren();
        ProcessEntity process;
        Enumeration enumeration = parent.getChildsID();
        while (enumeration.hasMoreElements()) {
            int i = (Integer) enumeration.nextElement();
            process = peRep.getProcessEntity(i);
            parentNode.add(new DefaultMutableTreeNode(process));
        }
    }

    /**
     * Builds the tree from the entity up to a root. A null `childNode` means this is the first
     * call, so the entity's own node is built with its filtered children, each of which gets one
     * level of grandchildren. Each call then wraps the node in a node for a chosen parent, along
     * with that parent's filtered other children, and recurses on the parent. Recursion stops at
     * an entity with no parents, and the node built so far is returned as the root.
     */
    public DefaultMutableTreeNode createParentSubTree(ProcessEntity child, DefaultMutableTreeNode childNode) {
        if (childNode == null) {
            childNode = new DefaultMutableTreeNode(child);
            Enumeration en = child.getChildsID();
            while (en.hasMoreElements()) {
                try {
                    int id = (Integer) en.nextElement();
                    ProcessComponent currentProcess = (ProcessComponent) peRep.getProcessEntity(id);
                    // Type 3 is skipped in process mode and type 2 is skipped in lifecycle mode.
                    // Types 1 and others are always kept.
                    if (currentProcess.getType() == 3
                            && isBrowseByProcess()
                            || currentProcess.getType() == 2
                            && !isBrowseByProcess())
                        continue;
                    DefaultMutableTreeNode processNode = new DefaultMutableTreeNode(currentProcess);
                    childNode.add(processNode);
                    addProcessChilds(currentProcess, processNode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        List<Integer> parentsID = child.getParentsID();
        ProcessEntity parent = null;
        // Stops at the first parent that passes the type filter. If none passes, `parent` ends up
        // as the last one tried. Example: with parents [type 2, type 1] in lifecycle mode, the
        // type 2 parent fails the test and the type 1 parent is taken.
        for (Integer id : parentsID) {
            parent = (ProcessComponent) peRep.getProcessEntity(id);
            if ((parent.getType() != 2
                    || isBrowseByProcess())
                    && (parent.getType() != 3
                    || !isBrowseByProcess())) break;
        }
        if (parent == null) return childNode;
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(parent);
        Enumeration en = parent.getChildsID();
        while (en.hasMoreElements()) {
            int id = (Integer) en.nextElement();
            ProcessEntity currentProcess = peRep.getProcessEntity(id);
            // The child whose subtree is carried up is kept even when its type is filtered out.
            if (id != child.getPE_ID()
                    && (currentProcess.getType() == 2
                    && !isBrowseByProcess()
                    || currentProcess.getType() == 3
                    && isBrowseByProcess()))
                continue;
            // The carried-up subtree replaces this child's plain node, so the selected branch
            // keeps its deeper levels.
            if (id == child.getPE_ID()) {
                node.add(childNode);
            } else {
                DefaultMutableTreeNode processNode = new DefaultMutableTreeNode(currentProcess);
                node.add(processNode);
                addProcessChilds(currentProcess, processNode);
            }
        }
        return createParentSubTree(parent, node);
    }

    //setters
    public void setSelectedProcessEntity(int peID) {
        // A type 3 selection switches to lifecycle browsing, a type 2 selection switches to
        // process browsing, and other types keep the current mode. The tree is rebuilt only when
        // the ID resolves to an entity.
        selectedProcessEntity = peRep.getProcessEntity(peID);
        if (selectedProcessEntity != null && selectedProcessEntity.getType() == 3)
            browseByProcess = false;

        if (selectedProcessEntity != null && selectedProcessEntity.getType() == 2)
            browseByProcess = true;

        if (selectedProcessEntity != null) {
            nodeRoot = createParentSubTree(getSelectedProcessEntity(), null);
        }
    }

    public void setSelectedAttr(int id) {
        // An unknown ID leaves the placeholder from `createNullAttribute` instead of null.
        selectedAttribute = Attribute.createNullAttribute();
        Attribute attrBuf = attrRep.getAttribute(id);
        if (attrBuf != null) {
            selectedAttribute = attrBuf;
        }
    }

    public void setSelectedItem(Item item) {
        this.selectedItem = item;
    }

    public void updateAttributesList(int processID) {
        ProcessEntity pe = peRep.getProcessEntity(processID);
        // A missing entity or a negative type returns before clearing, so the previous list stays
        // shown.
        if (pe == null) return;
        int peTypeID = pe.getType();
        if (peTypeID < 0) return;
        displayedAttributes.removeAllElements();
        Attribute attr;
        // Type-level attributes are added first and process-specific ones after them. An ID
        // present in both lists is added twice.
        Enumeration e = attrRep.getAllAttrIDsForAPeTypeID(peTypeID);

        while (e.hasMoreElements()) {
            Integer id = (Integer) e.nextElement();
            attr = attrRep.getAttribute(id.intValue());
            if (attr != null) {
                displayedAttributes.add(attr);
            }
        }
        // Retrieve attributes specifically for a processID
        ArrayList<Integer> attributesList = attrRep.getAllAttributesForProcess(processID);
        // and add to displayedAttributes
        if (attributesList != null) {
            for (int i = 0; i < attributesList.size(); i++) {
                attr = attrRep.getAttribute(attributesList.get(i));
                if (attr != null) {
                    displayedAttributes.add(attr);
                }
            }
        }
        attr = null;
        // Items are reloaded for `selectedProcessEntity`, not for `processID`, so the two should
        // refer to the same entity.
        updateItemList();
    }

    public void updateItemList() {
        vItems.removeAllElements();
        // Both lists are emptied, so a null selection leaves no items. `updateItemVisibleList` has
        // to be called again after each reload.
        vVisibleItems.removeAllElements();
        if (selectedProcessEntity == null) return;
        vItems = DataManager.getInstance().getItemsForAProcessEntity(selectedProcessEntity);
    }

    /**
     * Returns all items matching the given attribute for the current selectedProcessEntity
     */
    public ArrayList<Item> getItemsForAttribute(int attributeId) {
        ArrayList<Item> itemsList = new ArrayList<Item>();
        Enumeration e = vItems.elements();
        while (e.hasMoreElements()) {
            Item it = (Item) e.nextElement();
            if (it != null && it.getAttrID() == attributeId) {
                itemsList.add(it);
            }
        }

        return itemsList;
    }

    /**
     * Uses the same attribute match as `getItemsForAttribute` but stores the result for
     * `getAllVisibleItems`, and null entries are skipped.
     */
    public void updateItemVisibleList(int attrID) {
        vVisibleItems.removeAllElements();
        Enumeration e = vItems.elements();
        while (e.hasMoreElements()) {
            Item it = (Item) e.nextElement();
            if (it != null && (it.getAttrID() == attrID)) {
                vVisibleItems.add(it);
            }
        }
    }

    /**
     * The buffer is never written to, so this always returns an empty string.
     */
    public String toString() {
        StringBuffer sBuf = new StringBuffer();

        return sBuf.toString();
    }




}
