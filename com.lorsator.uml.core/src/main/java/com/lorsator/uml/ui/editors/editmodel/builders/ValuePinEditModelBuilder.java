/*
 * Builds a new value pin edit model from the shared factory on each call, without reading the
 * argument.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ValuePinEditModelBuilder extends ElementToolBuilder {
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		return EditmodelFactory.INSTANCE.createValuePin();
	}

}
