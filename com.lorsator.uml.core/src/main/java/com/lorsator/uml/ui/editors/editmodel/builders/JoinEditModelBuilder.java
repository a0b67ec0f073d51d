/*
 * Supplies the element tool's join model. Each call returns a new join from the shared factory
 * with nothing else set, and the argument is not used.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class JoinEditModelBuilder extends ElementToolBuilder
{

	/**
	 * Creates a join edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		return EditmodelFactory.INSTANCE.createJoin();
	}
}
