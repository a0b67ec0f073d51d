/*
 * Container policy that turns an orphan request into one reparent command per selected part, each
 * placing the part under the host, and returns no create or delete commands.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorContainerEditPolicy;

import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

public class OrphanChildrenEditPolicy extends LorsatorContainerEditPolicy {

    public Command getOrphanChildrenCommand(GroupRequest request) {
        List parts = request.getEditParts();
        // All reparent commands share one label inside a compound command. unwrap returns the lone
        // command when there is one part and an unexecutable command when there are none.
        CompoundCommand result = new CompoundCommand(UMLResources.getMessage(245));
        for (int i=0; i<parts.size(); i++) {
            ReparentCommand orphanCmd = new ReparentCommand();
            orphanCmd.setChild((GraphicalEditPart)parts.get(i));
            orphanCmd.setNewParent(
                (GraphicalEditPart)getHost());
            orphanCmd.setLabel(UMLResources.getMessage(245));
            result.add(orphanCmd);
        }
        return result.unwrap();
    }

    /**
     * Returning null means this policy contributes nothing to creation requests, and the same
     * holds for deletion below.
     */
    public Command getCreateCommand(CreateRequest request) {
        return null;
    }

    public Command getDeleteCommand(Request request) {
        return null;
    }
}
