/*
 * Layout edit policy for a container figure: it turns create requests into element creation
 * commands at the requested bounds and gives interface children their own edit policy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class ContainerLayoutPolicy extends DiagramLayoutEditPolicy {
	
	public Command getCreateCommand(CreateRequest request) {
		// The element is created in the host's edit model; the bounds come from getConstraintFor
		// cast to Rectangle, and the command label is read from the resource strings by key 247.
		CreateElementCommand2 command = 
			new CreateElementCommand2(request, (GraphicalEditModel) getHost().getModel());
		command.setBounds( (Rectangle) getConstraintFor(request) );
		command.setLabel(UMLResources.getString(247));
		return command;
	}	

	/**
	 * InterfaceEditPart2 children get DefaultStructuralItem; all other children keep the inherited
	 * policy.
	 */
	public EditPolicy createChildEditPolicy(EditPart child) {	
		if (child instanceof InterfaceEditPart2) {
			return new DefaultStructuralItem();
		}
		return super.createChildEditPolicy(child);
	}
}
