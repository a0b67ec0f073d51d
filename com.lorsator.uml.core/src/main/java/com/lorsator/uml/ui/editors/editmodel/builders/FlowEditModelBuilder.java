/*
 * Builds a flow model: gets a FlowEditModel from the factory, sets its router type to manual,
 * passes true to d_, and returns it as the GraphicalEditModel.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.pelteno.diagrams.RouterType;

public class FlowEditModelBuilder extends WireToolBuilder {

	@Override
	public GraphicalEditModel a(GraphicalEditModel diagram) {
		FlowEditModel flow = EditmodelFactory.a.ad();
		flow.a (RouterType.MANUAL_LITERAL);
		flow.d_ (true);
		return flow;
	}
}
