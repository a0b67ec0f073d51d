/*
 * Supplies the palette tool for end nodes: it creates a fresh end edit model, and when the drop
 * target is itself an end node it builds a plain CreateElementCommand instead of the inherited
 * command.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class EndEditModelBuilder extends ElementToolBuilder
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		return EditmodelFactory.INSTANCE.createEnd();
	}

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel targetModel)
	{
		AbstractDiagramCommand command = null;
		// When dropping onto an end node, a CreateElementCommand is used. Any other target falls
		// through to the ElementToolBuilder default, which builds a CreateElementCommand3.
		if (targetModel instanceof EndEditModel)
		{
			CreateElementCommand createCommand = new CreateElementCommand(request, targetModel);
			createCommand.setLabel(UMLResources.getString(247));
			command = createCommand;
		}
		else
			command = super.createCommand(request, targetModel);
		
		return command;
	}
}
