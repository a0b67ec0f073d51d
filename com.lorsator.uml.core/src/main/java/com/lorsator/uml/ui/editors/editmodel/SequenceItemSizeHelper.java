/*
 * Static sizing rules for the items of a sequence diagram. They work on draw2d Dimensions read
 * from getPreferredSize, changed in place and written back with setSize or setPreferredSize, and
 * most writes are followed by refreshBounds. Four of the methods treat a single Z-type
 * FrameEditModel child as a wrapper and work on its children instead. Heights come from one of
 * four sources: an item's last activation plus fixed gaps, a shared bottom line, covering frames,
 * or a scale factor. adjustActivations instead moves both ends of a message by one vertical
 * offset.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Lifeline;

public class SequenceItemSizeHelper {
	
	/**
	 * ACTIVATION_GAP and ACTIVATION_OFFSET enter the height and offset formulas below, and
	 * BOTTOM_MARGIN pads the end of a destroyed instance.
	 */
	public static final int ACTIVATION_GAP = 100;
    public static final int BOTTOM_MARGIN = 5;
    public static final int MIN_HEIGHT = 65;
    public static final int MAX_HEIGHT = 115;
    public static final int ACTIVATION_OFFSET = 70;
    public static final int DEFAULT_WIDTH = 100;

	/**
	 * Private, since the class has only static members and is not meant to be instantiated.
	 */
	private SequenceItemSizeHelper() {
		super();
	}

	/**
	 * Returns getCenter2().y plus preferred height of the first live instance or actor among the
	 * parent's children. Example: y 40 and height 300 give 340. Destroyed instances are
	 * skipped. If there is no such child, including an empty list, it throws
	 * IllegalStateException.
	 */
	public static int computeBottomY(GraphicalEditModel sequenceItem) {
		Iterator i = sequenceItem.getParent().getChildren().iterator();
		while (i.hasNext()) {
			Object o = i.next();
			// Child order decides the result: the first qualifying child returns at once and later
			// children are not read. An actor qualifies without any destroyed check.
			if (o instanceof InstanceEditModel && !((InstanceEditModel) o).isDestroyed()) {
				SequenceItemEditModel item = (SequenceItemEditModel) o;				
                return item.getCenter2().y + item.getPreferredSize().height;
			} else if (o instanceof ActorEditModel) {
				SequenceItemEditModel item = (SequenceItemEditModel) o;
                return item.getCenter2().y + item.getPreferredSize().height;
			}
		}
		throw new IllegalStateException();
	}
	
	/**
	 * Stretches every sequence item under the parent so it ends at bottomY. Example: bottomY
	 * 400 and item y 50 give height 350. A destroyed instance instead ends 5 below its last
	 * activation, so it must have one.
	 */
	public static void propagateSize(GraphicalEditModel sequenceItem, int bottomY) {
		// Prints a trace line to standard output on every call.
		System.out.println("DBG com.lorsator.uml.core com.lorsator.uml.ui.editors.editmodel SequenceItemSizeHelper propagateSize2siblingSequenceItem(sequenceItem, absoluteBottomLocation)");
        EList childrenList = sequenceItem.getParent().getChildren();
        Iterator i = childrenList.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			// Children that are not sequence items keep their size.
			if (!(o instanceof SequenceItemEditModel)) {
				continue;
			}
			SequenceItemEditModel item = (SequenceItemEditModel) o;
			// The width from the preferred size is kept; only the height is replaced.
			Dimension size = item.getPreferredSize();
			
			if (item instanceof InstanceEditModel && ((InstanceEditModel) o).isDestroyed()) {
				AbstractActivationEditModel innerActivation = ((InstanceEditModel) item).getLastActivation();
				size.height = innerActivation.getCenter2().y + innerActivation.getPreferredSize().height + SequenceItemSizeHelper.BOTTOM_MARGIN;
			} else {
				// The height is not clamped: an item at y 450 with bottomY 400 gets height -50.
				size.height = bottomY - item.getCenter2().y;
			}
			
			item.setSize(size);
			item.refreshBounds();
		}
	}
    
    /**
     * Shrinks the activations and sequence items under sequenceItem by the percentage that the
     * source item's preferred height has fallen below its recorded minimum height. Example: a
     * preferred height of 240 and a minimum of 300 give a difference of -60 and a scale of -20. An
     * activation 150 high then becomes 120, and an item 300 high becomes 240.
     */
    private static void scaleActivations(GraphicalEditModel sequenceItem, GraphicalEditModel sourceItem, int newHeight){
        EList childrenList = sequenceItem.getChildren();
        int heightDiff = 0;
        float scalePercentage = 0;
        // The guard needs a sequence item with a non-zero minimum height, which also keeps the
        // division from dividing by zero. The minimum is then reset to the current preferred size,
        // even when the method goes on to return because the item grew.
        if (sourceItem instanceof SequenceItemEditModel && (((SequenceItemEditModel)sourceItem).getMinimumSize() != null && ((SequenceItemEditModel)sourceItem).getMinimumSize() != null && ((SequenceItemEditModel)sourceItem).getMinimumSize().height != 0)) {
            heightDiff = ((SequenceItemEditModel)sourceItem).getPreferredSize().height - ((SequenceItemEditModel)sourceItem).getMinimumSize().height; 
            // The integer division happens before widening to float, so the percentage is
            // truncated toward zero: -50 over 300 gives -16, not -16.67.
            scalePercentage = (100*heightDiff)/((SequenceItemEditModel)sourceItem).getMinimumSize().height;
            ((SequenceItemEditModel)sourceItem).setMinimumSize(((SequenceItemEditModel)sourceItem).getPreferredSize());
        }
        // only shrinking is applied
        if (heightDiff >= 0){
            // Also reached when the guard failed, since heightDiff then stays 0.
            return;
        }
        
        Iterator i = childrenList.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof SequenceItemEditModel))
                continue;
            SequenceItemEditModel item = (SequenceItemEditModel) o;
            EList childrenList2 = item.getChildren();
            Object o2;
            Iterator i2 = childrenList2.iterator();
            while (i2.hasNext()) {
                o2 = i2.next();
                if (!(o2 instanceof AbstractActivationEditModel))
                    continue;
                AbstractActivationEditModel actEditModel = (AbstractActivationEditModel) o2;
                Dimension size = actEditModel.getPreferredSize();
                // intValue drops the fraction: 157 at -20 gives 125.6, which becomes 125.
                size.height = new Float((float)(size.height)*(100+scalePercentage)/100).intValue();
                if (size.height <= 10)//don't make smaller than 10
                    break;
                actEditModel.setPreferredSize(size);
                actEditModel.refreshBounds();
            }
            Dimension size = item.getPreferredSize();
            // The item uses the same factor as its activations but has no lower bound.
            size.height = new Float((float)(size.height)*(100+scalePercentage)/100).intValue();
            item.setPreferredSize(size);
            item.refreshBounds();
        }
    }

	/**
	 * Gives every sequence item in the list a common height. The first pass raises each height to
	 * at least its last activation's bottom plus ACTIVATION_GAP plus 20, and tracks the largest as
	 * maxH. The second pass sets instances whose getActivations is non-null to maxH minus (y -
	 * 20), and every other item to maxH.
	 */
	public static void unifyHeights(GraphicalEditModel sequenceItem, GraphicalEditModel item, int h) {
        EList childrenList = sequenceItem.getChildren();
        // A lone Z-type frame is looked through, so its children are sized as if they sat directly
        // in sequenceItem.
        if (childrenList.size() == 1 && childrenList.get(0) instanceof FrameEditModel && ((FrameEditModel)childrenList.get(0)).getFrameType().equals(FrameType.Z))
            childrenList = ((FrameEditModel)childrenList.get(0)).getChildren();
        // find the maximum height
        int maxH = 0;
        Iterator i = childrenList.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof SequenceItemEditModel)) {
                continue;
            }
            SequenceItemEditModel item2 = (SequenceItemEditModel) o;
            Dimension size = item2.getPreferredSize();
            AbstractActivationEditModel innerActivation = item2.getLastActivation();
            if (innerActivation != null) {
                // Example: an activation at y 200 with height 80 gives 200 + 80 + 100 + 20 = 400.
                // That replaces an item height of 300 but not one of 450.
                size.height = Math.max(innerActivation.getCenter2().y + innerActivation.getPreferredSize().height + SequenceItemSizeHelper.ACTIVATION_GAP + 20, size.height);                  
            }
            maxH = Math.max(maxH, size.height);
            // Sizes are stored here without refreshBounds; only the second pass refreshes.
            item2.setSize(size);
        }
		// adjusting life line height 
		i = childrenList.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (!(o instanceof SequenceItemEditModel)) {
				continue;
			}
			SequenceItemEditModel item2 = (SequenceItemEditModel) o;
			Dimension size = item2.getPreferredSize();
			if (item2 instanceof InstanceEditModel &&  ((InstanceEditModel)item2).getActivations() != null) {
				// Example: maxH 400 and y 60 give 400 - 40 = 360, while an item without an
				// activation list gets 400.
				size.height = maxH - (item2.getCenter2().y - 20);
		    } else {
		    	size.height = maxH;
		    }
			item2.setSize(size);
            item2.refreshBounds();
		}
	}

	/**
	 * Works like unifyHeights, except that only item receives maxH, with no y correction. The
	 * first loop still raises and stores each sibling's height without a refresh. item must be a
	 * SequenceItemEditModel, or the casts throw ClassCastException.
	 */
	public static void matchHeightTo(GraphicalEditModel sequenceItem, GraphicalEditModel item) {
        EList childrenList = sequenceItem.getChildren();
        if (childrenList.size() == 1 && childrenList.get(0) instanceof FrameEditModel && ((FrameEditModel)childrenList.get(0)).getFrameType().equals(FrameType.Z)) {
            // if empty frame -- match containing z-frame only
            if (((FrameEditModel)childrenList.get(0)).getChildren().isEmpty()) {
                // An empty Z frame sets item's height to the frame's height less 20 (500 gives
                // 480) and skips everything else.
                FrameEditModel frameModel = (FrameEditModel)childrenList.get(0);
                Dimension size = item.getPreferredSize();
                size.height = frameModel.getPreferredSize().height - 20;
                ((SequenceItemEditModel)item).setSize(size);
                item.refreshBounds();
                return;                
            }
            childrenList = ((FrameEditModel)childrenList.get(0)).getChildren();
        }
        // find the maximum height
        int maxH = 0;
        Iterator i = childrenList.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof SequenceItemEditModel)) {
                continue;
            }
            SequenceItemEditModel item2 = (SequenceItemEditModel) o;
            Dimension size = item2.getPreferredSize();
            AbstractActivationEditModel innerActivation = item2.getLastActivation();
            if (innerActivation != null){
                size.height = Math.max(innerActivation.getCenter2().y + innerActivation.getPreferredSize().height + SequenceItemSizeHelper.ACTIVATION_GAP + 20, size.height);                  
            }
            maxH = Math.max(maxH, size.height);
            item2.setSize(size);
        }
        // adjusting life line height 
        Dimension size = item.getPreferredSize();
        size.height = maxH;
        ((SequenceItemEditModel)item).setSize(size);
        item.refreshBounds();
	}

	/**
	 * Lengthens each sequence item so that it reaches 20 past its last activation and down to the
	 * bottom of every frame in the same list whose represented element covers the item's Lifeline.
	 * Heights only grow, since every candidate goes through Math.max. Each item's represented
	 * element must be a UML2 Lifeline, or the cast throws ClassCastException.
	 */
	public static void extendToCoveredFrames(GraphicalEditModel sequenceItem, GraphicalEditModel item, int h) {
        EList childrenList = sequenceItem.getChildren();
        if (childrenList.size() == 1 && childrenList.get(0) instanceof FrameEditModel && ((FrameEditModel)childrenList.get(0)).getFrameType().equals(FrameType.Z)) 
            childrenList = ((FrameEditModel)childrenList.get(0)).getChildren();
        Iterator i = childrenList.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!(o instanceof SequenceItemEditModel)) {
                continue;
            }
            SequenceItemEditModel item2 = (SequenceItemEditModel) o;
            Dimension size = item2.getPreferredSize();
            
            AbstractActivationEditModel innerActivation = item2.getLastActivation();
            if (innerActivation != null){
                // ACTIVATION_GAP is not added here: an activation at y 200 with height 80 gives
                // 300.
                size.height = Math.max(innerActivation.getCenter2().y + innerActivation.getPreferredSize().height + 20, size.height);                  
            }
            // extend the life line down to the frames that cover it
            List coveredList = ((Lifeline)item2.getRepresentedElement()).getCoveredBys();
            // Only frames in this same list are checked, so a covering frame nested deeper is not
            // found.
            Iterator iFrame = childrenList.iterator();
            while (iFrame.hasNext()) {
                Object oFrame = iFrame.next();
                if (!(oFrame instanceof FrameEditModel)) {
                    continue;
                }
                if (coveredList.contains(((FrameEditModel) oFrame).getRepresentedElement())){
                    // Example: a covering frame at y 120 with height 200 raises the height to at
                    // least 320.
                    size.height = Math.max(((FrameEditModel) oFrame).getCenter2().y + ((FrameEditModel) oFrame).getPreferredSize().height, size.height);
                }
            }
            item2.setSize(size);
            item2.refreshBounds();
        }
	}

    /**
     * Moves both ends of sequenceMessage by one computed offset, but only when item is an
     * InstanceEditModel with a non-null activation list that is found in the (possibly unwrapped)
     * children. Otherwise nothing changes. The message's target and source must be
     * AbstractActivationEditModels, and the source's eContainer must be a SequenceItemEditModel,
     * or the casts throw ClassCastException.
     */
    public static void adjustActivations(GraphicalEditModel sequenceItem, SequenceItemEditModel item, SequenceMessageEditModel sequenceMessage) {
        EList childrenList = sequenceItem.getChildren();
        if (childrenList.size() == 1 && childrenList.get(0) instanceof FrameEditModel && ((FrameEditModel)childrenList.get(0)).getFrameType().equals(FrameType.Z))
            childrenList = ((FrameEditModel)childrenList.get(0)).getChildren();
        Iterator i = childrenList.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (o.equals(item) && item instanceof InstanceEditModel) {
                InstanceEditModel innerInstance = (InstanceEditModel) o;
                if (innerInstance.getActivations() != null) {
                    AbstractActivationEditModel s = (AbstractActivationEditModel) sequenceMessage.getTarget();
                    AbstractActivationEditModel t = (AbstractActivationEditModel) sequenceMessage.getSource();
                    
                    SequenceItemEditModel p =  (SequenceItemEditModel) t.eContainer();
                    int offset2;
                    // p, the source's container, chooses the reference point. If p is an instance
                    // whose isActive is false, the offset is item's last activation y minus the
                    // target's y plus ACTIVATION_OFFSET, for example 300 - 250 + 70 = 120. In both
                    // other branches it is p's last activation y minus the source's y plus
                    // ACTIVATION_OFFSET.
                    if (p instanceof InstanceEditModel) {
                        InstanceEditModel pInstance = (InstanceEditModel) p;
                        if (pInstance.isActive() == false) {
                            AbstractActivationEditModel innerActivation2 = innerInstance.getLastActivation();
                            Point ep2 = innerActivation2.getCenter2();
                            offset2 = ep2.y - s.getCenter2().y + SequenceItemSizeHelper.ACTIVATION_OFFSET;
                        } else {
                            AbstractActivationEditModel pActivation = pInstance.getLastActivation();   
                            Point ep2 = pActivation.getCenter2();
                            offset2 = ep2.y - t.getCenter2().y + SequenceItemSizeHelper.ACTIVATION_OFFSET;
                        }                            
                    } else {
                        AbstractActivationEditModel pActivation = p.getLastActivation();   
                        Point ep2 = pActivation.getCenter2();
                        offset2 = ep2.y - t.getCenter2().y + SequenceItemSizeHelper.ACTIVATION_OFFSET;
                        
                    }
                    
                    // move both message ends by the computed offset
                    s.setLocation(s.toRelative(0, offset2));
                    t.setLocation(t.toRelative(0, offset2));
                }
            }
        }          
    }

}
