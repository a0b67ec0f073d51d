/*
 * Answers move requests for the host by asking the host's parent for a move-children command.
 */
package com.lorsator.uml.diagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class MoveToParentEditPolicy
    extends AbstractEditPolicy
{

    public MoveToParentEditPolicy()
    {
    	// empty constructor
    }

    public Command getCommand(Request request)
    {
        if ("move".equals(request.getType()))
        {
        	return getMoveChildrenCommand(request);
        }
        // Other request types get null, so this policy contributes nothing to them.
        return null;
    }

    public Command getMoveChildrenCommand(Request request)
    {
    	EditPart parent = getHost().getParent();
    	
    	if (parent != null)
		{
			// The request type is switched only for the parent's call and is set back to move
			// before returning.
			request.setType("move children");
			Command command = parent.getCommand(request);
			request.setType("move");
			return command;
    	}
    	return UnexecutableCommand.INSTANCE;
    }

}
