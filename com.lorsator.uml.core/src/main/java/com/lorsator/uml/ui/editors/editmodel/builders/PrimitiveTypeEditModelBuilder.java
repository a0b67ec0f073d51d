/*
 * Builds a new primitive type edit model for a diagram tool, straight from the shared factory with
 * no further setup.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PrimitiveTypeEditModelBuilder extends ElementToolBuilder {

	public PrimitiveTypeEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return EditmodelFactory.INSTANCE.createPrimitiveType();
	}
}
