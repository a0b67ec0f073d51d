/*
 * Sizes and places the frames (combined fragments) of a sequence diagram edit model and their
 * compartments so that they enclose the messages, return wires and items they cover, and moves
 * messages out of overlaps. createWithMap walks the model tree, measures each message and
 * compartment, clears compartment bounds after saving them, and groups items and messages by
 * compartment. Messages that fall in no compartment are kept separately. sizeFrames and relayout
 * compute frame rectangles bottom-up and apply them, recording the previous bounds that
 * restoreBounds puts back. origin, activeModel and frameSize must be set through their setters
 * before the methods that read them. After dispose, sizeFrames, restoreBounds and relayout throw
 * IllegalStateException.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.CombinedFragment;

/**
 * The constructor is private, so instances come only from create or createWithMap. Each instance
 * keeps its groupings and saved bounds between calls, so the same instance must run sizeFrames or
 * relayout and then the matching restoreBounds.
 */
public class FrameHelper {
    /**
     * Root of the model tree that every walk starts from; set to null by dispose, which the public
     * layout methods check first.
     */
    private SequenceDiagramEditModel editModel;
    /**
     * Messages and return wires that belong to no compartment, filled only by createWithMap;
     * adjustForOverlaps moves these below overlapping nested frames.
     */
    private final Collection messages = new ArrayList();
    /**
     * Each value is a List; relayout clears and refills the map from the messages' own compartment
     * references.
     */
    private final Map compartmentMessages = new HashMap(); // compartment -> collection of messages, return wires
    /**
     * Compartment -> List of SequenceItemEditModels whose represented element is covered by the
     * compartment's frame's CombinedFragment; filled by groupItemsByCompartment and read by
     * compartmentBounds.
     */
    final private Map compartmentItems = new HashMap();
    // Diagram -> bounds for fragments
    final private Map savedBounds = new HashMap();
    /**
     * Compartment -> its bounds before collectMessageBounds cleared them; only the first save per
     * compartment is kept, and restoreBounds does not clear this map, so repeated relayouts always
     * restore the earliest bounds.
     */
    final private Map savedCompartmentBounds = new HashMap();
    /**
     * Reference point compared with a frame's center in layoutCompartments and adjustMessage to
     * tell whether the frame has moved.
     */
    private Point origin;
    /**
     * Model given special treatment: applyBounds lets it grow in height as well as width, and
     * computeFrameBounds uses it to pick how nested frames are shifted.
     */
    private GraphicalEditModel activeModel;
    private Point spareOrigin;
    /**
     * Frame size before the current edit; divisor and comparison base in layoutCompartments,
     * adjustMessage and applyBounds, so it must be set before those run.
     */
    private Dimension frameSize;
    /**
     * True only while relayout runs; enables sibling overlap shifting in computeFrameBounds and
     * blocks message shifting in shiftFrames.
     */
    private boolean relayingOut = false; 

    /*
     * Create a FrameHelper for an edit model
     */
    public static FrameHelper create(SequenceDiagramEditModel eModel) {
        // A null map makes createWithMap measure the current geometry instead of reusing
        // groupings.
        return createWithMap(eModel, null);
    }
    
    /**
     * Returns the field itself, so a caller can pass it to createWithMap to build another helper
     * with the same groupings.
     */
    public Map getCompartmentMessages() {
        return compartmentMessages;
    }
    /**
     * Create a FrameHelper for an edit model
     * @param eModel SequenceDiagramEditModel
     * @param compartMessages Map compartment edit model -> map of messages
     */
    public static FrameHelper createWithMap(SequenceDiagramEditModel eModel, Map compartMessages) {
        // With no map, the groupings are computed from the current geometry; with a map, its
        // entries are copied in as is and no measuring or compartment clearing takes place.
        FrameHelper helper = new FrameHelper(eModel);
        if (null == compartMessages) {
            Map messageBounds = new HashMap();
            // Insertion order keeps compartments in the post-order in which collectMessageBounds
            // visits them.
            Map compartBounds = new LinkedHashMap();
            helper.collectMessageBounds(eModel, messageBounds, compartBounds);
    
            // Collect bounds for items (instances and activations)
            LinkedHashMap itemBounds = new LinkedHashMap();
            // Rectangles are the keys, and draw2d rectangles compare by value, so two items with
            // identical bounds end up as one entry.
            helper.collectItemBounds(eModel, itemBounds);
    
            // Group messages and items according to frame compartments
            helper.groupItemsByCompartment(itemBounds, compartBounds);
            helper.groupMessagesByCompartment(messageBounds, compartBounds);
            // Starts from every measured message; the loop below strips those that were assigned
            // to a compartment.
            helper.messages.addAll(messageBounds.keySet());
            // Remove compartment messages from the total messages
            for (Iterator iter = helper.compartmentMessages.values().iterator(); iter
                    .hasNext();) {
                List compartMsgs = (List)iter.next();
                helper.messages.removeAll(compartMsgs);
            }
    
            // Only the temporary maps are emptied; compartment bounds stay saved in
            // savedCompartmentBounds and cleared on the models.
            messageBounds.clear();
            compartBounds.clear();
        } else {
            helper.compartmentMessages.putAll(compartMessages);
        }
        return helper;
    }
    
    private FrameHelper(SequenceDiagramEditModel eModel) {
        editModel = eModel;
    }

    public Collection getMessages() {
        return messages;
    }

    public void dispose() {
        // Saved bounds are dropped too, so restoreBounds can no longer undo an earlier sizeFrames.
        compartmentMessages.clear();
        editModel = null;
        savedBounds.clear();
        savedCompartmentBounds.clear();
    }

    /*
     * Resizes the Frame and children Frame EditParts based on enclosed
     * messages, instances, activations, etc.
     */
    public void sizeFrames() {
        // Fails fast once dispose has dropped the edit model.
        if (null == editModel)
            throw new IllegalStateException("Disposed");

        // Models with more children come first
        Comparator comparator = new Comparator() {
            // Sorts by descending child count, so a model with 3 children comes before one with 1
            // (1 - 3 = -2); equal counts fall back to hash codes, and a TreeMap treats a result of
            // 0 as the same key.
            public int compare(Object o1, Object o2) {
                int diff = ((GraphicalEditModel)o2).getChildren().size()
                        - ((GraphicalEditModel)o1).getChildren().size();
                if (diff == 0) {
                    return o2.hashCode() - o1.hashCode();
                }
                return diff;
            }
        };
        // Starts empty here, so in computeFrameBounds compartments take their size only from
        // nested frames, and a frame with none of them keeps its current bounds.
        Map sortedMap = new TreeMap(comparator);
        Map frameBounds = new HashMap();

        // Fills frameBounds with absolute rectangles for every frame before any model is touched,
        // so the later steps read one consistent set of results.
        computeFrameBounds(editModel, sortedMap, frameBounds);

        // Apply bounds
        applyBounds(editModel, frameBounds);

        // The maps are local to this call; clearing them drops references to the models.
        sortedMap.clear();
        frameBounds.clear();
    }

