/*
 * Configures the transition wire tool. It narrows the inherited source and target checks so that
 * central buffer and data store models can be neither end of a transition. It creates locked
 * transition models with Manhattan routing.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Dimension;

public class TransitionEditModelBuilder extends WireToolBuilder {
	@Override
	public boolean isValidSource(GraphicalEditModel model) {
		// A rejection by the inherited check wins first; only after it passes are buffer and data
		// store sources excluded.
		if (!super.isValidSource(model))
			return false;
		else if (model instanceof CentralBufferEditModel || model instanceof DataStoreEditModel)
			return false;
		return true; 
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (!super.canConnect(source, target))
			return false;
		else if (target instanceof CentralBufferEditModel || target instanceof DataStoreEditModel)
			return false;
		return true; 
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		// Each call returns a new model and never reads the argument; the preferred size and
		// router type are the same for every transition.
		TransitionEditModel associationEditModel = EditmodelFactory.INSTANCE.createTransition();
		associationEditModel.setLocked(true);
		associationEditModel.setPreferredSize(new Dimension(2,1));
		associationEditModel.setRouterType(RouterType.MANHATTAN_LITERAL);
		return associationEditModel;
	}

}
