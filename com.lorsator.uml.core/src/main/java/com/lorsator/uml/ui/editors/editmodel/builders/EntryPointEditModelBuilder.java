/*
 * Element tool that creates an entry point edit model from the shared factory and keeps every
 * inherited creation rule.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class EntryPointEditModelBuilder extends ElementToolBuilder
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		return EditmodelFactory.INSTANCE.createEntryPoint();
	}
}
