/*
 * Builds a collaboration use edit model whose status is Existent Elements Collaboration. That
 * status is one of the values that separate the tool variants sharing this model type.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationUseFromExistentElementsEditModelBuilder extends CollaborationUseEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CollaborationUseEditModel collaborationUseViewElement = EditmodelFactory.INSTANCE.createCollaborationUse();
		 
		 collaborationUseViewElement.setStatus("Existent Elements Collaboration");
		 
		 return collaborationUseViewElement;
	 }
}
