/*
 * Builds an object-instance edit model through EditmodelFactory and marks it with the status
 * "Create Interface Instance"; nothing from the container argument is used, so the result is
 * always the same.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceInterfaceEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Create Interface Instance");
		return iom;
	}
}
