/*
 * Creation tool logic for output pin wires. It decides which diagram elements may receive one,
 * builds the wire creation command for such a target, and makes the new wire model.
 * isSchemaSupported and createCommand test the same four element types, and createModel marks the
 * wire with the status "OutputPin".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class OutputPinWireEditModelBuilder extends ElementToolBuilder {

	public OutputPinWireEditModelBuilder() {
		super();
	}

	/**
	 * Returns null unless the target is an activity, accept event, structured activity or output
	 * pin; null means no command for that target.
	 */
	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel targetEditModel) {
		WireCreationCommand2 command = null;
		// These four types are the whole rule; any other target, including null, gets no command,
		// since instanceof is false for null.
		if (targetEditModel instanceof ActivityEditModel ||
			targetEditModel instanceof AcceptEventEditModel ||
			targetEditModel instanceof StructuredActivityEditModel ||
			targetEditModel instanceof OutputPinEditModel) {

			command = new WireCreationCommand2(request, targetEditModel);
			// The label is resource string 247, the same one the value pin wire builder uses.
			command.setLabel(UMLResources.getString(247));
		}
		return command;
	}

	/**
	 * Must list the same types as createCommand, or the tool would be offered where no command can
	 * be built.
	 */
	@Override
	public boolean isSchemaSupported(SchemaEditModel schemaEditModel) {
		// A null schema fails every instanceof test and so is not supported.
		if (schemaEditModel instanceof ActivityEditModel ||
			schemaEditModel instanceof AcceptEventEditModel ||
			schemaEditModel instanceof StructuredActivityEditModel ||
			schemaEditModel instanceof OutputPinEditModel) {

			return true;
		}
		return false;
	}

	/**
	 * Every call returns a new wire with the same status, whatever the parent.
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Status "OutputPin" distinguishes this wire from those made by the other pin wire
		// builders.
		PinWireEditModel pinWire = EditmodelFactory.INSTANCE.createPinWire();
		pinWire.setStatus("OutputPin");
		return pinWire;
	}
}
