/*
 * Supplies a diagram tool with a new owned attribute edit model for a part whose kind is not
 * specified.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class PartNotSpecifiedEditModelBuilder extends OwnedAttributeEditModelBuilder {

	public PartNotSpecifiedEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Made by the factory rather than by super.createModel; the status marks it as a simple
		// part.
		OwnedAttributeEditModel part = EditmodelFactory.INSTANCE.createOwnedAttribute();
		part.setStatus("Simple Part");
		return part;
	}
}
