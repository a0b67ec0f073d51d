/*
 * Creates a fresh collaboration edit model from the shared factory singleton each time a creation
 * tool asks for one.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CollaborationEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 return EditmodelFactory.INSTANCE.createCollaboration();
	 }
}
