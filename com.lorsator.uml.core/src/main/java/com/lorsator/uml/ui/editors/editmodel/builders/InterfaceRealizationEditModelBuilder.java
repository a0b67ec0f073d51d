/*
 * Configures the interface realization tool on top of the generalization builder. It narrows the
 * inherited source check for classes, creates a locked realization wire routed by the inheritance
 * preference, and replaces the inherited connection check with its own.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;

public class InterfaceRealizationEditModelBuilder extends GeneralizationEditModelBuilder {

	@Override
	public boolean isValidSource(GraphicalEditModel model) {
		if (!super.isValidSource(model)) {
			return false;
		}

		// After the inherited check, a class source must also report isVisible2(); any other
		// source that passed the inherited check is accepted.
		if (model instanceof ClassEditModel) {
			return ((SchemaEditModel) model).isVisible2();
		} else {
			return true;
		}
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		InterfaceRealizationEditModel model = EditmodelFactory.eINSTANCE
							.createInterfaceRealization();
		model.setLocked(true);
		model.setRouterType(UMLPreferences.getRouterInheritance());
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		model.setStatus("Interface Realization");
		return model;
	}

	@Override
	public boolean canConnect(GraphicalEditModel source,
					GraphicalEditModel target) {
		// The only rejection is a target whose isVisible() is true; otherwise both branches return
		// true, whatever the source and target types.
		if (target.isVisible()) {
			return false;

		} else {
			if (source instanceof ClassifierEditModel
							&& target instanceof InterfaceEditModel) {
				return true;
			} else {
				return true;
			}
		}
	}
}
