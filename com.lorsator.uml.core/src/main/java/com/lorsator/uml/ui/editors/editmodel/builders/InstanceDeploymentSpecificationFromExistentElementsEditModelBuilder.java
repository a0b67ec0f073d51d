/*
 * Builds an object instance edit model for the deployment specification instance tool that draws
 * on existing elements, replacing the parent's createModel without calling it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceDeploymentSpecificationFromExistentElementsEditModelBuilder extends ObjectInstanceEditModelBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {

		ObjectInstanceEditModel oiEditModel = EditmodelFactory.INSTANCE.createObjectInstance();

		// The status text is the only setting applied; the source argument is ignored.
		oiEditModel.setStatus("Existent Elements Instance Deployment Specification");
    	
		return oiEditModel;
	}
}
