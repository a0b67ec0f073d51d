/*
 * A layout policy that turns constraint changes into ResizeCommand2 commands and create requests
 * into WireCreationCommand commands, each given the requested bounds.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class RectangleLayoutEditPolicy extends DiagramLayoutEditPolicy {

	@Override
	public Command createChangeConstraintCommand(EditPart child, Object constraint) {
		ResizeCommand2 cmd = new ResizeCommand2();
		cmd.initialize((GraphicalEditPart)child);
		cmd.setBounds((Rectangle)constraint);
		return cmd;
	}

	// A Command to be executed when a child should be created.
	@Override
	public Command getCreateCommand(CreateRequest request) {

		WireCreationCommand cmd = new WireCreationCommand(request, (GraphicalEditPart)getHost());

		// The constraint for the request is cast to Rectangle, so getConstraintFor must return one
		// here. The command label is fetched by message number from UMLResources.
		Rectangle r = (Rectangle)getConstraintFor(request);		
		cmd.setBounds(r);
		cmd.setLabel(UMLResources.getMessage(247));
		return cmd;
	}

}
