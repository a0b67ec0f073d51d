/*
 * Tool builder that ignores the container and returns a new activity-parameter model from the
 * shared EditmodelFactory instance.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ActivityParameterEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		return EditmodelFactory.INSTANCE.createActivityParameter();
	}
}
