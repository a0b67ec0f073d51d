/*
 * Creates object flow connections for the wire tool. A new object flow from the factory is locked,
 * given a fixed preferred size and set to the Manhattan router before it is returned.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Dimension;

public class ObjectFlowEditModelBuilder extends WireToolBuilder
{


	/**
	 * Creates a ObjectFlow edit model
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel elem)
	{
		ObjectFlowEditModel wire = EditmodelFactory.INSTANCE.createObjectFlow();
		wire.setLocked(true);
		wire.setPreferredSize(new Dimension(2, 1));
		wire.setRouterType(RouterType.MANHATTAN_LITERAL);
		return wire;
	}


}
