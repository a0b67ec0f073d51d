/*
 * Creates a component edit model through the parent component builder and relabels it as a part by
 * its status.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PartEditModelBuilder extends ComponentEditModelBuilder {

	public PartEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// The cast needs the parent builder to return a ComponentEditModel.
		ComponentEditModel part = (ComponentEditModel) super.createModel(parentEditModel);
		part.setStatus("Part");
		return part;
	}
}
