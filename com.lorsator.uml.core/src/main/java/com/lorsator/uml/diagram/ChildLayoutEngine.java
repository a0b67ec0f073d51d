/*
 * Arranges the children of one diagram container. It lays out wires, can recurse into nested
 * modules, and wraps inheritance hierarchies and wire-connected schema items in temporary groups.
 * Groups, then ungrouped items, are placed left to right in wrapping rows; afterwards the groups
 * are dissolved and nested children are moved after their owners. Every temporary group is pushed
 * on groupStack, which dissolveGroups empties, and elementGroups records which group holds each
 * node. The event service is suspended for a whole run and resumed in a finally block, after which
 * the container is resized to fit its children.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IGraphicalBridge;
import com.pelteno.bridges.IGroupBridge;
import com.pelteno.bridges.ISchemaBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ChildLayoutEngine extends AbstractBridgedModel implements IDiagramLayout {

    /**
     * Static, so it affects every instance: when false, groupLeftovers puts wire-connected schema
     * items into the ungrouped list instead of laying them out as a group.
     */
    public static boolean groupWires = true;
    /**
     * Static switch for the dependency pass of groupLeftovers; when false, items reaching that
     * pass are left ungrouped.
     */
    public static boolean groupDependencies = true;
    
    public Object container;
    /**
     * May be null; each pushPosition call in the collection passes is guarded, so a null state
     * just skips recording positions.
     */
    public IInheritanceState inheritanceState;
    /**
     * Optional; when non-null, its width is the minimum row width used by placeInGrid.
     */
    public Rectangle bounds;
        
    /**
     * Every group created by groupHierarchy or groupLeftovers is pushed here; dissolveGroups pops
     * and removes them all, so a group created without a push would stay in the diagram.
     */
    public Stack groupStack = new Stack();
    /**
     * Maps a node to the group holding it; filled by groupHierarchy and by collectNodes for
     * modules, and handed to HierarchicalLayout. Nothing here ever clears it.
     */
    public Hashtable elementGroups = new Hashtable(); 
    
    /**
     * Only layout() reads this flag; layoutCircular and layoutHierarchical always recurse into
     * modules.
     */
    private boolean layoutNestedModules = true;
                
    public ChildLayoutEngine(IBridge bridge, Object container, IInheritanceState inheritanceState, Rectangle bounds) {
        super(bridge);
        this.container = container;
        this.inheritanceState = inheritanceState;
        this.bounds = bounds;
    }
    
    /**
     * Without inheritance state no positions are pushed, and without bounds the row width comes
     * from the content alone.
     */
    public ChildLayoutEngine(IBridge bridge, 
                             Object container) { 
        
        this(bridge, container, null, null);
    }
    
    public ChildLayoutEngine(IBridge bridge, 
                             Object container,
                             IInheritanceState inheritanceState) { 
        
        this(bridge, container, inheritanceState, null);
    }
    
    /**
     * The only constructor that can turn off recursion into nested modules.
     */
    public ChildLayoutEngine(IBridge bridge, 
                             Object container,
                             IInheritanceState inheritanceState,
                             Rectangle bounds,
                             boolean layoutNestedModules) {
                                 
        this(bridge, container, inheritanceState, bounds);
        this.layoutNestedModules = layoutNestedModules;
    }
    
    /**
     * Result of a collection pass: non-schema children except labels, every schema child
     * (including ones that joined an inheritance group), and the inheritance groups themselves.
     */
    static class LayoutElement {
        public LayoutElement(Vector nonSchemaItems, Vector schemaItems, Vector groupItems) {
            this.nonSchemaItems = nonSchemaItems;
            this.schemaItems = schemaItems;
            this.groupItems = groupItems;
        }
        
        public Vector nonSchemaItems;
        public Vector schemaItems;
        public Vector groupItems;
    } 
    
    /**
     * Nested modules are laid out first, and each nested engine resizes its own container in its
     * finally block, so they already have their final size when this container collects and places
     * its children.
     */
    public void layout(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        try {
            // Resumed in the finally block, so a failing step never leaves events suspended.
            bridge.suspendEventService();
            
            layoutWires(monitor);            

            if (layoutNestedModules) {
                layoutModules(monitor);            
            } // endif

            LayoutElement element = collectElements(monitor);
            GridLayoutElement gridElement = groupLeftovers(element, monitor);

            placeInGrid(gridElement, monitor);
            
            dissolveGroups(monitor);
            
            gBridge.sendLayoutEvent(container);    
        }
        
        finally {            
            bridge.resumeEventService();
            // Runs after events resume and also when an earlier step throws.
            resizeContainer(monitor);
        }
    }
    
    // with suspended event service
    public void layoutCircular(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        try {
            bridge.suspendEventService();
            
            layoutWires(monitor);
            
            layoutModules(monitor);
            
            // Differs from layout() only in the collection pass, which does not group association
            // classes that have no inheritance, and in always recursing into modules.
            LayoutElement element = collectElementsCircular(monitor);
            GridLayoutElement gridElement = groupLeftovers(element, monitor);
            placeInGrid(gridElement, monitor);
            
            dissolveGroups(monitor);
            
            gBridge.sendLayoutEvent(container);            
        }
        
        finally {            
            bridge.resumeEventService();
            resizeContainer(monitor);
        }
    }
    
    // with suspended event service
    public void layoutHierarchical(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        try {
            bridge.suspendEventService();
            
            layoutWires(monitor);
            
            layoutModules(monitor);
            
            // The collection pass still positions labels and lays out and groups inheritance
            // hierarchies, but its result is discarded: no wire grouping and no grid placement
            // happen in this variant.
            collectElements(monitor);            
            dissolveGroups(monitor);
            
            gBridge.sendLayoutEvent(container);    
        }
        
        finally {            
            bridge.resumeEventService();
            resizeContainer(monitor);
        }
    }
    
    /**
     * Each module child gets its own engine sharing bridge and inheritance state but with no
     * bounds and recursion enabled, so modules inside modules are handled to any depth. The child
     * list is copied before iterating.
     */
    public void layoutModules(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
            
        List children = new ArrayList(gBridge.getChildren(container));
        for (Object child : children) {
            if (bridge.isModule(child)) {
                ChildLayoutEngine clEngine = new ChildLayoutEngine(bridge, child, inheritanceState);
                clEngine.layout(monitor); 
            } // endif: module
        } // endfor: children
    }
    
    /**
     * Uses the smallest child x and y, then the farthest right and bottom edge relative to them.
     * Example: children at (40,60) of size 100x50 and at (200,60) of size 80x50 give min (40,60),
     * max_width 240, max_height 50 and a preferred size of (240+40+30, 50+60+30) = (310,140).
     */
    private void resizeContainer(IProgressMonitor monitor) {
        IGraphicalBridge gBridge = getBridge().getGraphical();
        
        List children = new ArrayList(gBridge.getChildren(container));
        
        // With no children the preferred size is left unchanged.
        if (children.size() < 1) {
            return;
        } // endif: no children
        
        int min_x = 0, min_y = 0;
        int max_width = 0, max_height = 0;

        int i = 0;
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof GraphicalEditModel) {
                GraphicalEditModel model = (GraphicalEditModel)element;
                int x = model.getCenter2().x;
                int y = model.getCenter2().y;
                if (i == 0) {
                    min_x = x;
                    min_y = y;
                } else {
                    min_x = Math.min(min_x, x);
                    min_y = Math.min(min_y, y);
                }
            }
            i++;
        } // endfor: all children
        
        iter = children.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof GraphicalEditModel) {
                GraphicalEditModel model = (GraphicalEditModel)element;
                int x = model.getCenter2().x;
                int y = model.getCenter2().y;
                int width = model.getPreferredSize().width;
                int height = model.getPreferredSize().height;
                // Grows the extent only when this child's right edge reaches past the farthest
                // edge seen so far; >= lets an equal edge recompute the same value.
                if (x + width >= min_x + max_width) {
                    max_width = x - min_x + width;
                }
                if (y + height >= min_y + max_height) {
                    max_height = y - min_y + height;
                }
            }            
        }
        
        // Only package containers are resized; other containers are measured but left as they are.
        if (container instanceof PackageEditModel) {
            // Margin added on both axes on top of the distance from the origin to the nearest
            // child.
            int offset = 30;
            ((PackageEditModel)container).setPreferredSize(new Dimension(max_width + (min_x + offset), max_height + (min_y + offset)));
        }
    }
    
    private void layoutWires(IProgressMonitor monitor) {
        IGraphicalBridge gBridge = getBridge().getGraphical();
        gBridge.layoutChildrenWire(container, monitor);
    }
    
    /**
     * Two passes over a copy of the children: labels are positioned first, then each child is
     * sorted into the vectors. A classifier with inheritance or belonging to an association class
     * becomes the root of an inheritance group unless an earlier group already took it; the others
     * have their position pushed to the inheritance state when one is set.
     */
    private LayoutElement collectElements(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        Vector nonSchemaItems = new Vector();
        Vector schemaItems = new Vector();
        Vector groupItems = new Vector();
        
        HashSet processed = new HashSet();

        List children = new ArrayList(gBridge.getChildren(container));
        
        // position label objects
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            Object child = iter.next();
            // Labels are placed relative to their owner's current location and, being excluded
            // from nonSchemaItems below, are never placed by the grid.
            if (bridge.isLabelObject(child)) {
                positionLabel(child);
            }  
        } // endwhile: adjust position            
        
        iter = children.iterator();
        
        while (iter.hasNext()) {
            Object child = iter.next();
            
            if (!bridge.isSchema(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif

                if (!bridge.isLabelObject(child)) {
                    nonSchemaItems.addElement(child);
                } // endif                   
                continue;
            } // endif: skip non schema items        
            
            if (bridge.isModule(child)) {
                // Adds the module's nodes to elementGroups before the module is treated as an
                // ordinary schema item.
                getBridge().getGraphical().collectNodes(child, this.elementGroups);
            } // endif: module

            // Added before any grouping check, so schemaItems also holds items that end up inside
            // an inheritance group.
            schemaItems.addElement(child);

            if (!bridge.isClassifier(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif
                
                continue;
            } // endif: non classifier 
            
            if (!hasInheritance(child) && !isAssociationClass(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif
                
                continue;
            } // endif: no inheritance 
            
            // Members of a group built from an earlier root are skipped, and their positions are
            // not pushed here.
            if (processed.contains(child)) {
                continue;
            } // endif: processed (i.e. as part of group)
            
            // group hierarchy
            groupHierarchy(child, processed, groupItems, monitor);
        }
                
        return new LayoutElement(nonSchemaItems, schemaItems, groupItems);
    }
        
    /**
     * Same two passes as collectElements, except that only classifiers with inheritance start a
     * group; association classes without inheritance are treated like plain classifiers.
     */
    private LayoutElement collectElementsCircular(IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        Vector nonSchemaItems = new Vector();
        Vector schemaItems = new Vector();
        Vector groupItems = new Vector();

        HashSet processed = new HashSet();
        
        List children = new ArrayList(gBridge.getChildren(container));
        
        // position label objects
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            Object child = iter.next();
            if (bridge.isLabelObject(child)) {
                positionLabel(child);
            }  
        } // endwhile: adjust position            
        
        iter = children.iterator();
        
        while (iter.hasNext()) {
            Object child = iter.next();
            
            if (!bridge.isSchema(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif

                if (!bridge.isLabelObject(child)) {
                    nonSchemaItems.addElement(child);
                } // endif                   
                continue;
            } // endif: skip non schema items        
            
            if (bridge.isModule(child)) {
                getBridge().getGraphical().collectNodes(child, this.elementGroups);
            } // endif: module  

            schemaItems.addElement(child);
            if (!bridge.isClassifier(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif
                
                continue;
            } // endif: non classifier 
            
            // The association-class test of collectElements is absent here.
            if (!hasInheritance(child)) {
                if (this.inheritanceState != null) {
                    this.inheritanceState.pushPosition(bridge.createPositionHolder(child));
                } // endif
                
                continue;
            } // endif: no inheritance 
            
            if (processed.contains(child)) {
                continue;
            } // endif: processed (i.e. as part of group)
            
            // group hierarchy
            groupHierarchy(child, processed, groupItems, monitor);
        }
        
        return new LayoutElement(nonSchemaItems, schemaItems, groupItems);
    }

    /**
     * Lays out the inheritance hierarchy of the given classifier and groups its members.
     */
    private void groupHierarchy(Object child, HashSet processed, Vector groupItems,
            IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        IGroupBridge groupBridge = bridge.getGroup();
            
        // Lays out the whole hierarchy reachable from this classifier before its nodes are
        // collected into a group.
        HierarchicalLayoutAlgorithm h_algorithm = new
            HierarchicalLayoutAlgorithm(bridge, child, this.inheritanceState);
            
        h_algorithm.layout(monitor);
                    
        Object group = bridge.createGroup();
        List membersCollected = h_algorithm.getNodeObjects();
        int collect_size = membersCollected.size();
    
        // A hierarchy of a single node gets no group: the object from createGroup is not added to
        // the container or pushed, and the node is not marked processed.
        if (collect_size > 1) {
            gBridge.add(this.container, group);
            groupBridge.groupAll(group, membersCollected);
                            
            for (int i = 0; i < collect_size; i++) {
                Object member = membersCollected.get(i);
                processed.add(member);
                
                // Each member points to its group, so later layouts see which group a node belongs
                // to.
                this.elementGroups.put(member, group);
                
            } // endfor: processed all
                    
            // Pushed so dissolveGroups removes it once the grid placement is done.
            this.groupStack.push(group);
            groupItems.addElement(group);
        } // endif: group created
    }

    private boolean hasInheritance(Object classifier) {        
        return getBridge().getClassifier().checkInheritance(classifier);        
    }
        
    private boolean isAssociationClass(Object classifier) {
        return getBridge().getClassifier().belongAssociationClass(classifier);
    }
    
    // groups schema items by wires and by dependencies; returns the ungrouped items and the created groups
    private GridLayoutElement groupLeftovers(LayoutElement element, IProgressMonitor monitor) {
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        IGroupBridge groupBridge = bridge.getGroup();
        
        // A fresh set, unrelated to the one used during collection.
        HashSet processed = new HashSet();
        // Starts with the non-schema items and the inheritance groups; schema items join it only
        // when neither wire nor dependency grouping takes them.
        Vector ungroupedNodes = new Vector(element.nonSchemaItems);
        Vector groupObjects = new Vector();

        // add inheritance groups to ungrouped collection
        ungroupedNodes.addAll(element.groupItems);
        
        // mark wire children of notepads as auto located
        Object[] ungroupedArray = ungroupedNodes.toArray();
        for (Object ug : ungroupedArray) {
            if (ug instanceof NotepadEditModel) {
                autoLocateWireChildren(ug);
            } // endif
        } // endfor: locating notepad wire objects
        
        // group by wires
        Iterator iter = element.schemaItems.iterator();
        while (iter.hasNext()) {
            Object schemaItem = iter.next();
            // Attached or auto-located items are marked processed so that neither pass groups them
            // and they are never added to the ungrouped list, so the grid does not place them.
            if (gBridge.getAttachment(schemaItem) != null || gBridge.isAutoLocated(schemaItem)) {
                processed.add(schemaItem);
                continue;
            } // endif: attachment exists
            
            if (processed.contains(schemaItem)) {
                continue;
            } // endif: member of other group

            // mark wire children auto located if the element has connections
            if (schemaItem instanceof GraphicalEditModel) {
                if (!((GraphicalEditModel)schemaItem).getConnections().isEmpty()) {
                    autoLocateWireChildren(schemaItem);
                } // endif: has connected wires
            } // endif: set
            
            // Unlike inheritance groups, a wire group is created and pushed whatever the number of
            // collected members.
            if (groupWires && hasWireParticipants(schemaItem)) {
                HierarchicalLayout h_algorithm = new
                    HierarchicalLayout (getBridge(), this.container, schemaItem, null, this.elementGroups, processed);

                h_algorithm.layout(monitor);

                List membersCollected = h_algorithm.getNodeObjects();

                Object group = bridge.createGroup();

                gBridge.add(this.container, group);
                groupBridge.groupAll(group, membersCollected);

                this.groupStack.push(group);
                groupObjects.addElement(group);
            }

            else {
                // ungrouped collection
                ungroupedNodes.addElement (schemaItem);
            }

            // Marked whether grouped or not, so the dependency pass skips items this pass already
            // handled.
            processed.add(schemaItem);
        }
        
        // group by dependency
        iter = element.schemaItems.iterator();
        while (iter.hasNext()) {
            Object schemaItem = iter.next();

            if (processed.contains(schemaItem)) {
                continue;
            } // endif: member of other group
            
            // Requires groupDependencies and at least one shown dependency supplier that is a
            // child of this container.
            if (groupDependencies && hasShownDependency(schemaItem)) {

                // The root is moved to the origin before its hierarchical layout.
                gBridge.setLocation(schemaItem, 0, 0);

                HierarchicalLayout h_algorithm = new
                    HierarchicalLayout (getBridge(), this.container, schemaItem, null, this.elementGroups, processed);

                h_algorithm.layout(monitor);

                List membersCollected = h_algorithm.getNodeObjects();

                Object group = bridge.createGroup();

                gBridge.add(this.container, group);
                groupBridge.groupAll(group, membersCollected);

                this.groupStack.push(group);
                groupObjects.addElement(group);
            }

            else {
                // ungrouped collection
                ungroupedNodes.addElement (schemaItem);
            }

            processed.add(schemaItem);
        }
        
        return new GridLayoutElement(ungroupedNodes, groupObjects);
    }
    
    /**
     * The parameter shadows the field: the item and this engine's container are both passed to the
     * schema bridge.
     */
    private boolean hasWireParticipants(Object container) {
        return getBridge().getSchema().hasWireParticipants(container, this.container);
    }
    
    private void autoLocateWireChildren(Object container) {
        getBridge().getSchema().setAllWiresChildrenAutoLocated(container);
    }
    
    /**
     * True only when some shown supplier is a child of this container; suppliers held elsewhere
     * are ignored, and no suppliers gives false.
     */
    private boolean hasShownDependency(Object schemaItem) {        
        ISchemaBridge schemaBridge = getBridge().getSchema();
        Object[] dpSuppliers = schemaBridge.getShownDependencySuppliers(schemaItem);
        
        int nDependencies = dpSuppliers.length;
        
        if (nDependencies == 0) {
            return false;
        } // endif
        
        for (int i = 0; i < nDependencies; i++) {
            if (schemaBridge.hasChild(this.container, dpSuppliers[i])) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Not static, so maxWidth reads the enclosing engine's bridge field.
     */
    class GridLayoutElement {
        public GridLayoutElement(Vector ungroupedNodes, Vector groupObjects) {
            this.ungroupedNodes = ungroupedNodes;
            this.groupObjects = groupObjects;
        }
        
        public Vector ungroupedNodes;
        public Vector groupObjects;
        
        /**
         * Width of the single widest group or ungrouped node, or 0 when both lists are empty.
         */
        public int maxWidth() {
            IGraphicalBridge gBridge = bridge.getGraphical();
            
            int maxWidth = 0;
                    
            for (Object go : groupObjects) {
                Dimension dim = gBridge.getSize(go);
                if (dim.width > maxWidth) {
                    maxWidth = dim.width;
                } // endif: store max width
            } // endfor: group objects
        
            for (Object ug : ungroupedNodes) {
                Dimension dim = gBridge.getSize(ug);
                if (dim.width > maxWidth) {
                    maxWidth = dim.width;
                } // endif: store max width
            } // endfor: ungrouped objects
            
            return maxWidth;
        }
    }
    
    // with suspended event service    
    private void placeInGrid(GridLayoutElement gridElement, IProgressMonitor monitor) {
        // Row width is the widest element plus xspace, raised to bounds.width when larger; since
        // xpos starts at xspace, every element fits on a row by itself. Example: row width 350 and
        // widths 200, 100, 150 with heights 80, 120, 60 place them at (50,50), then (50,180) after
        // a wrap because 300+100 exceeds 350, then (200,180), because 200+150 does not exceed it.
        int xspace = 50;
        int yspace = 50;
        int xpos = xspace;
        int ypos = yspace;
        int row_height = 0;
        
        int maxWidth = gridElement.maxWidth() + xspace;
        if (bounds != null && maxWidth < bounds.width) {
            maxWidth = bounds.width;
        } // endif: adjust width for diagram
        
        IBridge bridge = getBridge();
        IGraphicalBridge gBridge = bridge.getGraphical();
        
        Object[] groupObjects = gridElement.groupObjects.toArray();
        // Elements are taken from the end of the sorted array towards the front.
        bridge.sortDimensions(groupObjects);
        
        // layout group object      

        for (int i = groupObjects.length - 1; i >= 0; i--) {
            Object go = groupObjects[i];
            // Extended bounds give the space reserved for the element; this local hides the bounds
            // field.
            Rectangle bounds = gBridge.getExtendedBounds(go);

            if (xpos + bounds.width > maxWidth) {
                //new row
                xpos = xspace;
                // A new row starts below the tallest element of the previous row plus yspace.
                ypos += row_height + yspace;                
                row_height = 0;
            }

            gBridge.setLocation(go, xpos, ypos);
            xpos += xspace + bounds.width;

            if (bounds.height > row_height) {   
                row_height = bounds.height;
            }
        } // endfor: grouped objects
        
        Object[] ungroupedArray = (Object[])null;
        // xpos, ypos and row_height carry on from the group loop, so ungrouped items continue on
        // the same rows after the groups.
        ungroupedArray = gridElement.ungroupedNodes.toArray(); 
        bridge.sortDimensions(ungroupedArray);
        
        // layout ungrouped items
        for (int i = ungroupedArray.length - 1; i >= 0; i--) {
            Object ug = ungroupedArray[i];
            Object parent = gBridge.getParent(ug);
            if (getBridge().isGroup(parent)) {
                // group has been added to list as ungrouped item
                // its children would be layed out when processing group    
                continue;
            } // endif
            
            Rectangle bounds = gBridge.getExtendedBounds(ug);

            if (xpos + bounds.width > maxWidth) {
                //new row
                xpos = xspace;
                ypos += row_height + yspace;                
                row_height = 0;
            }

            gBridge.setLocation(ug, xpos, ypos);
            xpos += xspace + bounds.width;

            if (bounds.height > row_height) {   
                row_height = bounds.height;
            }
        } // endfor: ungrouped objects         
    }
    
    /**
     * Groups are popped in reverse order of creation; each is emptied and removed before children
     * are reordered, and one unit of work is reported to the monitor.
     */
    private void dissolveGroups(IProgressMonitor monitor) {
        IGroupBridge groupBridge = this.bridge.getGroup();
        
        while (!this.groupStack.isEmpty()) {
            Object group = this.groupStack.pop();
            groupBridge.ungroupAll(group);
            groupBridge.remove(group);
        } // endwhile: ungroup all objects and remove group object
        
        reorderChildren();

        monitor.worked(1);
    }
    
    /**
     * Edits the child list returned by the diagram bridge in place and casts every child to
     * GraphicalEditModel, so any other child type makes the cast fail.
     */
    private void reorderChildren() {
        
        List children = (List)this.bridge.getDiagram().getChildren(this.container);
        
        List nestedChildren = new ArrayList();
        HashMap nameMap = new HashMap();
        
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            GraphicalEditModel child = (GraphicalEditModel)iter.next();
            boolean is_nested = (child.getOwnerDiagram() != null);
            if (is_nested) {
                // If the owner is not in this list its index is -1, which is never larger, so the
                // child stays where it is.
                int child_index = children.indexOf(child);
                Object parent = child.getOwnerDiagram();                
                int parent_index = children.indexOf(parent);
                
                if (parent_index > child_index) {
                    // child comes before its owner: remember it for moving
                    nameMap.put(child, child.getOwnerDiagram());
                    nestedChildren.add(child);
                }
            } // endif: nested object
        } // endwhile: nested objects
        
        // insert nested objects at their correct position
        iter = nestedChildren.iterator();
        // Example: for [C, B, P] with C owned by P, parent_pos is 2; removing C gives [B, P] and
        // inserting at 2 gives [B, P, C].
        while (iter.hasNext()) {
            Object child = iter.next();
            Object parent = nameMap.get(child);
            
            int parent_pos = children.indexOf(parent);
            
            // remove child (currently before parent), then insert it
            // at the parent's former index, i.e. right after the parent
            children.remove(child);
            children.add(parent_pos, (GraphicalEditModel)child);     
        }              
    }
    
    /**
     * Only labels with an owner that is not a port and with status Stereotype or Name (any case)
     * move; the label is centred across the owner's client area and placed below it. Example:
     * owner at (100,40) with client area 120x60 and a Name label 40 wide gives x = 100 +
     * (120-40)/2 = 140 and y = 40 + 60 + 15 = 115.
     */
    private void positionLabel(Object labelObject) {
        IGraphicalBridge gBridge = getBridge().getGraphical();
        
        // The cast relies on callers passing only objects for which isLabelObject is true.
        LabelObjectEditModel label = (LabelObjectEditModel)labelObject;
        if ((label.getOwnerDiagram() != null) && !(label.getOwnerDiagram() instanceof PortEditModel)) {
            GraphicalEditModel model = label.getOwnerDiagram();
            if (label.getStatus().equalsIgnoreCase("Stereotype") || label.getStatus().equalsIgnoreCase("Name")) {
                // Name labels sit 15 below the owner; stereotype labels touch it.
                int LABEL_GAP_SPACE = 0;
                if (label.getStatus().equalsIgnoreCase("Name")) {
                    LABEL_GAP_SPACE = 15;
                }

                // center the label below its owner
                gBridge.setLocation(labelObject, model.getCenter2().x + (model.getClientArea().width - label.getPreferredSize().width) / 2, 
                    model.getCenter2().y + model.getClientArea().height + LABEL_GAP_SPACE);
            } //endif  
        }
    }
}