    /**
     * Restore bounds after a relayout operation
     */
    public void restoreBounds() {
        // Restoring needs the edit model, so it throws after dispose like the other public layout
        // methods.
        if (null == editModel)
            throw new IllegalStateException("Disposed");
        // Compartments get back the bounds that collectMessageBounds saved before clearing them.
        Set keys = savedCompartmentBounds.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            FrameCompartmentEditModel model = (FrameCompartmentEditModel)iter
                    .next();
            Rectangle bounds = (Rectangle)savedCompartmentBounds.get(model);
            model.setBounds(bounds);
        }
        
        // Each model that applyBounds changed gets back its location and size from the client area
        // saved before the first change.
        keys = savedBounds.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel)iter.next();
            Rectangle bounds = (Rectangle)savedBounds.get(model);
            model.setLocation(bounds.getLocation());
            model.setPreferredSize(bounds.getSize());
            model.clearCache();
        }
        // Emptied so that the next sizeFrames or relayout saves fresh originals;
        // savedCompartmentBounds is kept.
        savedBounds.clear();
    }

    // Get the bounds of the first Item departure to the last Item arrival
    public static Rectangle messageBounds(AbstractMessageEditModel message,
            boolean expanded) {
        // Anything that is not a SequenceMessageEditModel is cast to a return wire, so another
        // message type throws ClassCastException.
        if (message instanceof SequenceMessageEditModel) {
            return sequenceMessageBounds((SequenceMessageEditModel)message,
                    expanded);
        } else {
            return returnWireBounds((SequenceReturnWireEditModel)message,
                    expanded);
        }
    }
    
    public static Rectangle sequenceMessageBounds(SequenceMessageEditModel message, boolean expanded) {
        
        // x of each end is the horizontal center of the item that owns the activation; y is the
        // owning model's y plus the wire end's center y. The rectangle spans the start and end
        // points whichever way they lie.
        SequenceItemEditModel startItem = ((AbstractActivationEditModel)message
                .getSource()).getLastItem();
        SequenceItemEditModel endItem = null;
        int delta = 0;
        // An instance target means a creation message, which ends on the instance itself.
        if (message.getTarget() instanceof InstanceEditModel) {
            endItem = (SequenceItemEditModel)message.getTarget();
            // When expanded, the end drops by 32 plus the height of the instance's activations for
            // an instance target (height 30 gives 62), or by the activation height.
            delta = 32 + ((InstanceEditModel)endItem).getActivations().getPreferredSize().height;
        } else {
            AbstractActivationEditModel activation = (AbstractActivationEditModel)message
                    .getTarget();
            endItem = activation.getLastItem();
            delta = activation.getPreferredSize().height;
        }
        Point start = new Point(startItem.getLocation2().x + startItem.getPreferredSize().width / 2,
                message.getSource().getLocation2().y + message.getSourceEnd().getCenter2().y);
        Point end = new Point(endItem.getLocation2().x + endItem.getPreferredSize().width / 2, message.getTarget()
                .getLocation2().y + message.getTargetEnd().getCenter2().y);
        // Expanded bounds also cover what hangs below the arrival point, so later containment
        // tests include the target's activation.
        if (expanded) {
            end = end.translate(0, delta);
        }
        return new Rectangle(start, end);

    }

    public static Rectangle returnWireBounds(SequenceReturnWireEditModel wire,
            boolean expanded) {
        // One end is an activation, taken through its last item, and the other is the return
        // model; which is which depends on the wire's direction.
        ItemEditModel startItem = null,
        endItem = null;
        if (wire.getSource() instanceof AbstractActivationEditModel) {
            startItem = ((AbstractActivationEditModel)wire.getSource()).getLastItem();
            endItem = (SequenceReturnEditModel)wire.getTarget();
        } else {
            startItem = (SequenceReturnEditModel)wire.getSource();
            endItem = ((AbstractActivationEditModel)wire.getTarget()).getLastItem();
        }

        // The end x uses the center of the end item's parent, while the drop for expanded bounds
        // is the end item's own height.
        GraphicalEditModel endInstance = endItem.getParent();
        int delta = endItem.getPreferredSize().height;
        Point start = new Point(startItem.getLocation2().x + startItem.getPreferredSize().width / 2,
                wire.getSource().getLocation2().y + wire.getSourceEnd().getCenter2().y);
        Point end = new Point(endInstance.getLocation2().x + endInstance.getPreferredSize().width / 2, wire
                .getTarget().getLocation2().y
                + wire.getTargetEnd().getCenter2().y);
        if (expanded) {
            end = end.translate(0, delta);
        }
        return new Rectangle(start, end);
    }

    /**
     * Unions the expanded bounds of every message and return wire in the list; an empty list, or
     * one holding neither type, yields null. The first rectangle is freshly built, so union
     * changes no shared object.
     */
    private static Rectangle unionMessageBounds(List messages) {
        Rectangle bounds = null;
        for (Iterator iter = messages.iterator(); iter.hasNext();) {
            AbstractMessageEditModel msgEM = (AbstractMessageEditModel)iter.next();
            if (msgEM instanceof SequenceMessageEditModel) {
                SequenceMessageEditModel message = (SequenceMessageEditModel)msgEM;
                if (null == bounds) {                
                    bounds = sequenceMessageBounds(message, true);
                } else {
                    Rectangle messageBounds = sequenceMessageBounds(message, true);
                    bounds.union(messageBounds);
                }
            }
            if (msgEM instanceof SequenceReturnWireEditModel) {
                SequenceReturnWireEditModel wire = (SequenceReturnWireEditModel)msgEM;
                if (null == bounds) {
                    bounds = returnWireBounds(wire, true);
                } else {
                    Rectangle messageBounds = returnWireBounds(wire, true);
                    bounds.union(messageBounds);
                }                
            }             
        }
        return bounds;
    }

    /**
     * Each item's client area is shifted right by its own width, so an item at x 40 with width 20
     * counts from x 60. A null list gives an empty rectangle at 0,0, while an empty list gives
     * null.
     */
    private static Rectangle itemsBounds(List items) {
        Rectangle bounds = null;
        if (items != null) {
            for (Iterator iter = items.iterator(); iter.hasNext();) {
                SequenceItemEditModel item = (SequenceItemEditModel)iter.next();
                if (null == bounds) {
                    bounds = item.getClientArea().translate(item.getPreferredSize().width, 0);
                } else {
                    Rectangle itemBounds = item.getClientArea().translate(item
                            .getPreferredSize().width, 0);
                    bounds.union(itemBounds);
                }
            }
            return bounds;
        }
        return new Rectangle();
    }

    /**
     * Horizontal extent comes from the compartment's items and vertical extent from its messages.
     * Without messages the result has zero height at the compartment's current y.
     */
    private Rectangle compartmentBounds(FrameCompartmentEditModel model) {
        Rectangle itemBounds = itemsBounds((List)compartmentItems.get(model));
        if (null != compartmentMessages.get(model)) {
            List msgs = (List)compartmentMessages.get(model);
            Rectangle messageBounds = unionMessageBounds(msgs);
            return new Rectangle(new Point(itemBounds.x,
                    messageBounds.y), new Dimension(itemBounds.width,
                    messageBounds.height));
        }
        return new Rectangle(new Point(itemBounds.x, model.getBounds().y),
                new Dimension(itemBounds.width, 0));
    }

    /*
     * Collects the bounds of all messages. messages - maps Message EditModel
     * to its Rectangle; compartBounds - maps frame compartment EditModel to
     * the Rectangle of the compartment area. The compartment bounds are saved
     * and cleared on the way.
     */
    private void collectMessageBounds(GraphicalEditModel model, Map messages,
            Map compartBounds) {
        // Messages and return wires are found among a model's labels, not its children.
        for (Iterator iter = model.getLabels().iterator(); iter.hasNext();) {
            Object obj = iter.next();
            if (obj instanceof SequenceMessageEditModel) {
                SequenceMessageEditModel message = (SequenceMessageEditModel)obj;
                messages.put(message, sequenceMessageBounds(message, false));
            }
            if (obj instanceof SequenceReturnWireEditModel) {
                SequenceReturnWireEditModel wire = (SequenceReturnWireEditModel)obj;
                messages.put(wire, returnWireBounds(wire, false));
            }
        }
        // Children are visited before the compartment is handled, so inner compartments are saved,
        // cleared and added to compartBounds before their enclosing ones.
        for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel childModel = (GraphicalEditModel)iter.next();
            collectMessageBounds(childModel, messages, compartBounds);
        }

        // Compartments
        if (model instanceof FrameCompartmentEditModel) {
            int offset = 0;
            // Account for top compartment
            if (model.getParent().getChildren().indexOf(model) == 0) {
                offset = 20;
            }

            // Save and clear the compartment bounds
            FrameCompartmentEditModel fcModel = (FrameCompartmentEditModel)model;
            // Later passes, such as relayout, must not overwrite the original with bounds set by
            // an earlier pass.
            if (!savedCompartmentBounds.containsKey(fcModel)) {
                savedCompartmentBounds.put(model, fcModel.getBounds2());
            }
            // Cleared after saving so that restoreBounds can bring the saved bounds back.
            fcModel.setBounds(null);
            compartBounds.put(model, new Rectangle(model.getLocation2().translate(
                    0, -offset), model.getPreferredSize().expand(0,
                    offset)));
        }
    }

    /*
     * Maps the Rectangle of each Item to the Item EditModel
     */
    public void collectItemBounds(GraphicalEditModel model, Map bounds) {
        // Pre-order walk that records every item anywhere in the tree, keyed by its absolute
        // rectangle.
        if (model instanceof SequenceItemEditModel) {
            bounds.put(new Rectangle(model.getLocation2(), model.getPreferredSize()),
                    model);
        }
        for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel childModel = (GraphicalEditModel)iter.next();
            collectItemBounds(childModel, bounds);
        }
    }

    /*
     * Bounds maps Diagram EditModel to corresponding Bounds. All non-Frame
     * EditModels (activations, instances, etc.) must have their bounds set.
     * Bounds for Compartments are also computed and set in this routine.
     * Bounds for frame EditModels are calculated.
     */
    private void computeFrameBounds(GraphicalEditModel model, Map sortedMap,
            Map frameBounds) {
        // Post-order, so every nested frame already has its entry in frameBounds when its
        // enclosing compartment reads it.
        for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel childModel = (GraphicalEditModel)iter.next();
            computeFrameBounds(childModel, sortedMap, frameBounds);
        }

        if (model instanceof FrameCompartmentEditModel) {
            // Copied so that the union below does not change the rectangle held in sortedMap,
            // which relayout took from unionMessageBounds.
            Rectangle bounds = (Rectangle)sortedMap.get(model);
            if (null != bounds) {
                bounds = bounds.getCopy();
            }

            // Include the nested frames
            for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
                GraphicalEditModel child = (GraphicalEditModel)iter.next();
                if (child instanceof FrameEditModel) {
                    // The recursion above has stored a rectangle for every nested frame, since the
                    // frame branch always ends by putting one.
                    Rectangle frameBounds2 = (Rectangle)frameBounds.get(child);
                    if (null == bounds) {
                        bounds = frameBounds2.getCopy();
                    } else {
                        bounds.union(frameBounds2);
                    }
                }
            }
            FrameCompartmentEditModel fcModel = (FrameCompartmentEditModel)model;
            // The compartment gets its computed bounds (possibly null) and keeps them in sortedMap
            // so the enclosing frame can union them.
            fcModel.setBounds(bounds);
            sortedMap.put(model, bounds);
        } else if (model instanceof FrameEditModel) {
            Rectangle bounds = null;
            GraphicalEditModel child = null;

            int totalChildren = 0;
            int topChildren = 0;
            boolean isTop = true;
            for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
                child = (GraphicalEditModel)iter.next();
                Rectangle newBounds = (Rectangle)sortedMap.get(child);
                if (null == newBounds) {
                    if (isTop)
                        ++topChildren;
                    ++totalChildren;

                } else {
                    isTop = false;
                    if (null == bounds) {
                        // copy the bounds to ensure we haven't corrupted the
                        // children
                        bounds = newBounds.getCopy();
                    } else {
                        bounds.union(newBounds);
                    }
                }
            }

            // A frame whose compartments have no bounds keeps its current bounds.
            if (null == bounds) {
                bounds = model.getBounds();
            } else {
                // expand grows every side: a union of (100,200,300,50) becomes (95,192,310,66),
                // and the label area then makes it (95,172,310,86).
                bounds.expand(5, 8);
                // Don't forget the Frame label area!
                bounds.y -= 20;
                bounds.height += 20;
            }

            /*
             * Shift overlapping sibling frames
             */
            GraphicalEditModel sibling = model.getParent();
            // Runs only during relayout; siblings are the other children of this frame's parent.
            if (relayingOut) {
                List children = sibling.getChildren();
                List compMsgs = (List)compartmentMessages.get(sibling);

                for (Iterator iter = children.iterator(); iter.hasNext();) {
                    GraphicalEditModel sib = (GraphicalEditModel)iter.next();
                    if (sib instanceof FrameEditModel && !sib.equals(model)) {
                        Rectangle sibBounds = (Rectangle)frameBounds.get(sib);
                        // Siblings are checked only if they already have an entry, that is, if
                        // they were processed earlier. If this frame holds the sibling's
                        // bottom-left corner, it moves to 20 below that sibling: sibling bottom
                        // 150 and own top 120 give a shift of 50.
                        if (null != sibBounds
                                && bounds.contains(sibBounds.x, sibBounds.y
                                        + sibBounds.height)) {
                            bounds = bounds.translate(0, sibBounds.y
                                    + sibBounds.height
                                    - bounds.y + 20);
                        } else if (null != sibBounds
                                && sibBounds.contains(bounds.x, bounds.y
                                        + bounds.height)) {
                            // In the opposite case the sibling moves down so that its top sits 20
                            // below this frame's bottom. translate changes the stored rectangle
                            // itself, and its nested frames follow by the same amount.
                            int newY = bounds.y + bounds.height - sibBounds.y
                                    + 20;
                            frameBounds.put(sib, sibBounds
                                    .translate(0, newY));

                            shiftFrames(sib, frameBounds, newY, sib
                                    .equals(activeModel));
                        }
                    }
                }
            }
            // Every frame ends with an entry, which computeFrameBounds and relayout rely on when
            // reading nested frames.
            frameBounds.put(model, bounds);
        }
    }

    private void shiftFrameMessages(GraphicalEditModel frame, int y) {
        // Every child of a frame is cast to a compartment.
        List children = frame.getChildren();
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            FrameCompartmentEditModel comp = (FrameCompartmentEditModel)iter.next();
            List msgs = (List)compartmentMessages.get(comp);
            if (null != msgs) {
                for (Iterator msgIter = msgs.iterator(); msgIter.hasNext();) {
                    AbstractMessageEditModel message = (AbstractMessageEditModel)msgIter
                            .next();
                    // A new list per message means the move-once guard in shiftMessageEnds only
                    // applies within that one message.
                    shiftMessageEnds(comp, message, y, new ArrayList());
                }
            }
        }
    }

    /*
     * Shift all the "child" Frame EditModels by the specified y value
     */
    private void shiftFrames(GraphicalEditModel parent, Map frameBounds,
            int y, boolean shiftMsgs) {
        // Recurses through the whole subtree, translating the stored rectangle of every nested
        // frame; each must already have an entry in frameBounds.
        List children = parent.getChildren();
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            GraphicalEditModel child = (GraphicalEditModel)iter.next();
            if (child instanceof FrameEditModel) {
                Rectangle bounds = (Rectangle)frameBounds.get(child);
                frameBounds.put(child, bounds.translate(0, y));
                // Calls from computeFrameBounds only happen while relayingOut is true, so there
                // nested frames move without their messages.
                if (!relayingOut && !shiftMsgs) {
                    shiftFrameMessages(child, y);
                }
            }
            shiftFrames(child, frameBounds, y, shiftMsgs);
        }
    }

    private void groupMessagesByCompartment(Map messages, Map compartBounds) {
        // The compartBounds argument is not read; assignment comes only from each message's own
        // compartment reference.
        Set keys = messages.keySet();

        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            AbstractMessageEditModel message = (AbstractMessageEditModel)iter.next();
            if (message instanceof SequenceMessageEditModel) {
                SequenceMessageEditModel seq = (SequenceMessageEditModel)message;
                // Messages without a compartment are left out here and stay in the messages
                // collection.
                if (null != seq.getCompartment()) {
                    FrameCompartmentEditModel comp = seq.getCompartment(); 
                    List collectionMessages = (List)compartmentMessages
                            .get(comp);

                    // Lists are created lazily, so only compartments that own at least one message
                    // get an entry; order follows HashMap key order, not position.
                    if (collectionMessages == null) {
                        collectionMessages = new ArrayList();
                        compartmentMessages.put(comp, collectionMessages);
                    }
                    collectionMessages.add(message);
                }
            }
            
            if (message instanceof SequenceReturnWireEditModel) {
                SequenceReturnWireEditModel wire = (SequenceReturnWireEditModel)message;
                if (null != wire.getCompartment()) {
                    FrameCompartmentEditModel comp = wire.getCompartment(); 
                    List collectionMessages = (List)compartmentMessages.get(comp);

                    if (collectionMessages == null) {
                        collectionMessages = new ArrayList();
                        compartmentMessages.put(comp, collectionMessages);
                    }
                    collectionMessages.add(message);
                }                
            }
        }
    }

    private void groupItemsByCompartment(Map items, Map compartBounds) {
        // Items are visited in the pre-order in which collectItemBounds recorded them.
        Collection values = items.values();
        for (Iterator iter = values.iterator(); iter.hasNext();) {
            SequenceItemEditModel item = (SequenceItemEditModel)iter.next();
            Set keys = compartBounds.keySet();
            for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                FrameCompartmentEditModel comp = (FrameCompartmentEditModel)iterator
                        .next();

                // Every compartment's parent must be a frame whose element is a CombinedFragment,
                // or the casts throw.
                FrameEditModel frame = (FrameEditModel)comp.getParent();
                // Only items covered by the frame's combined fragment
                Collection covereds = ((CombinedFragment)frame
                        .getRepresentedElement()).getCovereds();
                // All compartments of one frame share the fragment's covereds, so a covered item
                // is added to each compartment of that frame.
                if (covereds.contains(item.getRepresentedElement())) {
                    List compartItems = (List)compartmentItems.get(comp);
                    if (null == compartItems) {
                        compartItems = new ArrayList();
                        compartmentItems.put(comp, compartItems);
                    }
                    compartItems.add(item);
                }
            }
        }
    }

    /*
     * Applies the computed bounds to the edit models, saving their previous
     * bounds first
     */
    private void applyBounds(GraphicalEditModel model, Map bounds) {
        // Computed bounds are absolute; adding the negated parent location makes them
        // parent-relative.
        Point parentOffset = model.getLocation2().negate();
        for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel child = (GraphicalEditModel)iter.next();
            Rectangle childBounds = (Rectangle)bounds.get(child);
            // Models without a computed rectangle stay as they are, but their subtree is still
            // searched for frames.
            if (null == childBounds) {
                applyBounds(child, bounds);
            } else {
                // Only the first application saves the client area, so restoreBounds returns to
                // the state before the first resize.
                if (!savedBounds.containsKey(child)) {
                    savedBounds.put(child, child.getClientArea());

                    if (child instanceof FrameEditModel 
                            && ((FrameEditModel)child).getFrameType().equals(FrameType.DIAGRAM)) {
                        // One-off for the diagram frame
                        Dimension bds = child.getPreferredSize();
                        for (Iterator iterator = child.getChildren().iterator(); iterator.hasNext();) {
                            GraphicalEditModel gChild = (GraphicalEditModel)iterator
                                    .next();
                            if (gChild instanceof SequenceItemEditModel) {
                                bds.width = Math.max(gChild.getLocation2().x
                                        + gChild.getPreferredSize().width + 100,
                                        bds.width);
                                AbstractActivationEditModel actEM = ((SequenceItemEditModel)gChild)
                                        .getLastActivation();
                                if (null != actEM) {
                                    bds.height = Math.max(actEM .getCenter2().y
                                                    + actEM.getPreferredSize().height + 100 + 20,
                                                    bds.height);
                                }
                            } else {
                                bds.width = Math.max(gChild.getLocation2().x
                                        + gChild.getPreferredSize().width + 100,
                                        bds.width);
                                bds.height = Math.max(bds.height, gChild.getLocation2().y
                                        + gChild.getPreferredSize().height);
                            }
                        }
                        child.setPreferredSize(bds);
                    } else {
                        // On first application a frame never shrinks; only the active model, once
                        // its size differs from frameSize, may also grow in height, while other
                        // frames grow only in width.
                        if (child.equals(activeModel) && !frameSize.equals(child.getPreferredSize())) {
                            child.setPreferredSize(new Dimension(Math.max(child.getPreferredSize().width, 
                                  childBounds.width), Math.max(child.getPreferredSize().height, childBounds.height)));
                        } else {
                            child.setPreferredSize(new Dimension(Math.max(
                                  child.getPreferredSize().width, childBounds.width), child.getPreferredSize().height));
                        }
                    }
                } else {
                    // On later applications the computed size is taken exactly, so frames can
                    // shrink back.
                    child.setPreferredSize(childBounds.getSize());
                }

                child.setLocation(childBounds.getLocation().translate(
                        parentOffset));
                // Nested frames are resolved against the same map, with this child's new location
                // as their parent offset.
                applyBounds(child, bounds);
            }
        }
    }

    /*
     * Shifts the ends of the compartment messages of the Frame so that they
     * stay inside their compartments, recursing into nested Frames.
     */
    public void layoutCompartments(FrameEditModel frameModel, int y, List activations) {
        // Needs frameSize and, when a frame has been resized, origin. For each compartment with
        // messages, level sums the levels of earlier compartments and totalLevel sums those with a
        // non-empty kind; yOffset = frameSize.height * level / totalLevel + 20, so height 200 with
        // levels 1 of 2 gives 120.
        for (Iterator iter = frameModel.getChildren().iterator(); iter.hasNext();) {
            FrameCompartmentEditModel comp = (FrameCompartmentEditModel)iter
                    .next();
            List messages = (List)compartmentMessages.get(comp);
            if (null != messages) {
                int index = frameModel.getChildren().indexOf(comp);

                int level = 0, totalLevel = 0;
                for (int i = 0; i < frameModel.getChildren().size(); i++) {
                    FrameCompartmentEditModel compartment = (FrameCompartmentEditModel)frameModel
                            .getChildren().get(i);
                    if (i < index) {
                        level += compartment.getLevel();
                    }
                    if (!compartment.getKind().equals("")) {
                        totalLevel += compartment.getLevel();
                    }
                }

                // Guards the division when no compartment counts toward the total.
                if (totalLevel == 0)
                    totalLevel = 1;
                int yOffset = (frameSize.height * level / totalLevel) + 
                                              20;

                int cy = (comp.getCenter2().y - yOffset);
                // With no incoming shift, messages move by the compartment's center y minus
                // yOffset, and nested frames inherit that shift.
                if (y == 0) {
                    for (Iterator iterator = messages.iterator(); iterator
                            .hasNext();) {
                        AbstractMessageEditModel message = (AbstractMessageEditModel)iterator
                                .next();
                        shiftMessageEnds(comp, message, cy, activations);
                    }
                    List compartChildren = comp.getChildren();
                    for (Iterator iterator = compartChildren.iterator(); iterator
                            .hasNext();) {
                        Object compartChild = iterator.next();
                        if (compartChild instanceof FrameEditModel) {
                            layoutCompartments((FrameEditModel)compartChild, cy, activations);
                        }
                    }
                } else if (frameSize.equals(frameModel.getPreferredSize())) {
                    for (Iterator iterator = messages.iterator(); iterator
                            .hasNext();) {
                        AbstractMessageEditModel message = (AbstractMessageEditModel)iterator
                                .next();
                        shiftMessageEnds(comp, message, y, activations);
                    }
                    List compartChildren = comp.getChildren();
                    for (Iterator iterator = compartChildren.iterator(); iterator
                            .hasNext();) {
                        Object compartChild = iterator.next();
                        if (compartChild instanceof FrameEditModel) {
                            layoutCompartments((FrameEditModel)compartChild, y, activations);
                        }
                    }
                } else {
                    // A resized frame derives the shift from where the compartment should start;
                    // the first compartment keeps the incoming shift.
                    int ty = (frameModel.getLocation2().y - frameModel .getCenter2().y)
                            + origin.y + yOffset;
                    int oy = (comp.getLocation2().y - ty);
                    if (index == 0) {
                        oy = y;
                    }
                    for (Iterator iterator = messages.iterator(); iterator
                            .hasNext();) {
                        AbstractMessageEditModel message = (AbstractMessageEditModel)iterator
                                .next();
                        shiftMessageEnds(comp, message, oy, activations);
                    }
                    List compartChildren = comp.getChildren();
                    for (Iterator iterator = compartChildren.iterator(); iterator
                            .hasNext();) {
                        Object compartChild = iterator.next();
                        if (compartChild instanceof FrameEditModel)
                            layoutCompartments((FrameEditModel)compartChild, oy, activations);
                    }
                }
            } else {
                // Compartments without messages pass the incoming shift straight down to nested
                // frames.
                List children = comp.getChildren();
                for (Iterator iterator = children.iterator(); iterator
                        .hasNext();) {
                    Object element = iterator.next();
                    if (element instanceof FrameEditModel) {
                        layoutCompartments((FrameEditModel)element, y, activations);
                    }
                }
            }
        }
    }

    /**
     * Moves a message's source and target in proportion to a frame's height change, then follows
     * linked messages; activations acts as a visited set that stops the recursion.
     */
    private void adjustMessage(FrameEditModel frame,
            SequenceMessageEditModel message, List activations) {
                
        GraphicalEditModel source = message.getSource();
        GraphicalEditModel target = message.getTarget();
        
        if (!activations.contains(source)
                && !activations.contains(source)) {
            if (source instanceof AbstractActivationEditModel) {
                int dy = 0;
                // If the frame has moved and changed height, the shift is scaled by the distance
                // from the frame's bottom. Otherwise it is the frame's move plus a share of the
                // height change: 40 of growth, 50 below the top and frameSize height 200 give 0 +
                // 40 * 50 / 200 = 10.
                if (frame.getCenter2().y - origin.y != 0
                        && frame.getPreferredSize().height - frameSize.height != 0) {

                    dy = (frame.getPreferredSize().height - frameSize.height)
                            * (source.getLocation2().y
                                    - (frame .getLocation2().y + frame.getPreferredSize().height))
                            / frameSize.height;
                } else {
                    dy = (frame.getCenter2().y - origin.y)
                            + (frame.getPreferredSize().height - frameSize.height)
                            * (source.getLocation2().y - frame.getLocation2().y)
                            / frameSize.height;
                }

                Point newCenter = new Point(source.getCenter2().x, 
                                            source.getCenter2().y + dy);
                // Models at least as tall as the frame are not moved.
                if (source.getPreferredSize().height < frame.getPreferredSize().height) {
                    source.setLocation(newCenter);
                }
            }
            activations.add(source);
            // Only models shorter than the frame pass the adjustment on to their links and labels.
            if (source.getPreferredSize().height < frame.getPreferredSize().height) {
                List nodes = source.getLinks();
                for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                    WireEditModel wire = (WireEditModel)iterator.next();
                    if (wire instanceof SequenceMessageEditModel)
                        adjustMessage(frame, (SequenceMessageEditModel)wire, activations);
                }
                nodes = source.getLabels();
                for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                    WireEditModel wire = (WireEditModel)iterator.next();
                    if (wire instanceof SequenceMessageEditModel)
                        adjustMessage(frame, (SequenceMessageEditModel)wire, activations);
                }
            }
        }
        
        if (!activations.contains(target)) {

            // Expanded instance targets and activations whose last item is unvisited get the same
            // proportional shift as the source.
            if (target instanceof SequenceItemEditModel
                    && ((SequenceItemEditModel)target).getFirstActivation()
                            .isExpanded()
                    || target instanceof AbstractActivationEditModel
                    && !activations.contains(target)
                    && !activations.contains(((AbstractActivationEditModel)target)
                            .getLastItem())) {

                int dy = 0;
                if (frame.getCenter2().y - origin.y != 0
                        && frame.getPreferredSize().height - frameSize.height != 0) {
                    dy += (frame.getPreferredSize().height - frameSize.height)
                            * (target.getLocation2().y - (frame.getLocation2().y + frame.getPreferredSize().height))
                            / frameSize.height;
                } else {
                    dy += (frame.getCenter2().y - origin.y)
                            + (frame.getPreferredSize().height - frameSize.height)
                            * (target.getLocation2().y - frame.getLocation2().y)
                            / frameSize.height;
                }
                Point newCenter = new Point(target.getCenter2().x, target
                        .getCenter2().y
                        + dy);
                if (target.getPreferredSize().height < frame.getPreferredSize().height) {
                    target.setLocation(newCenter);
                }
            }
            
            // When the last item was already moved, the activation moves only by the difference of
            // the two shares: growth 40 over 200, with offsets 50 and 20, gives 10 - 4 = 6.
            if (target instanceof AbstractActivationEditModel &&
                !activations.contains(target) &&
                activations.contains(((AbstractActivationEditModel)target).getLastItem())) {
                if (target.getPreferredSize().height < frame.getPreferredSize().height) {
                    int top = frame.getPreferredSize().height - frameSize.height;
                    int dy1 = (top * (target.getLocation2().y - frame.getLocation2().y)) 
                        / frameSize.height;
                    int dy2 = (top * (((AbstractActivationEditModel)target).getLastItem()
                            .getLocation2().y - frame.getLocation2().y)) / frameSize.height;
                    target.moveTo(target.getCenter2().x, 
                            target.getCenter2().y + dy1 - dy2);
                }
            }

            // Marked before recursing so a message cycle cannot revisit the target.
            activations.add(target);
            
            if (target.getPreferredSize().height < frame.getPreferredSize().height) {
                List nodes = target.getLabels();
                for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                    WireEditModel wire = (WireEditModel)iterator.next();
                    if (wire instanceof SequenceMessageEditModel)
                        adjustMessage(frame, (SequenceMessageEditModel)wire, activations);
                }

                nodes = target.getLinks();
                for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                    WireEditModel wire = (WireEditModel)iterator.next();
                    if (wire instanceof SequenceMessageEditModel) {
                        adjustMessage(frame, (SequenceMessageEditModel)wire, activations);
                    }
                }
            }
        }
    }

    public void setOrigin(Point origin) {
        // Read as the reference position in layoutCompartments and adjustMessage.
        this.origin = origin;
    }

    public void setActiveModel(GraphicalEditModel activeModel) {
        // May be null, in which case no frame gets the active-model treatment.
        this.activeModel = activeModel;
    }
    
    /**
     * Recalculates the frames based on the current contents of the diagram.
     * Adjusts messages so that they remain within compartments. 
     */
    public void relayout() {
        // Set before anything else so that computeFrameBounds, called below, shifts overlapping
        // siblings.
        relayingOut = true;
        if (null != compartmentMessages) {
            // Groupings are rebuilt below from each message's own compartment, discarding those
            // from createWithMap or an earlier call.
            compartmentMessages.clear();
        }
        if (null == editModel)
            throw new IllegalStateException("Disposed");
        
        // Models with more children come first
        Comparator comparator = new Comparator() {
            // Same ordering as in sizeFrames: more children first, then hash codes.
            public int compare(Object o1, Object o2) {
                int diff = ((GraphicalEditModel)o2).getChildren().size()
                        - ((GraphicalEditModel)o1).getChildren().size();
                if (diff == 0) {
                    return o2.hashCode() - o1.hashCode();
                }
                return diff;
            }
        };
        Map sortedMap = new TreeMap(comparator);
        
        // All frames should be activated before laying messages out
        List framesToRemove = new ArrayList();
        // Frames are gathered before any message is measured, so the steps below see the state
        // those frames have after activation.
        collectFrames(editModel, framesToRemove);
        // Non-diagram frames at level 0 that have a delegate get their model element validated
        // away and are detached before messages are measured.
        for (Iterator iterator = framesToRemove.iterator(); iterator.hasNext();) {
            FrameEditModel frame = (FrameEditModel)iterator.next();
            if (frame.getDelegate() != null) {
                frame.importFrom(frame.exportTo(UMLPlugin.NullProgressMonitor),
                        UMLPlugin.NullProgressMonitor);
                frame.onActivate();
            }
        }

        Map messageBounds = new HashMap();
        Map compartBounds = new LinkedHashMap();
        // Also saves any compartment bounds not yet saved and clears them, as createWithMap does.
        collectMessageBounds(editModel, messageBounds, compartBounds);
        // The messages field is not updated here and keeps the unassigned messages found by
        // createWithMap.
        groupMessagesByCompartment(messageBounds, compartBounds);
        // Map each compartment to the union of its message bounds
        for (Iterator iterator = compartmentMessages.keySet().iterator(); iterator.hasNext();) {
            FrameCompartmentEditModel compartment = (FrameCompartmentEditModel)iterator.next();
            // Unlike sizeFrames, compartments start from the union of their messages; a null union
            // is treated as no content.
            sortedMap.put(compartment, unionMessageBounds((List)compartmentMessages.get(compartment)));
        }
        
        Map frameBounds = new HashMap();       
        computeFrameBounds(editModel, sortedMap, frameBounds);
        Set keys = frameBounds.keySet();
        // Frames are placed now so that adjustForOverlaps reads their new bounds. A frame inside a
        // compartment is offset from its enclosing frame's computed location moved down 20 for the
        // label: parent at (40,60) turns (100,200) into (60,120).
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            FrameEditModel node = (FrameEditModel)iterator.next();
            Rectangle bounds = (Rectangle)frameBounds.get(node);
            GraphicalEditModel parent = node.getParent();
            Point parentOffset = parent.getLocation2().negate();
            if (parent instanceof FrameCompartmentEditModel) {
                parentOffset = 
                    ((Rectangle)frameBounds.get(parent.getParent())).getLocation().translate(0, 20).negate();
            }
            node.setPreferredSize(bounds.getSize());
            node.setLocation(bounds.getLocation().translate(parentOffset));
        }
        
        // One shared list for the whole pass, so each model is moved at most once.
        adjustForOverlaps(new ArrayList());
        // Apply bounds
        applyBounds(editModel, frameBounds);

        sortedMap.clear();
        frameBounds.clear();
        relayingOut = false;
    }
    
    private void collectFrames(GraphicalEditModel model, List frames) {
        // Post-order walk; only non-diagram frames whose index is 0 are collected.
        for (Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel childEM = (GraphicalEditModel)iter.next();
            collectFrames(childEM, frames);
        }

        if (model instanceof FrameEditModel &&
            !((FrameEditModel)model).getFrameType().equals(FrameType.DIAGRAM) &&
            ((FrameEditModel)model).getIndex() == 0) {
            
            frames.add((FrameEditModel)model);
        }

    }

    /*
     * Checks compartment messages for overlap with nested Frames and shifts
     * the messages or enlarges the Frames to remove the overlap. Messages that
     * are not in a compartment are shifted below the overlapping Frames of the
     * top-level Frame.
     */
    private void adjustForOverlaps(List activations) {
        // For each compartment, messages outside the parent frame are first brought back in;
        // otherwise they are moved below nested frames they overlap, or those frames are stretched
        // over them.
        Set compartments = compartmentMessages.keySet();
        for (Iterator iter = compartments.iterator(); iter.hasNext();) {
            FrameCompartmentEditModel comp = (FrameCompartmentEditModel)iter.next();
            List msgEMs = (List)compartmentMessages.get(comp);

            GraphicalEditModel parent = comp.getParent();
            Rectangle parentBounds = parent.getBounds();

            Rectangle msgRect = unionMessageBounds(msgEMs);
            // Shift = parent top + 20 - message top + 20: parent y 100 and message y 90 give 50
            // downward, while a message at y 250 under a parent at y 100 moves up by 110.
            if (!parentBounds.contains(msgRect)) {
                int pushDown = (parentBounds.y + 20) - msgRect.y;
                for (Iterator jIter = msgEMs.iterator(); jIter.hasNext();) {
                    AbstractMessageEditModel message = (AbstractMessageEditModel)jIter.next();
                    shiftMessageEnds(comp, message, (pushDown + 20), activations);
                }
                continue;
            }
            List childrenEMs = comp.getChildren();
            for (Iterator jIter = childrenEMs.iterator(); jIter.hasNext();) {
                GraphicalEditModel childEM = (GraphicalEditModel)jIter.next();
                if (childEM instanceof FrameEditModel) {
                    Rectangle frameBds = childEM.getBounds();
                    int diffY = 0;
                
                    // Message relative to frame
                    if ((msgRect.y > frameBds.y) && (msgRect.y < (frameBds.y + frameBds.height))) {
                        int pushDown = (frameBds.y + frameBds.height) - msgRect.y;
                        for (Iterator kIter = msgEMs.iterator(); kIter.hasNext();) {
                            AbstractMessageEditModel message = (AbstractMessageEditModel)kIter.next();
                            shiftMessageEnds(comp, message, pushDown + 20, activations);
                        }
                        // translate moves msgRect itself, so later nested frames are compared with
                        // the shifted rectangle.
                        if (!parentBounds.contains(msgRect.translate(0, pushDown))) {
                            diffY = pushDown;
                            parent.setPreferredSize(parent.getPreferredSize().expand(0, diffY));
                        }
                    } else if ((frameBds.y > msgRect.y) && (frameBds.y < (msgRect.y + msgRect.height))) {
                        // Frame relative to message
                        int extend = (msgRect.y + msgRect.height) - frameBds.y;
                        childEM.setPreferredSize(childEM.getPreferredSize().expand(0, extend));
                        if (!parentBounds.contains(childEM.getBounds())) {
                            parent.setPreferredSize(parent.getPreferredSize().expand(0, extend));
                        }
                    } 
                }
            }
        }      
        // Messages outside any compartment are checked against the frames nested in the diagram's
        // first child, which is cast to a frame.
        for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
            AbstractMessageEditModel message = (AbstractMessageEditModel)iterator
                    .next();
            FrameEditModel frame = (FrameEditModel)editModel.getChildren().get(0);
            Rectangle messageBounds = messageBounds(message, true);
            for (Iterator iterator2 = frame.getChildren().iterator(); iterator2
                    .hasNext();) {
                GraphicalEditModel child = (GraphicalEditModel)iterator2.next();
                if (child instanceof FrameEditModel) {
                    Rectangle frameBounds = child.getBounds();
                    int shiftY = 0;
                    if ((messageBounds.y > frameBounds.y)
                            && (messageBounds.y < (frameBounds.y + frameBounds.height))) {

                        // The message moves to 20 below the frame's bottom: frame bottom 300 and
                        // message top 280 give a shift of 40.
                        shiftY = (frameBounds.y + frameBounds.height)
                                - messageBounds.y + 20;
                        GraphicalEditModel ae = null, ae1 = null;
                        ae = message.getSource();
                        ae1 = message.getTarget();

                        // The source grows when the moved end would pass its current height, so
                        // the end stays on it.
                        if (message.getSourceEnd().getCenter2().y + shiftY > ae.getPreferredSize().height) {
                            ae.setPreferredSize(ae.getPreferredSize().expand(0, shiftY));
                        }
                        message.getSourceEnd().setLocation(message.getSourceEnd().getCenter2().translate(0,
                                shiftY));
                        ae1.setLocation(ae1.getCenter2().translate(0, shiftY));
                        // Every other message whose top lies below the compared line moves by the
                        // same amount, keeping the vertical order.
                        for (Iterator iterator3 = messages.iterator(); iterator3.hasNext();) {
                            AbstractMessageEditModel message2 = (AbstractMessageEditModel)iterator3
                                    .next();
                            if (!message2.equals(message)) {
                                Rectangle messageBounds2 = messageBounds(message2, true);
                                if (messageBounds2.y > (messageBounds.y - shiftY)) {
                                    shiftMessage(message, messageBounds, shiftY, message2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recursive selection sort on top y: it appends the highest message to res, removes it from
     * messages (so the input is consumed) and repeats until empty. Recursion depth equals the
     * input size, and an empty input appends null.
     */
    private void sortMessagesByY(Collection res, Collection messages) {
        AbstractMessageEditModel lowestMessage = null;
        for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
            AbstractMessageEditModel message = (AbstractMessageEditModel)iterator.next();
            if (lowestMessage == null) {
                lowestMessage = message;
                continue;
            }
                
            Rectangle messageBounds = (message instanceof SequenceMessageEditModel) ? 
                sequenceMessageBounds((SequenceMessageEditModel)message, true) : returnWireBounds((SequenceReturnWireEditModel)message, true);
            Rectangle lowestMessageBounds = (lowestMessage instanceof SequenceMessageEditModel) ? 
                sequenceMessageBounds((SequenceMessageEditModel)lowestMessage, true) : returnWireBounds((SequenceReturnWireEditModel)lowestMessage, true);
            if (messageBounds.y < lowestMessageBounds.y)
                lowestMessage = message;
        }
        res.add(lowestMessage);
        messages.remove(lowestMessage);
        if (!messages.isEmpty())
            sortMessagesByY(res, messages);
    }

    /**
     * Moves message2 down by shiftY: its source end is moved, the source grows if the end would
     * pass it, and the target is moved. The result is false.
     */
    private boolean shiftMessage(AbstractMessageEditModel message, Rectangle messageBounds, int shiftY, 
                              AbstractMessageEditModel message2) {
        List allMessages = new ArrayList();
        allMessages.add(message2);
        Rectangle allMessagesBounds = unionMessageBounds(allMessages);
        
        GraphicalEditModel ae = null, ae1 = null;
        ae = message2.getSource();
        ae1 = message2.getTarget();
        
        boolean collision = false;
        
        if (message2.getSourceEnd().getCenter2().y + shiftY > ae.getPreferredSize().height) {
            ae.setPreferredSize(ae.getPreferredSize().expand(0, shiftY));
        }
        message2.getSourceEnd().setLocation(message2.getSourceEnd().getCenter2().translate(0,
                shiftY));
        ae1.setLocation(ae1.getCenter2().translate(0, shiftY));
        return collision;
    }

    private void shiftMessageEnds(FrameCompartmentEditModel comp, 
        AbstractMessageEditModel message,
        int y, 
        List activations) {

        // activations is a visited set, so any model or end already moved in the current pass
        // stays put.
        GraphicalEditModel source = message.getSource();
        GraphicalEditModel target = message.getTarget();
        
        if (!activations.contains(source) && !activations.contains(message.getSourceEnd())) {
            // comp must have a message list, since containsAll is called on it.
            List compartMsgEMs = (List)compartmentMessages.get(comp);
            List links = source.getConnections();
            boolean containsAll = compartMsgEMs.containsAll(links);
   
            // If every connection of the source belongs to this compartment, the whole source
            // moves. Otherwise only this message's end moves, and the source grows by y when the
            // end would pass its height: end at 90, shift 20, height 100 gives 110, so the source
            // grows.
            if (containsAll) {
                source.setLocation(source.getCenter2().translate(0, y));
                activations.add(source);
            } else {
                WireEndEditModel sourceEnd = message.getSourceEnd();
                if (sourceEnd.getCenter2().y + y > source.getPreferredSize().height) {
                    source.setPreferredSize(source.getPreferredSize().expand(0, y));
                }
                message.getSourceEnd().setLocation(message.getSourceEnd().getCenter2().translate(0, y));
                activations.add(sourceEnd);
            }
        }
        // The target always moves as a whole, at most once per pass.
        if (!activations.contains(target)) {
            target.setLocation(target.getCenter2().translate(0, y));
            activations.add(target);
        }
    }

    public void setFrameSize(Dimension size) {
        // Stored as given and read by layoutCompartments, adjustMessage and applyBounds.
        frameSize = size;        
    }
}
