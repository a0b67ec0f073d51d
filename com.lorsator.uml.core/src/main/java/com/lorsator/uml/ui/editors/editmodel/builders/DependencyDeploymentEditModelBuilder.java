/*
 * Builds a dependency through the parent dependency builder, which sets its router, fixed edge
 * anchoring and lock, then gives it the title and status "Deployment".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class DependencyDeploymentEditModelBuilder extends DependencyEditModelBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		DependencyEditModel emodel = (DependencyEditModel)super.createModel(targetModel);
		emodel.setTitle("Deployment");
		emodel.setStatus("Deployment");
		return emodel;
	}
}
