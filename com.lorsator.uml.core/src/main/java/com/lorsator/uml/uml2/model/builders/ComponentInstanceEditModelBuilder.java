/*
 * Tool builder that ignores the edit model passed in and, on each call, creates a new component
 * edit model from the shared factory with its status set to "Instance", returning that new object.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;

public class ComponentInstanceEditModelBuilder extends ElementToolBuilder {

    public ComponentInstanceEditModelBuilder() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder#createModel(com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel)
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		ComponentEditModel componentModel = EditmodelFactory.INSTANCE.createComponent();
		componentModel.setStatus("Instance");
		return componentModel;
	}
}
