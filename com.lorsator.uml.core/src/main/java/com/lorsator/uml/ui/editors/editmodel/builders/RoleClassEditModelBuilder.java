/*
 * Creates an owned attribute tagged with status "Class Role". The attribute comes directly from
 * EditmodelFactory, bypassing OwnedAttributeEditModelBuilder.createModel, so no parent setup is
 * applied.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class RoleClassEditModelBuilder extends OwnedAttributeEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		OwnedAttributeEditModel attribute = EditmodelFactory.INSTANCE.createOwnedAttribute();
		attribute.setStatus("Class Role");
		return attribute;
	}

}
