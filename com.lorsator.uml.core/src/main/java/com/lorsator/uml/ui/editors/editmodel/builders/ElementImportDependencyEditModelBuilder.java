/*
 * Builds a dependency through the parent dependency builder and sets only its title to
 * "ElementImport", so the status stays as the parent left it.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ElementImportDependencyEditModelBuilder extends DependencyEditModelBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		DependencyEditModel emodel = (DependencyEditModel)super.createModel(targetModel);
		emodel.setTitle("ElementImport");
		return emodel;
	}
}
