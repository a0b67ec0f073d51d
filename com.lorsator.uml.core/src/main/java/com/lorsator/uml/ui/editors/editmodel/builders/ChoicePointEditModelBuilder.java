/*
 * Builds choice point edit models and the command that places them on a diagram. createModel asks
 * the factory for a fresh instance. createCommand wraps only that model type in a labelled
 * creation command and hands anything else to the inherited behaviour.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class ChoicePointEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {		
		 return EditmodelFactory.INSTANCE.createChoicePoint();
	 }
	 
	 @Override
	 public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel viewElement) 
	 {
			CreateElementCommand command = null;
			
			// A null element fails instanceof, as does any other model type, so both fall through
			// to the parent's command.
			if (viewElement instanceof ChoicePointEditModel)
			{
					command = new CreateElementCommand(request, viewElement);	
			
					// The label is looked up in the resource bundle by numeric key; the
					// collaboration actor builder uses the same key.
					command.setLabel(UMLResources.getString(247));

					return command;
			}
			else
			{
				return super.createCommand(request, viewElement);
			}
		}
}
