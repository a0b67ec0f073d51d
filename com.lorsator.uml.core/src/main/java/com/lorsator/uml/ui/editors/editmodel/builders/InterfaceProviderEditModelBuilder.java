/*
 * Provides the tool for provider wires that start on a class or enumeration. createCommand wraps
 * the creation request in a WireCreationCommand2 labelled from the resource table, createModel
 * builds the wire itself, and isSchemaSupported accepts only editable classes and enumerations
 * that report isVisible2().
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.gef.requests.CreateRequest;

public class InterfaceProviderEditModelBuilder extends ElementToolBuilder {

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request,
					GraphicalEditModel container) {
		// For any container other than a class or enumeration the method returns null, so no
		// creation command is offered.
		WireCreationCommand2 rtn = null;
		if (container instanceof ClassEditModel
						|| container instanceof EnumerationEditModel) {
			rtn = new WireCreationCommand2(request, container);
			// The label comes from the resource table by numeric key, rather than from a literal
			// string.
			rtn.setLabel(UMLResources.getString(247));
		}
		return rtn;
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		InterfaceProviderEditModel model = EditmodelFactory.eINSTANCE
							.createInterfaceProvider();
		// Manhattan routing and edge-fixed anchors are set directly here, and the wire is locked
		// on creation.
		model.setRouterType(RouterType.MANHATTAN_LITERAL);
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		model.setLocked(true);
		return model;
	}

	@Override
	public boolean isSchemaSupported(SchemaEditModel so) {
		// Anything other than a class or enumeration is refused; for those, the classifier must
		// not be read-only and must report isVisible2().
		if (!(so instanceof ClassEditModel)
						&& !(so instanceof EnumerationEditModel))
			return false;
		else
			return !((ClassifierEditModel) so).isReadOnly() && so.isVisible2();
	}
}
