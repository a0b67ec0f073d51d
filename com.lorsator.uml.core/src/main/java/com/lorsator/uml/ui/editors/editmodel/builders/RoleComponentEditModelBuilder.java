/*
 * Creates an owned attribute tagged with status "Component Role". It is built straight from
 * EditmodelFactory rather than through OwnedAttributeEditModelBuilder.createModel, so parent setup
 * is skipped.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class RoleComponentEditModelBuilder extends OwnedAttributeEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		OwnedAttributeEditModel attribute = EditmodelFactory.INSTANCE.createOwnedAttribute();
		attribute.setStatus("Component Role");		
		return attribute;
	}

}
