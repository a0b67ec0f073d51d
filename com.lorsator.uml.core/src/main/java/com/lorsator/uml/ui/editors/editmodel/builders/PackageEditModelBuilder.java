/*
 * Builds a new package edit model for a diagram tool, straight from the shared factory with no
 * extra setup.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PackageEditModelBuilder extends ElementToolBuilder {

	public PackageEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		return EditmodelFactory.INSTANCE.createPackage();
	}
}
