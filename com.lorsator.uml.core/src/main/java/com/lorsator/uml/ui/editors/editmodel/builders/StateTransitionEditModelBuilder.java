/*
 * Creates state transition wires that start locked, with a preferred size of 2 by 1 and Manhattan
 * routing, all set before the wire is returned.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Dimension;

public class StateTransitionEditModelBuilder extends WireToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		StateTransitionEditModel stateTransition = EditmodelFactory.INSTANCE.createStateTransition();
		stateTransition.setLocked(true);
		stateTransition.setPreferredSize(new Dimension(2, 1));
		// Manhattan routing is fixed here rather than read from preferences, unlike the
		// realization builder.
		stateTransition.setRouterType(RouterType.MANHATTAN_LITERAL);
		return stateTransition;
	}

}
