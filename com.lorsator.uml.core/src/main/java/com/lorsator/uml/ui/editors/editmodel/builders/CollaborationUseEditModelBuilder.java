/*
 * Creates a collaboration use edit model with no status set. Three subclasses override createModel
 * to build their own instance and each assigns a distinct status string.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationUseEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CollaborationUseEditModel collaborationUseViewElement = EditmodelFactory.INSTANCE.createCollaborationUse();
		 
		 return collaborationUseViewElement;
	 }
}
