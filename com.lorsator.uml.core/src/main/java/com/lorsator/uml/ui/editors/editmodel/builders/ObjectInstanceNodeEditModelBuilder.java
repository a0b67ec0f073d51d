/*
 * Builds an object instance for nodes. It gets a new instance from the factory and sets the node
 * status, bypassing the parent builder's createModel and its generic status.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;

public class ObjectInstanceNodeEditModelBuilder extends ObjectInstanceEditModelBuilder 
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		ObjectInstanceEditModel shape = EditmodelFactory.INSTANCE.createObjectInstance();
		shape.setStatus("Node Instance");

        return shape;
	}
}
