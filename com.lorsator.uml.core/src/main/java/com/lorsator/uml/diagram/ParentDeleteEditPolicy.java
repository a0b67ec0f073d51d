/*
 * Builds a part's delete command from its parent: a ModelDeleteCommand removes the host's model
 * from the parent's model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class ParentDeleteEditPolicy extends GroupEditPolicy{
	
	@Override
	public Command createDeleteCommand(GroupRequest deleteRequest) {	    
		// GET PARENT PART
		EditPart parentPart = getHost().getParent();
		// If there is no parent part, no parent model, or a parent model that is not a
		// GraphicalEditModel, the result is null and no delete is offered.
		if (parentPart == null)
			return null;
		
		// GET PARENT MODEL
		Object parent = parentPart.getModel();
		if (parent == null)
			return null;
		
		// ONLY A GRAPHICAL EDIT MODEL PARENT GETS A DELETE COMMAND
		if (parent instanceof GraphicalEditModel){
			ModelDeleteCommand c = new ModelDeleteCommand();
			c.setParent((GraphicalEditModel)parent);
			c.setModel((GraphicalEditModel)getHost().getModel());
			return c;
		}
		else
			return null;
	}
	
}
