/*
 * Creates a new object-instance edit model via EditmodelFactory and marks it "Create Stereotyped
 * Artifact Instance"; the container argument is never read, so every call produces an equivalent,
 * independently built model.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceStereotypedArtifactEditModelBuilder extends ObjectInstanceEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		ObjectInstanceEditModel iom = EditmodelFactory.eINSTANCE.createObjectInstance();
		iom.setStatus("Create Stereotyped Artifact Instance");
		return iom;
	}
}
