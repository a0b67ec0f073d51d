/*
 * Undoable command that moves or resizes one element of a sequence diagram and adjusts what is
 * tied to it. Callers call setEditModel or setEditPart, which capture the old size and position,
 * and then set the new bounds before execute. execute branches on the model's type: activations
 * shift with their message and labels, lifelines move their activation chain and rebuild
 * combined-fragment coverage, return boxes can stretch their activation, and notes, comments,
 * constraints and label objects are re-bounded. Each run ends with an ActivationHelper layout, and
 * undo reverses the state execute stored in shiftedDy, targetActivation, removedCoverage,
 * savedSize and helper.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Lifeline;

/**
 * Generic command (for undo/redo purposes) to move/resize a sequence item or an activation/coregion
 * 
 */

public class ResizeSequenceItemCommand extends LorsatorAbstractCommand {

    /**
     * Bottom position of the sequence item, saved for undo
     */
    public int savedSize = -1;

    private GraphicalEditModel editModel;
    /**
     * Created anew in each execute; undo calls its restore, so undo requires a prior execute.
     */
    private ActivationHelper helper;
    private Point newLocation, oldLocation;
    private Dimension newSize, oldSize;
    /**
     * The activation execute shifted: the moved activation itself when it is a sub-activation or
     * nested, otherwise its root activation.
     */
    private AbstractActivationEditModel targetActivation;
    /**
     * Vertical offset actually applied in execute after all clamps; undo shifts targetActivation
     * back by its negation.
     */
    private int shiftedDy;
    /**
     * CombinedFragments taken off the lifeline's coverage in execute and put back by undo.
     */
    private List removedCoverage;

    public String describeTarget() {
        String describeClass = this.editModel.getClass().getName();
        // lastIndexOf returns -1 when there is no dot, so the whole name is kept; otherwise
        // a.b.InstanceEditModel yields InstanceEditModel.
        describeClass = describeClass.substring(describeClass
                .lastIndexOf(".") + 1);
        return UMLResources.getString(49) + " " + describeClass;
    }

    /**
     * Sets the edit part prior to execution .
     * @param newEP The EditPart
     */
    public void setEditPart(GraphicalEditPart newEP) {
        setEditModel((GraphicalEditModel) newEP.getModel());
    }

    /**
     * @see org.eclipse.gef.commands.Command#getLabel()
     */
    public String getLabel() {
        // Equal sizes mean a pure move, so a different resource string than for a resize is
        // chosen. oldSize comes from setEditModel and newSize from setBounds or setNewSize, so
        // both must be set before this is called.
        if (oldSize.equals(newSize)) {
            return UMLResources.getString(51);
        }
        return UMLResources.getString(50);
    }

    /**
     * Sets the new bounds
     * @param newBounds The Bounds
     */
    public void setBounds(Rectangle newBounds) {
        setNewLocation(newBounds.getLocation());
        setNewSize(newBounds.getSize());
    }

    /**
     * Sets the new location prior to execution.
     * @param newLocation The new location
     */
    public void setNewLocation(Point newLocation) {
        this.newLocation = newLocation;
    }

    /**
     * Sets the edit model
     * @param em The EditModel
     */
    public void setEditModel(GraphicalEditModel em) {
        this.editModel = em;
        // Captures the size and position that canExecute compares against and undo returns to, so
        // this must run before execute changes the model.
        this.oldSize = editModel.getPreferredSize();
        this.oldLocation = editModel.getCenter2();
    }

    /**
     * Sets the new size.
     * @param newSize the new size
     */
    public void setNewSize(Dimension newSize) {
        this.newSize = newSize;
    }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        if (!super.canExecute()) {
            return false;
        }

