/*
 * Creates a fresh component edit model through the shared factory singleton whenever the tool asks
 * for one.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentEditModelBuilder extends ElementToolBuilder 
{
	 @Override
	 public GraphicalEditModel createModel(GraphicalEditModel eViewElement)
	 {
		 return EditmodelFactory.INSTANCE.createComponent();
	 }
}
