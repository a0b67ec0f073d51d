/*
 * Moves an activation edit model and its child activations from their source parent to a target
 * sequence item, then re-lays out the activations of the target's diagram. canExecute screens the
 * move and redo runs relocate. undo restores through the ActivationHelper that relocate stored,
 * then reattaches everything to the source parent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.Iterator;

/**
 * Command that moves an activation to another sequence item.
 */
public class ActivationCommand extends EditCommand {

    /**
     * Set by each relocate and read by undo, so undo depends on relocate having run first.
     */
    private ActivationHelper activationHelper;

    @Override
    public boolean canExecute() {

        if (!(model instanceof ActivationEditModel))
            return false;

        if (!(targetParent instanceof SequenceItemEditModel))
            return false;

        // Both ends are checked: an instance parent that is active or destroyed blocks the move,
        // whether it is the target or the source.
        if (targetParent instanceof InstanceEditModel) {
            if (((InstanceEditModel) targetParent).isActive()
                    || ((InstanceEditModel) targetParent).isDestroyed())
                return false;
        }
        if (sourceParent instanceof InstanceEditModel) {
            if (((InstanceEditModel) sourceParent).isActive()
                    || ((InstanceEditModel) sourceParent).isDestroyed())
                return false;
        }

        ActivationEditModel activation = (ActivationEditModel) model;
        AbstractActivationEditModel parentActivation = activation
                .getParentActivation();
        // A nested activation may not be dropped on the last item of its parent activation, and
        // the loop below refuses the last item of any bend point entry the same way.
        if (parentActivation != null) {
            if (parentActivation.getLastItem().equals(targetParent))
                return false;
        }
        Iterator<AbstractActivationEditModel> cs = activation.getBendPoints().iterator();
        while (cs.hasNext()) {
            AbstractActivationEditModel child = cs.next();
            if (child.getLastItem().equals(targetParent))
                return false;
        }

        // With a parent activation present, an actor target is refused.
        if (parentActivation != null) {
            if (targetParent instanceof ActorEditModel) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void redo() {
        relocate();
    }

    @Override
    public void undo() {
        // Restore runs before the reattach, and it uses the helper from the latest relocate.
        activationHelper.restore();
        attachActivation(sourceParent);
    }

    /**
     * Attach model to target parent and recalculate activation positions
     */
    @Override
    public void relocate() {
        attachActivation(targetParent);
        // The helper is built after attaching, so its layout sees the activation on its new
        // parent; the target's container must be a SequenceDiagramEditModel or the cast throws.
        activationHelper = ActivationHelper.create(
                ((SequenceDiagramEditModel) targetParent.getContainer()), true);
        activationHelper.layoutActivations();
    }

    /**
     * Adds the activation and then each of its child activations to the same parent; an activation
     * with no children moves alone.
     */
    private void attachActivation(GraphicalEditModel parent) {
        parent.addChild(model);
        Iterator<GraphicalEditModel> i = ((ActivationEditModel) model)
                .getChildActivations().iterator();
        while (i.hasNext()) {
            GraphicalEditModel childActivation = i.next();
            parent.addChild(childActivation);
        }
    }
}