        /* The activation held directly by its instance may move by at most one pixel vertically */
        if (editModel instanceof AbstractActivationEditModel) {
            SequenceItemEditModel last = ((AbstractActivationEditModel) editModel).getLastItem();
            // getActivations is compared by identity, so only the instance's own top activation is
            // restricted; a move of 1 passes and 2 is rejected.
            if (last instanceof InstanceEditModel && ((InstanceEditModel) last).getActivations() == editModel) {
                if (Math.abs(newLocation.y - oldLocation.y) > 1) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * @see org.eclipse.gef.commands.Command#dispose()
     */
    public void dispose() {
        super.dispose();
        newSize = null;
        newLocation = null;
        oldSize = null;
        oldLocation = null;
        // -1 is the same value the field starts with before any execute.
        savedSize = -1;
        editModel = null;
        targetActivation = null;
    }

    /**
     * Execute the move/resize command.
     * 
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        SequenceItemEditModel ancestor = null;
        /* The edit model is an activation/coregion */
        if (editModel instanceof AbstractActivationEditModel) {
            AbstractActivationEditModel aem = (AbstractActivationEditModel) editModel;

            /* Clamp the top of the activation */
            if (newLocation.y < 115) {
                // Example: a requested y of 90 becomes 115 before any of the later checks run.
                newLocation.y = 115;
            }

            boolean isSub = editModel instanceof SubActivationEditModel;
            // getParentActivation returns null for a top-level activation, so the root stands in
            // and the activation takes the root branch below unless it is a sub-activation.
            AbstractActivationEditModel rootAem = aem.getRootActivation();

            AbstractActivationEditModel parentAem = aem.getParentActivation();
            if (parentAem == null) {
                parentAem = rootAem;
            }
            // Ensure the source of new activation is not overlapped
            int dy = newLocation.y - oldLocation.y;
            // Only when the first link is a message, whose source activation is the one checked
            // for overlap.
            if (!aem.getLinks().isEmpty()
                    && aem.getLinks().get(0) instanceof SequenceMessageEditModel) {
                ActivationEditModel link = (ActivationEditModel) ((SequenceMessageEditModel) aem
                        .getLinks().get(0)).getSource();
                // The check applies when the source has several links or a single message link, or
                // when it is the first activation of an active instance. Example: source top 200,
                // parent center y 40 and new y 150 give 150 + 40 < 200, so new y becomes
                // 160.
                if (link.getLinks().size() > 1
                        || (link.getLinks().size() == 1 && link.getLinks()
                                .get(0) instanceof SequenceMessageEditModel)
                        || (link.getLastItem() instanceof InstanceEditModel
                                && ((InstanceEditModel) link.getLastItem())
                                        .isActive() && link
                                .equals(link.getLastItem().getChildren()
                                        .get(0)))) {
                    // The request is compared in absolute coordinates by adding the parent's
                    // center y; dy is recomputed so the parent clamps below start from the
                    // corrected position.
                    if (newLocation.y + aem.getParent().getCenter2().y < link
                            .getBounds().y) {
                        newLocation.y = link.getBounds().y
                                - aem.getParent().getCenter2().y;
                        dy = newLocation.y - oldLocation.y;
                    }
                }
            }

            // Sub-activations and nested activations are shifted alone; a top-level activation
            // shifts the whole root activation.
            if (isSub || !parentAem.equals(rootAem)) {

                Point parentCenter = parentAem.getLocation2();
                Point currentPoint = aem.getLocation2();
                /* prevent sub-activation to move above its parent */
                if (currentPoint.y + dy < parentCenter.y) {
                    // Example: parent y 100, current y 130 and dy -50 give 80 < 100, so dy becomes
                    // -30 and the activation lands on the parent's top.
                    dy = parentCenter.y - currentPoint.y;
                }
                /* prevent sub-activation to overlap its direct parent */
                if (isSub && currentPoint.y + dy < parentCenter.y + 10) {
                    // Tighter than the previous rule: with the same numbers dy becomes -20,
                    // leaving a 10-pixel gap below the parent's top.
                    dy = parentCenter.y + 10 - currentPoint.y;
                }
                targetActivation = aem;
            } else {
                // The root's parent center may not end above y 70; parent center y 90 and dy -40
                // give 50, so dy becomes -20.
                Point rootParentCenter = parentAem.getCenter2();
                if (rootParentCenter.y + dy < 70) {
                    dy = 70 - rootParentCenter.y;
                }
                targetActivation = rootAem;
            }

            // Shift the activation and its message
            ActivationHelper.shiftModel(targetActivation, dy);
            ActivationHelper.moveMessage(
                    targetActivation.getMessage(), dy);
            // Stores the clamped dy so undo reverses exactly the shift applied, not the requested
            // one.
            shiftedDy = dy;

            // Labels follow only vertically here, with a horizontal shift of 0.
            shiftLabels(aem, 0, dy);
            ancestor = aem.getLastItem();

            // Keeps the old x, so only y and size come from the request; newLocation.y carries the
            // 115 floor and the source check but not the dy clamps.
            editModel.setLocation(new Point(oldLocation.x, newLocation.y));
            editModel.setPreferredSize(newSize);
        }
        /*
         * A sequence item (lifeline)
         */
        else if (editModel instanceof SequenceItemEditModel) {
            boolean isActive = false;
            ancestor = (SequenceItemEditModel) editModel;
            if (editModel instanceof InstanceEditModel) {
                isActive = ((InstanceEditModel) editModel).isActive();
            }

            if (!isActive) {
                // A lifeline that is not an active instance is pinned to y 25 whatever y was
                // requested.
                newLocation.y = 25;
            } else {
                // get(0) is taken unchecked, so an active instance must have at least one link.
                List links = ((InstanceEditModel) editModel).getLinks();
                Object link = links.get(0);

                if (link instanceof SequenceMessageEditModel) {

                    SequenceMessageEditModel wire = (SequenceMessageEditModel) link;
                    GraphicalEditModel linked = wire.getSource();
                    if (linked instanceof ActivationEditModel) {
                        ActivationEditModel linkedAem = (ActivationEditModel) linked;
                        // When the source activation has no links, or only a return arrow, the
                        // whole source activation is moved to 7 below the lifeline's top, with
                        // that top floored at 65.
                        if (linkedAem.getLinks().isEmpty()
                                || (linkedAem.getLinks().size() == 1 && linkedAem
                                        .getLinks().get(0) instanceof ReturnArrowEditModel)) {
                            if (newLocation.y < 65) {
                                newLocation.y = 65;
                            }

                            linkedAem.moveTo(linkedAem.getCenter2().x,
                                    newLocation.y + 7);
                        } else {
                            // Otherwise only the message's source end moves, to an offset from the
                            // source activation's center; lifeline y 120 and center y 100 give an
                            // offset of 27.
                            Point newPoint = new Point(wire.getSourceEnd()
                                    .getCenter2().x, newLocation.y + 7
                                    - linkedAem.getCenter2().y);
                            //Test to ensure that the activation does not 'cover' the source activation 
                            if ( newLocation.y > linkedAem.getCenter2().y ) {
                                wire.getSourceEnd().setLocation(newPoint);
                            } else {
                                // Snaps the lifeline up so its top is 7 above the source
                                // activation, which makes the source end offset 0, as set on the
                                // next line.
                                newLocation.y = linkedAem.getCenter2().y - 7;
                                wire.getSourceEnd().setLocation(new Point(wire.getSourceEnd().getCenter2().x,0));
                            }
                        }

                        // If a return arrow exist adjust the activation point.
                        if (wire.getReturnArrow() != null) {
                            // The return arrow's target end goes 32 below the message's source end
                            // plus the height of the lifeline's first activation; source end y 150
                            // and height 60 give 242.
                            ReturnArrowEditModel returnWire = wire.getReturnArrow();
                            ActivationEditModel activation = (ActivationEditModel) ancestor
                                    .getChildren().get(0);
                            returnWire.getTargetEnd().moveTo(
                                    returnWire.getTargetEnd().getCenter2().x,
                                    wire.getSourceEnd().getCenter2().y + 32
                                            + activation.getPreferredSize().height);
                        }

                        // Shift the messages and labels of the other activations
                        List children = ancestor.getChildren();
                        for (Iterator iter = children.iterator(); iter
                                .hasNext();) {
                            ActivationEditModel element = (ActivationEditModel) iter
                                    .next();
                            // The first child is skipped; only later activations have their wires
                            // and labels shifted here.
                            if (element.equals(children.get(0))) {
                                continue;
                            }
                            if (!element.getLinks().isEmpty()) {
                                List messages = element.getLinks();
                                for (Iterator iter1 = messages.iterator(); iter1
                                        .hasNext();) {
                                    WireEditModel element2 = (WireEditModel) iter1
                                            .next();
                                    // Each outgoing wire's source moves by the lifeline's vertical
                                    // delta; a source at y 300 with the lifeline moving from 40 to
                                    // 60 goes to 320.
                                    element2.getSource().moveTo(
                                            element2.getSource().getCenter2().x,
                                            (element2.getSource().getCenter2().y + newLocation.y - oldLocation.y));
                                    if (element2 instanceof ReturnArrowEditModel) {
                                        // A return arrow's source end is then placed at a y equal
                                        // to the source's preferred height.
                                        element2.getSourceEnd().moveTo(
                                                element2.getSourceEnd()
                                                        .getCenter2().x,
                                                element2.getSource()
                                                        .getPreferredSize().height);
                                    }
                                }
                            }
                            // We need also to move the labels (if any)
                            if (!element.getLabels().isEmpty()) {
                                List labels = element.getLabels();
                                for (Iterator iter1 = labels.iterator(); iter1
                                        .hasNext();) {
                                    WireEditModel linkedLabel = (WireEditModel) iter1
                                            .next();
                                    // Label targets are placed from the label source's y plus the
                                    // lifeline's offset from 25, not by the delta; source y 200
                                    // and lifeline y 60 give 235.
                                    linkedLabel.getTarget().moveTo(
                                            linkedLabel.getTarget().getCenter2().x,
                                            linkedLabel.getSource().getCenter2().y
                                                    + newLocation.y - 25);
                                }
                            }
                        }
                    }
                }
            }

            // newLocation now holds the pinned or clamped y from the steps above, and the same
            // object is read again by undo.
            editModel.setLocation(newLocation);
            editModel.setPreferredSize(newSize);

            // next we move all labels linked to the activations.
            List children = ancestor.getChildren();
            // Every child is cast to AbstractActivationEditModel, so all lifeline children must be
            // activations; their labels move by both the x and y deltas.
            Iterator it = children.iterator();
            while (it.hasNext()) {
                AbstractActivationEditModel aem = (AbstractActivationEditModel) it
                        .next();
                shiftLabels(aem, newLocation.x - oldLocation.x, newLocation.y
                        - oldLocation.y);
            }
            
            
            
            // manage the lifeline <-> combinedFragment relationship too
            Lifeline lifeline = (Lifeline) ((SequenceItemEditModel)editModel).getModelElement();
            // Fragments are collected first and removed after the loop, since removing during
            // iteration would invalidate the iterator.
            List toBeRemoved = new ArrayList();
            Iterator lifeIt = lifeline.getCoveredBys().iterator();
            while(lifeIt.hasNext() ) {
              InteractionFragment cf = (InteractionFragment) lifeIt.next();
              if( cf  instanceof CombinedFragment){
                toBeRemoved.add(cf);
              }
            }
            lifeline.getCoveredBys().removeAll(toBeRemoved);
            removedCoverage = toBeRemoved;
            
            // coverLifeline gets the lifeline's new horizontal center, newLocation.x + width / 2;
            // x 100 and width 80 give 140.
            UMLModelHelper.coverLifeline(editModel.getParent(), newLocation.x + newSize.width / 2,(Lifeline)((SequenceItemEditModel)editModel).getModelElement());
            
        }
        else if (editModel instanceof SequenceReturnEditModel) {
            AbstractActivationEditModel aem = null;
            // The activation is the source of the first link or else the target of the first
            // label; with neither, only the location changes.
            if (!editModel.getLinks().isEmpty()) {
                aem = (AbstractActivationEditModel) ((SequenceReturnWireEditModel) editModel
                        .getLinks().get(0)).getSource();
            } else if (!editModel.getLabels().isEmpty()) {
                aem = (AbstractActivationEditModel) ((SequenceReturnWireEditModel) editModel
                        .getLabels().get(0)).getTarget();
            }
            if (aem != null) {
                Rectangle bounds = aem.getBounds();
                // Stretches the activation when the return box would end below it; activation y
                // 100 and height 50 with box y 140 and height 20 give 150 < 160, so the height
                // becomes 60, with width given as -1.
                if (bounds.y + bounds.height < newLocation.y
                        + editModel.getPreferredSize().height) {
                    aem.setPreferredSize(new Dimension(-1, newLocation.y
                            - bounds.y
                            + editModel.getPreferredSize().height));
                }
            }
            editModel.setLocation(newLocation);
        } else if ((editModel instanceof LabelObjectEditModel)
                || (editModel instanceof NotepadEditModel)
                || (editModel instanceof CommentEditModel)
                || (editModel instanceof ConstraintEditModel)) {
            // These items capture oldSize and oldLocation again just before changing, so undo
            // returns to the state at execute time.
            oldSize = editModel.getPreferredSize();
            oldLocation = editModel.getCenter2();
            editModel.setPreferredSize(newSize);
            editModel.setLocation(newLocation);
        }
        // ancestor is set only in the activation and lifeline branches, so savedSize is updated
        // only for those moves.
        if (ancestor != null) {
            savedSize = SequenceItemSizeHelper.computeBottomY(ancestor);
        }

        // The container must be a SequenceDiagramEditModel; the helper built here is the one undo
        // restores.
        SequenceDiagramEditModel diagram =  (SequenceDiagramEditModel) editModel.getContainer(); 
        helper = ActivationHelper.create(diagram, true);
        helper.setRoot(editModel);
        helper.layoutActivations();
        
        editModel.refreshBounds();
    }

    /**
     * Move all label linked to the activation edit model.  
     */
    private void shiftLabels(AbstractActivationEditModel aem, int horizontalShift, int verticalShift) {

        // First we move the labels belonging to all incoming messages to the activation 
        if (!aem.getLabels().isEmpty()) {
            // Incoming wires: the first child of each wire is cast to SequenceEndEditModel and its
            // children are the labels.
            for (Iterator iter1 = aem.getLabels().iterator(); iter1.hasNext();) {
                WireEditModel linkedLabel = (WireEditModel) iter1.next();
                if (!linkedLabel.getChildren().isEmpty()) {
                    List labels = ((SequenceEndEditModel) linkedLabel.getChildren().get(0)).getChildren();
                    for (Iterator iter = labels.iterator(); iter.hasNext();) {
                        // Incoming labels are cast to LabelEditModel, outgoing ones below to
                        // LabelObjectEditModel.
                        LabelEditModel element = (LabelEditModel) iter.next();
                        /* Labels at the origin are left in place */
                        if ( element.getCenter2().x == 0 && element.getCenter2().y ==0) {
                            // DO NOTHING
                        } else {
                            if (linkedLabel instanceof SelfSequenceMessageEditModel) {
                                // Make the self label disapear
                                element.setHidden(true);
                            } else {
                                element.moveTo(
                                    element.getCenter2().x + horizontalShift,
                                    element.getCenter2().y + verticalShift);
                            }
                        }
                    }
                }
            }
        }

        // Then we move the labels belonging to all out going messages from the activation
        if (!aem.getLinks().isEmpty()) {
            // Outgoing labels shift by the same offsets, with no self-message case.
            for (Iterator iter1 = aem.getLinks().iterator(); iter1.hasNext();) {
                WireEditModel linkedLabel = (WireEditModel) iter1.next();
                if (!linkedLabel.getChildren().isEmpty()) {
                    List labels = ((SequenceEndEditModel) linkedLabel.getChildren().get(0)).getChildren();
                    for (Iterator iter = labels.iterator(); iter.hasNext();) {
                        LabelObjectEditModel element = (LabelObjectEditModel) iter.next();
                        // Labels at the origin are left in place
                        if (element.getCenter2().x != 0 || element.getCenter2().y != 0) {
                            element.moveTo(
                                element.getCenter2().x + horizontalShift,
                                element.getCenter2().y + verticalShift);
                        }
                    }
                }
            }
        }
    }

    /**
     * Undo the command
     */
    public void undo() {
        SequenceItemEditModel ancestor = null;
        if (editModel instanceof AbstractActivationEditModel) {
            // The root activation is used only to find the lifeline; the shift itself reverses
            // shiftedDy on targetActivation, so execute must have run first.
            AbstractActivationEditModel aem = ((AbstractActivationEditModel) editModel).getRootActivation();
            int dy = shiftedDy;
            ActivationHelper.shiftModel(targetActivation, -dy);
            ActivationHelper.moveMessage(targetActivation.getMessage(),
                    -dy);
            ancestor = aem.getLastItem();
            targetActivation = null;
        }
        /* Restore the lifeline and its activation */
        else if (editModel instanceof SequenceItemEditModel) {
            boolean isActive = false;
            ancestor = (SequenceItemEditModel) editModel;
            if (editModel instanceof InstanceEditModel) {
                isActive = ((InstanceEditModel) editModel).isActive();
            }
            if (isActive) {
                ActivationEditModel aem = ((InstanceEditModel) editModel)
                        .getActivations();
                // newLocation was changed in place by execute's pinning and snapping, so this
                // delta is the one applied rather than the one requested.
                int dy = newLocation.y - oldLocation.y;
                ActivationHelper.moveMessage(aem.getMessage(), -dy);
                ActivationHelper.shiftModel(editModel, -dy);
            }
            // Current CombinedFragment coverage is removed and the list saved by execute is added
            // back.
            if (removedCoverage != null) {
                Lifeline lifeline = (Lifeline) ((SequenceItemEditModel) editModel).getModelElement();
                List added = new ArrayList();
                Iterator lifeIt = lifeline.getCoveredBys().iterator();
                while (lifeIt.hasNext()) {
                    Object cf = lifeIt.next();
                    if (cf instanceof CombinedFragment) {
                        added.add(cf);
                    }
                }
                lifeline.getCoveredBys().removeAll(added);
                lifeline.getCoveredBys().addAll(removedCoverage);
            }
        }
        // Reverts the layout done by execute's helper before the old bounds are restored.
        helper.restore();

        // oldLocation and oldSize hold setEditModel's values, or for notes, comments, constraints
        // and label objects the values captured in execute.
        editModel.setLocation(oldLocation);
        editModel.setPreferredSize(oldSize);
        if (ancestor != null) {
            // Pushes back the bottom recorded by execute.
            SequenceItemSizeHelper.propagateSize(ancestor, savedSize);
        }
    }

    /**
     * @return the lowest bottom of the activations below this activation
     */
    public int getMaxChildBottom() {
        // Requires the edit model to be an activation.
        AbstractActivationEditModel aem = (AbstractActivationEditModel) editModel;
        List activations = aem.getBendPoints();
        int bottom = 0;
        for (Iterator iter = activations.iterator(); iter.hasNext();) {
            GraphicalEditModel base = (GraphicalEditModel) iter.next();
            Point p = null;
            Dimension s = null;
            if (base instanceof AbstractActivationEditModel) {
                p = base.getLocation2();
                s = base.getPreferredSize();
            } else if (base instanceof InstanceEditModel) {
                ActivationEditModel childAem = ((InstanceEditModel) base)
                        .getActivations(); // its child activation
                p = childAem.getLocation2();
                s = childAem.getPreferredSize();
            }
            // Only activations and instances set p and s. Bottom is y plus height, so y 120 and
            // height 80 give 200; an empty list returns 0.
            bottom = Math.max(bottom, p.y + s.height);
        }
        return bottom;
    }
}
