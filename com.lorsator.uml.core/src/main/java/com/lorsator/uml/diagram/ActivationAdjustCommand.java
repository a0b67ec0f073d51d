/*
 * Flips a sequence message between reply and non-reply as an undoable command, resizing the
 * target's activation to match. The constructors record the old and new reply flags and build an
 * ActivationHelper from the target's containing diagram. When the flag is turned off, execute
 * stretches the activation by 15 and extends its ancestors; when it is turned on, execute shrinks
 * it by 15. In both cases it re-anchors a found message's return arrow and relays out the
 * activations. undo applies the mirror steps. The command runs only when the two flags differ.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.HashMap;
import java.util.Map;

public class ActivationAdjustCommand extends LorsatorAbstractCommand {

    private SequenceMessageEditModel message;
    private boolean newState;
    private boolean oldState;
    /**
     * Created once per command from the diagram that contains the message target, and shared by
     * execute and undo.
     */
    private ActivationHelper helper;
    public Map activationsByMessage = new HashMap();
    public Map returnsByMessage = new HashMap();


    /**
     * Chains to the one-argument constructor first, so the helper exists before the fields are
     * set.
     */
    public ActivationAdjustCommand(SequenceMessageEditModel message, boolean newState, boolean oldState) {
        this(message);
        this.message = message;
        this.newState = newState;
        this.oldState = oldState;
    }


    /**
     * Uses the message's current reply flag as the old state, so the command is a no-op when
     * newState already matches it.
     */
    public ActivationAdjustCommand(SequenceMessageEditModel message, boolean newState) {
        this(message);
        this.message = message;
        this.newState = newState;
        this.oldState = message.isReply();
    }


    /**
     * The message target's container is cast to SequenceDiagramEditModel, so this needs a target
     * that sits directly in a sequence diagram. When called directly, both flags stay false and
     * canExecute returns false.
     */
    public ActivationAdjustCommand(SequenceMessageEditModel message) {
        helper = ActivationHelper.create((SequenceDiagramEditModel) message.getTarget().getContainer(), true);
    }


    @Override
    public boolean canExecute() {
        // XOR is true only when the flags differ, so a command that would not change the reply
        // flag is never executed.
        return newState ^ oldState;
    }


    @Override
    public boolean canUndo() {
        return newState ^ oldState;
    }


    @Override
    public void execute() {
        // The flag is set before the geometry work, so the adjust methods see the message in its
        // new state.
        message.setReply(newState);
        // Old reply and new non-reply means growing; the next branch covers the opposite case.
        // Equal flags reach neither branch.
        if (!newState && oldState) {
            expandActivation();
        }
        if (newState && !oldState) {
            shrinkActivation();
        }
    }


    @Override
    public void undo() {
        // Restores the flag and then runs the inverse of whichever adjustment execute made, using
        // the same flag test.
        message.setReply(oldState);
        if (!newState && oldState) {
            undoExpandActivation();
        }
        if (newState && !oldState) {
            undoShrinkActivation();
        }
    }


    public void expandActivation() {
        /*
         * Stretch the activation
         */
        GraphicalEditModel target = message.getTarget();
        // Grows the target by 15; undoExpandActivation shifts by -15 to reverse this.
        ActivationHelper.shiftModel(target, 15);

        /*
         * Adjust the ancestry
         */
        ActivationEditModel activation = null;
        boolean isInstance = false;
        // Works on the activation itself, or on an instance's activations model when the target is
        // an instance.
        if (target instanceof ActivationEditModel) {
            activation = (ActivationEditModel) target;
        }
        else if (target instanceof InstanceEditModel) {
            isInstance = true;
            activation = ((InstanceEditModel) target).getActivations();
        }
        // Bottom edge of the activation: y 100 plus height 40 gives 140, the height passed to the
        // ancestors.
        int height = activation.getLocation2().y + activation.getPreferredSize().height;
        helper.extendAncestors(activation, height);

        /*
         * Adjust lost messages
         */
        if (message.isLost()) {
            // For a lost message, the activation's last item also grows by 15 in height only.
            SequenceItemEditModel lastItem = activation.getLastItem();
            lastItem.setSize(lastItem.getPreferredSize().expand(0, 15));
        }

        /*
         * Adjust the return arrow
         */
        if (message.isFound()) {
            ReturnArrowEditModel returnArrow = message.getReturnArrow();
            // Offset = source centre y + activation height + 15, plus 32 for an instance target;
            // centre 100 and height 40 give 155, or 187 for an instance.
            int localheight = message.getSourceEnd().getCenter2().y + activation.getPreferredSize().height + 15;
            if (isInstance) {
                localheight += 32;
            }
            returnArrow.getTargetEnd().setOffset(0, localheight);
            returnArrow.updateWires();
        }

        /*
         * Sort things out
         */
        helper.layoutActivations();
    }


    public void shrinkActivation() {
        /*
         * Shrink the activation
         */
        GraphicalEditModel target = message.getTarget();
        ActivationHelper.shiftModel(target, -15);

        /*
         * Adjust the return arrow
         */
        if (message.isFound()) {
            ReturnArrowEditModel returnArrow = message.getReturnArrow();
            // There is no +15 here, since the activation has already been shrunk; if the target is
            // neither type, the offset stays 0.
            int height = 0;
            if (target instanceof ActivationEditModel) {
                height = message.getSourceEnd().getCenter2().y + target.getPreferredSize().height;
            }
            else if (target instanceof InstanceEditModel) {
                height = message.getSourceEnd().getCenter2().y + 32
                    + ((InstanceEditModel) target).getActivations().getPreferredSize().height;
            }
            returnArrow.getTargetEnd().setOffset(0, height);
            returnArrow.updateWires();
        }
        /*
         * Sort things out
         */
        helper.layoutActivations();
    }


    public void undoExpandActivation() {
        /*
         * Shrink the activation
         */
        GraphicalEditModel target = message.getTarget();
        // Undoes the +15 shift from expandActivation. helper.restore then stands in for the
        // ancestor extension made there.
        ActivationHelper.shiftModel(target, -15);

        /*
         * Adjust the ancestry
         */
        helper.restore();

        /*
         * Adjust the return arrow
         */
        if (message.isFound()) {
            ReturnArrowEditModel returnArrow = message.getReturnArrow();
            int height = 0;
            if (target instanceof ActivationEditModel) {
                height = message.getSourceEnd().getCenter2().y + target.getPreferredSize().height;
            }
            else if (target instanceof InstanceEditModel) {
                height = message.getSourceEnd().getCenter2().y + 32
                    + ((InstanceEditModel) target).getActivations().getPreferredSize().height;
            }
            returnArrow.getTargetEnd().setOffset(0, height);
            returnArrow.updateWires();
        }

        /*
         * Adjust lost messages
         */
        if (message.isLost()) {
            SequenceItemEditModel lastItem;
            if (target instanceof ActivationEditModel) {
                ActivationEditModel activation = (ActivationEditModel) target;
                lastItem = activation.getLastItem();
            }
            else {
                // If the target is not an activation, the last item of the instance's activations
                // model is used, as in expandActivation.
                lastItem = ((InstanceEditModel) target).getActivations().getLastItem();
            }
            // Takes back the 15 added by expandActivation, then refreshes wires on both the
            // target's and the source's last items. The source must be an ActivationEditModel.
            lastItem.setSize(lastItem.getPreferredSize().expand(0, -15));
            lastItem.updateWires();
            SequenceItemEditModel sourceItem = ((ActivationEditModel) message.getSource()).getLastItem();
            sourceItem.updateWires();
        }

        /*
         * Sort things out
         */
        helper.layoutActivations();
    }


    public void undoShrinkActivation() {
        /*
         * Stretch the activation
         */
        GraphicalEditModel target = message.getTarget();
        ActivationHelper.shiftModel(target, 15);

        /*
         * Adjust the return arrow
         */
        if (message.isFound()) {
            ReturnArrowEditModel returnArrow = message.getReturnArrow();
            // Starting at 15 gives the same offset formula expandActivation uses, since the
            // activation is grown again here.
            int height = 15;
            if (target instanceof ActivationEditModel) {
                height += message.getSourceEnd().getCenter2().y + target.getPreferredSize().height;
            }
            else if (target instanceof InstanceEditModel) {
                height += message.getSourceEnd().getCenter2().y + 32
                    + ((InstanceEditModel) target).getActivations().getPreferredSize().height;
            }
            returnArrow.getTargetEnd().setOffset(0, height);
            returnArrow.updateWires();
        }

        /*
         * Sort things out
         */
        helper.layoutActivations();
    }

}
