/*
 * Creates start nodes. When the target model is itself a StartEditModel, createCommand returns a
 * CreateElementCommand labelled from UMLResources; any other target gets ElementToolBuilder's
 * command.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class StartEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createStart();
	}

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel model) {
		// Targets that are start models, subclasses included, get the dedicated command; every
		// other model takes the inherited path below.
		if(model instanceof StartEditModel) {
			CreateElementCommand command = new CreateElementCommand(request, model);
			command.setLabel(UMLResources.getString(247));
			return command;
		}
		return super.createCommand(request, model);
	}

}
