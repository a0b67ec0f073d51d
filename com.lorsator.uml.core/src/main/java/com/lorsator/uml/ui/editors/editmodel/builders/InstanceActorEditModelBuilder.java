/*
 * Builds an object instance edit model for the actor instance tool, replacing the parent builder's
 * createModel without calling it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class InstanceActorEditModelBuilder extends ObjectInstanceEditModelBuilder {
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel source) {

		ObjectInstanceEditModel oiEditModel = EditmodelFactory.INSTANCE.createObjectInstance();

		// Only this status text sets it apart from the sibling instance builders; the source is
		// ignored.
		oiEditModel.setStatus("Create Actor Instance");
    	
		return oiEditModel;
	}
}
