/*
 * Builds a new output pin edit model for a diagram tool, taking it straight from the shared edit
 * model factory with no further setup.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class OutputPinEditModelBuilder extends ElementToolBuilder {

	public OutputPinEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return EditmodelFactory.INSTANCE.createOutputPin();
	}
}
