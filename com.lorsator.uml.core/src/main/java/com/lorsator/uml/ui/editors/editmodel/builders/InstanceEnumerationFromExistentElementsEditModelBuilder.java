/*
 * Builds a fresh object-instance edit model from EditmodelFactory and tags it with the status
 * "Existent Elements Instance Enumeration"; the container argument is ignored, so every call gives
 * the same result.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceEnumerationFromExistentElementsEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Existent Elements Instance Enumeration");
		return iom;
	}
}
