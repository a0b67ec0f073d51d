/*
 * Creates an owned attribute tagged with status "Simple Role". It is built straight from
 * EditmodelFactory rather than through OwnedAttributeEditModelBuilder.createModel, so no parent
 * setup is applied.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class RoleNotSpecifiedEditModelBuilder extends OwnedAttributeEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		OwnedAttributeEditModel attribute = EditmodelFactory.INSTANCE.createOwnedAttribute();
		attribute.setStatus("Simple Role");
		return attribute;
	}

}
