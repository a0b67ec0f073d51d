/*
 * Builds realization connectors under GeneralizationEditModelBuilder, but constructs the model
 * directly instead of calling super, so any setup done in the parent's createModel is not applied
 * here.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.pelteno.diagrams.AnchorType;

public class RealizationEditModelBuilder extends GeneralizationEditModelBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		RealizationEditModel realization = EditmodelFactory.INSTANCE.createRealization();
		realization.setLocked(true);
		// The router type is read from the inheritance router preference each time a realization
		// is created.
		realization.setRouterType(UMLPreferences.getRouterInheritance());
		realization.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		realization.setStatus("Realization");
		return realization;
	}

}
