/*
 * Tool builder that ignores the container and returns a new boundary model from the shared
 * RobustnessFactory instance.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class BoundaryEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		return RobustnessFactory.INSTANCE.createBoundaryEditModel();
	}
}
