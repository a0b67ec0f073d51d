/*
 * Builds an unlocked collaboration message connection model from the factory. The collaboration
 * association builder produces the same type with setLocked(true), so the lock flag is what tells
 * them apart.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationMessageEditModelBuilder extends WireToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CollaborationMessageEditModel collaborationMessageViewElement = EditmodelFactory.INSTANCE.createCollaborationMessage();
		 
		 return collaborationMessageViewElement;
	 }
}
