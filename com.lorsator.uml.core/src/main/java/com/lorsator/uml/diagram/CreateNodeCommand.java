/*
 * Command that creates an element, with a tighter rule for nodes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class CreateNodeCommand extends CreateElementCommand3 {

	public CreateNodeCommand(CreateRequest request, GraphicalEditModel targetModel) {
		super(request, targetModel);
	}

	@Override
	public boolean canExecute() {
		// Builds the model once and caches it so its type can be checked.
		if (createdModel == null) {
			createdModel = this.createEditModel();
		}
		// A node may only be created directly on a diagram; any other element uses the inherited
		// check.
		if (createdModel instanceof NodeEditModel) {
			return targetModel instanceof DiagramEditModel;
		}
		else {
			return super.canExecute();
		}
	}

}
