/*
 * Supplies a diagram tool with a new owned attribute edit model that stands for an interface part.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class PartInterfaceEditModelBuilder extends OwnedAttributeEditModelBuilder {

	public PartInterfaceEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Made by the factory rather than by super.createModel, so the status set next is the only
		// difference from a plain owned attribute.
		OwnedAttributeEditModel part = EditmodelFactory.INSTANCE.createOwnedAttribute();
		part.setStatus("Interface Part");
		return part;
	}
}
