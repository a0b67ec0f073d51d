/*
 * Returns a collaboration instance edit model through the same factory call as the collaboration
 * instance builder, so both tools produce the same model type.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationObjectEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 return EditmodelFactory.INSTANCE.createCollaborationInstance();
	 }	 
}
