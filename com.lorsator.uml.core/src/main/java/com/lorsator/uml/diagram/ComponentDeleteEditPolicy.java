/*
 * Builds the delete command for a host edit part: a SequenceRemoveCommand that takes the host's
 * model out of the model of the host's parent edit part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorComponentEditPolicyEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

/**
 * An EditPolicy which removes the host's model from its parent's model.
 */
public class ComponentDeleteEditPolicy extends LorsatorComponentEditPolicyEditPolicy {

    /**
     * @see com.lorsator.uml.standard.LorsatorComponentEditPolicyEditPolicy#createDeleteCommand(org.eclipse.gef.requests.GroupRequest)
     */
    public Command createDeleteCommand( GroupRequest deleteRequest) {

        // Returning null here, and at each later exit, gives no command. A host with no parent, a
        // parent with no model, or a parent model that is not a GraphicalEditModel therefore
        // cannot be deleted through this policy.
        EditPart sequenceEditPart = getHost().getParent();
        if( sequenceEditPart == null){
            return null;
        }
        Object parent = sequenceEditPart.getModel();
        if( parent == null){
            return null;
        }
        SequenceRemoveCommand cmd = new SequenceRemoveCommand();
        if( parent instanceof GraphicalEditModel){
            cmd.setParentModel( (GraphicalEditModel)parent);
        }else{
            return null;
        }
        cmd.setTarget( (GraphicalEditModel)getHost().getModel());
        return cmd;
    }
}
