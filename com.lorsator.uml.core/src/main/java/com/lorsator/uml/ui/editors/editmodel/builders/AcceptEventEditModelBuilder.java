/*
 * Tool builder that ignores the container and returns a new accept-event model from the shared
 * EditmodelFactory.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AcceptEventEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		return EditmodelFactory.INSTANCE.createAcceptEvent();
	}
}
