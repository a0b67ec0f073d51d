/*
 * Takes the model from the use case builder and sets its status to Collaboration use. The cast
 * throws ClassCastException if that builder ever returns anything other than a UseCaseEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

public class CollaborationUseTaggedEditModelBuilder extends UseCaseEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 UseCaseEditModel collaborationUseViewElement = (UseCaseEditModel)super.createModel(eViewElement);
		 
		 collaborationUseViewElement.setStatus("Collaboration use");
		 
		 return collaborationUseViewElement;
	 }
}
