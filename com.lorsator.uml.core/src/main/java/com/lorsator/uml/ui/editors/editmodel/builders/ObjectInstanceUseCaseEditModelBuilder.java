/*
 * Supplies a diagram tool with a new object instance edit model that stands for a use case
 * instance.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class ObjectInstanceUseCaseEditModelBuilder extends ObjectInstanceEditModelBuilder {

	public ObjectInstanceUseCaseEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Built straight from the factory instead of through super.createModel, so its state is
		// the factory default plus the status set next.
		ObjectInstanceEditModel objectInstance = EditmodelFactory.INSTANCE.createObjectInstance();
		objectInstance.setStatus("Use Case Instance");
		return objectInstance;
	}
}
