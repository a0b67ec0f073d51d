/*
 * Builds a collaboration use edit model with the status Collaboration. It creates the instance
 * itself instead of calling the parent, so any later setup added to the parent builder would not
 * apply here.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationUseCollaborationEditModelBuilder extends CollaborationUseEditModelBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CollaborationUseEditModel collaborationUseViewElement = EditmodelFactory.INSTANCE.createCollaborationUse();
		 
		 collaborationUseViewElement.setStatus("Collaboration");
		 
		 return collaborationUseViewElement;
	 }
}
