/*
 * Builds a connection edit model of the collaboration message type and locks it. The collaboration
 * message builder makes the same type but leaves it unlocked, so the lock flag is the only
 * difference between the two.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationAssociationEditModelBuilder extends WireToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 CollaborationMessageEditModel collaborationMessageViewElement = EditmodelFactory.INSTANCE.createCollaborationMessage();
		 collaborationMessageViewElement.setLocked(true);
		 
		 return collaborationMessageViewElement;
	 }
}
