/*
 * Creates a fresh collaboration instance edit model from the factory; the collaboration object
 * builder returns the same kind of model.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationInstanceEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 return EditmodelFactory.INSTANCE.createCollaborationInstance();
	 }
}
