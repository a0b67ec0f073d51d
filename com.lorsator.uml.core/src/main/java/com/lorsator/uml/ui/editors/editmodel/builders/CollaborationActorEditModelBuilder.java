/*
 * Builds collaboration actor edit models and their creation command. createModel returns a fresh
 * factory instance. createCommand gives a labelled CreateElementCommand only when the element is a
 * collaboration actor model, and delegates every other case to the parent builder.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class CollaborationActorEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 return EditmodelFactory.INSTANCE.createCollaborationActor();
	 }
	 
	 @Override
	 public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel viewElement) 
	 {
			CreateElementCommand command = null;
			
			// Null and any non-actor element fail this instanceof test and reach the inherited
			// command instead.
			if (viewElement instanceof CollaborationActorEditModel)
			{
					command = new CreateElementCommand(request, viewElement);	
			
					// The label uses the same resource key as the choice point builder.
					command.setLabel(UMLResources.getString(247));

					return command;
			}
			else
			{
				return super.createCommand(request, viewElement);
			}
	}	
}
