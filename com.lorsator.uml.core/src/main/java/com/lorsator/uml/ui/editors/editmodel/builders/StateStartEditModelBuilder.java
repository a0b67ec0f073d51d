/*
 * Creates state start nodes. When the target model is itself a StateStartEditModel, createCommand
 * returns a CreateElementCommand labelled from UMLResources; any other target gets
 * ElementToolBuilder's command instead.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class StateStartEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createStateStart();
	}

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel model) {
		// Targets that are state start models, subclasses included, get the dedicated command;
		// every other model falls through to the inherited command below.
		if(model instanceof StateStartEditModel) {
			CreateElementCommand command = new CreateElementCommand(request, model);
			command.setLabel(UMLResources.getString(247));
			return command;
		}
		return super.createCommand(request, model);
	}

}
