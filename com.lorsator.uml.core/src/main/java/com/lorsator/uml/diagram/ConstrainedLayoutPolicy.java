/*
 * A layout edit policy in which only adding a child yields a command, one that attaches the
 * child's model to the host's model. The constraint, create, delete-dependant and
 * change-constraint hooks all return null, so those requests get no command.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class ConstrainedLayoutPolicy extends ConstrainedLayoutEditPolicy{

	public Object getConstraintFor(Point point) {
		return null;
	}
	public Object getConstraintFor(Rectangle rectangle) {
		return null;
	}
	public Command getCreateCommand(CreateRequest request) {
		return null;
	}
	public Command getDeleteDependantCommand(Request request) {
		return null;
	}
	public Command createAddCommand(EditPart child, Object constraint) {
		 // A new command is built for each add request, with the child's model passed first and
		 // the host's model second.
		 InterfaceConnectCommand command = new InterfaceConnectCommand();
		 command.attachInterfaces(child.getModel(),getHost().getModel());
		 return command;
	}
	public Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		return null;
	}
	
}
