/*
 * Builds an instance edit model with its selector set to Class and a localized status label taken
 * from UML resources.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

public class InstanceEditModelBuilderClass extends ElementToolBuilder {

	/**
	 * The label is looked up once, when the builder object is constructed, and is reused as the
	 * status of each instance it creates.
	 */
	private String label = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newClass");
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel p_source) {

		InstanceEditModel instance = EditmodelFactory.INSTANCE.createInstance();

		// The selector is a fixed string, while the status comes from the resource lookup.
		instance.setSelector("Class");
		instance.setStatus(label);

		return instance;
	}
}
