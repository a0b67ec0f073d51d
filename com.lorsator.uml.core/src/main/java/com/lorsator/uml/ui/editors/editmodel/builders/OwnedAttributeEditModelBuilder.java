/*
 * Builds a plain owned attribute edit model from the shared factory; the part builders extend this
 * class and tag a fresh one with a status.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class OwnedAttributeEditModelBuilder extends ElementToolBuilder {

	public OwnedAttributeEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return EditmodelFactory.INSTANCE.createOwnedAttribute();
	}
}
