/*
 * Creates a dependency edit model through the parent dependency builder and titles it
 * PackageImport.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class PackageImportDependencyEditModelBuilder extends DependencyEditModelBuilder {

	public PackageImportDependencyEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Reuses the parent's dependency model and only retitles it; the cast needs the parent to
		// return a DependencyEditModel.
		DependencyEditModel dependency = (DependencyEditModel) super.createModel(parentEditModel);
		dependency.setTitle("PackageImport");
		return dependency;
	}
}
