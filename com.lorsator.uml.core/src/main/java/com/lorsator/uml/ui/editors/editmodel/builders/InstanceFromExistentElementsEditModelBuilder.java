/*
 * Produces a new object-instance edit model via EditmodelFactory whose status is "Existent
 * Elements Instance"; the container argument is never consulted, so each call yields an
 * identically configured model.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceFromExistentElementsEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Existent Elements Instance");
		return iom;
	}
}
