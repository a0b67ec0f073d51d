/*
 * Lets a diagram tool create port wires on components, owned attributes and classes. createCommand
 * builds a wire creation command only for those three target kinds, and isSchemaSupported accepts
 * the same kinds but also consults isVisible2 on the schema. createModel supplies the wire edit
 * model, tagged with a port status.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class PortWireEditModelBuilder extends ElementToolBuilder {

	public PortWireEditModelBuilder() {
		super();
	}

	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel targetEditModel) {
		// Left null for any other target kind, which is what the caller then receives.
		WireCreationCommand2 command = null;
		if (targetEditModel instanceof ComponentEditModel ||
			targetEditModel instanceof OwnedAttributeEditModel ||
			targetEditModel instanceof ClassEditModel) {

			command = new WireCreationCommand2(request, targetEditModel);
			command.setLabel(UMLResources.getString(247));
		}
		return command;
	}

	@Override
	public boolean isSchemaSupported(SchemaEditModel schemaEditModel) {
		if (schemaEditModel instanceof ComponentEditModel ||
			schemaEditModel instanceof OwnedAttributeEditModel ||
			schemaEditModel instanceof ClassEditModel) {

			// For an accepted kind, support follows isVisible2, so a false result rejects the
			// schema even though its type matches.
			return schemaEditModel.isVisible2();
		}
		return false;
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		PortWireEditModel portWire = EditmodelFactory.INSTANCE.createPortWire();
		portWire.setStatus("Port");
		return portWire;
	}
}
