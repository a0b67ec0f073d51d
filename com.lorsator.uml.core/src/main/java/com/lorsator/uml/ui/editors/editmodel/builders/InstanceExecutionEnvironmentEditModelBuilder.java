/*
 * Builds a new object-instance edit model through EditmodelFactory and gives it the status "Create
 * Execution Environment Instance"; the container passed in plays no part in the result.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceExecutionEnvironmentEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Create Execution Environment Instance");
		return iom;
	}
}
