/*
 * Creates an owned attribute tagged with status "Existent Elements Role". The attribute is made
 * directly by EditmodelFactory without calling OwnedAttributeEditModelBuilder.createModel, so no
 * parent setup is applied.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

public class RoleFromExistentElementsEditModelBuilder extends OwnedAttributeEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		OwnedAttributeEditModel attribute = EditmodelFactory.INSTANCE.createOwnedAttribute();
		attribute.setStatus("Existent Elements Role");
		return attribute;
	}

}
