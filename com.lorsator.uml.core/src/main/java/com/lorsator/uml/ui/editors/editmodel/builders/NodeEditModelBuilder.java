/*
 * Returns a new node from the shared factory for the element tool, with no further setup and the
 * argument unused.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class NodeEditModelBuilder extends ElementToolBuilder
{
	
	/**
	 * Creates a node edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		return EditmodelFactory.INSTANCE.createNode();
	}
}
