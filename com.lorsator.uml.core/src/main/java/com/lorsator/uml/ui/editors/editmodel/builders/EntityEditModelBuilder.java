/*
 * Element tool that creates an entity edit model from the robustness factory rather than the main
 * edit-model factory.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class EntityEditModelBuilder extends ElementToolBuilder
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		return RobustnessFactory.INSTANCE.createEntityEditModel();
	}
}
