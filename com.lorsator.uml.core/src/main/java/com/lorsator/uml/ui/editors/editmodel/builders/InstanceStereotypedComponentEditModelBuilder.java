/*
 * Produces a fresh object-instance edit model from EditmodelFactory tagged "Create Stereotyped
 * Component Instance"; the container parameter plays no part, so each call gives the same
 * configuration on a new object.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceStereotypedComponentEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Create Stereotyped Component Instance");
		return iom;
	}
}
