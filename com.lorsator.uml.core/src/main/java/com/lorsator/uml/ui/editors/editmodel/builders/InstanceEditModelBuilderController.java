/*
 * Builds an instance edit model for the element tool and sets its selector to Controller; it sets
 * no status text and does not read the source argument.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

public class InstanceEditModelBuilderController extends ElementToolBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel p_source) {

		InstanceEditModel instance = EditmodelFactory.INSTANCE.createInstance();
		
		instance.setSelector("Controller");
		
		return instance;
	}
}
