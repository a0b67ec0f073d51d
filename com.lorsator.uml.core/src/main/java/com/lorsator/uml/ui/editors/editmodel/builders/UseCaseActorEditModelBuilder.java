/*
 * Creates use case actor models. For creation requests whose model is an actor, it builds a
 * labelled element command; otherwise it defers to the inherited command.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class UseCaseActorEditModelBuilder extends ElementToolBuilder {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createUseCaseActor();
	}

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel model) {
		final CreateElementCommand result = null;
		if (model instanceof UseCaseActorEditModel) {
			// The command label is looked up in UMLResources by numeric key, so changing its text
			// means changing the resource, not this code.
			CreateElementCommand result2 = new CreateElementCommand(request, model);
			result2.setLabel(UMLResources.getString(247));
			return result2;
		}
		return super.createCommand(request, model);
	}

}
