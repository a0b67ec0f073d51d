/*
 * Supplies the wire tool's model for a node association. Each call returns a new node association
 * from the shared factory, unconfigured and ignoring the argument.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class NodeAssociationEditModelBuilder extends WireToolBuilder
{
	
	/**
	 * Creates a node association edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		return EditmodelFactory.INSTANCE.createNodeAssociation();
	}
}
