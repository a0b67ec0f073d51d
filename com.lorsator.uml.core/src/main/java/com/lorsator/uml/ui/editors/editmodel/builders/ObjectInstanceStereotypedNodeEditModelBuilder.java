/*
 * Supplies a diagram tool with a new object instance edit model that stands for a stereotyped node
 * instance.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class ObjectInstanceStereotypedNodeEditModelBuilder extends ObjectInstanceEditModelBuilder {

	public ObjectInstanceStereotypedNodeEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		ObjectInstanceEditModel objectInstance = EditmodelFactory.INSTANCE.createObjectInstance();
		// The status string is all that tells this instance apart from what the other object
		// instance builders return.
		objectInstance.setStatus("Stereotyped Node Instance");
		return objectInstance;
	}
}
