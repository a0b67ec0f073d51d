/*
 * Creates required-interface connectors that may only start from classifier models. createCommand
 * builds a WireCreationCommand2 only for a ClassifierEditModel target. isSchemaSupported admits
 * only classifiers that are writable and visible. createModel returns a locked wire with Manhattan
 * routing and anchors fixed at the figure edge.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.requests.CreateRequest;

public class RequiredInterfaceEditModelBuilder extends ElementToolBuilder {

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel model) {
		// Stays null for non-classifier targets; this override never falls back to
		// super.createCommand.
		WireCreationCommand2 command = null;
		if(model instanceof ClassifierEditModel) {
			command = new WireCreationCommand2(request, model);
			command.setLabel(UMLResources.getString(247));
		}
		return command;
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel model) {
		RequiredInterfaceEditModel result = EditmodelFactory.INSTANCE.createRequiredInterface();
		result.setRouterType(RouterType.MANHATTAN_LITERAL);
		result.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		result.setLocked(true);
		return result;
	}

	@Override
	public boolean isSchemaSupported(SchemaEditModel model) {
		// Non-classifier schemas are refused before the cast below, which would otherwise throw
		// ClassCastException.
		if(!(model instanceof ClassifierEditModel)) {
			return false;
		}
		// Both conditions must hold: a read-only classifier or a hidden one yields false.
		if(!((ClassifierEditModel) model).isReadOnly() && model.isVisible2()) {
			return true;
		}
		return false;
	}

}
