/*
 * Creates a fresh object-instance edit model from EditmodelFactory and sets its status to
 * "Existent Elements Instance Use Case"; the container argument is never read, so each call yields
 * an identically configured model.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceUseCaseFromExistentElementsEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Existent Elements Instance Use Case");
		return iom;
	}
}
