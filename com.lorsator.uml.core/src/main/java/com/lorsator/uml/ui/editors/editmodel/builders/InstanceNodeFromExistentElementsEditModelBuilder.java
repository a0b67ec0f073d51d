/*
 * Builds an object-instance edit model via EditmodelFactory and sets its status to "Existent
 * Elements Instance Node"; the container argument is not read, so the model is the same whatever
 * diagram it targets.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceNodeFromExistentElementsEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Existent Elements Instance Node");
		return iom;
	}
}
