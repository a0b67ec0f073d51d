/*
 * Creation tool logic for value pin wires. It decides which diagram elements may receive one,
 * builds the wire creation command for such a target, and makes the new wire model. The supported
 * targets are activities, signal outs, structured activities and value pins, tested alike in
 * isSchemaSupported and createCommand, and the model carries the status "ValuePin".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class ValuePinWireEditModelBuilder extends ElementToolBuilder {

	public ValuePinWireEditModelBuilder() {
		super();
	}

	/**
	 * Returns null unless the target is an activity, signal out, structured activity or value pin;
	 * null means no command for that target.
	 */
	@Override
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel targetEditModel) {
		WireCreationCommand2 command = null;
		// Unlike the output pin builder, this list takes signal outs in place of accept events;
		// any other target, or null, leaves the command null.
		if (targetEditModel instanceof ActivityEditModel ||
			targetEditModel instanceof SignalOutEditModel ||
			targetEditModel instanceof StructuredActivityEditModel ||
			targetEditModel instanceof ValuePinEditModel) {

			command = new WireCreationCommand2(request, targetEditModel);
			// Label resource 247 is shared with the output pin wire builder, so both commands
			// carry the same text.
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
		if (schemaEditModel instanceof ActivityEditModel ||
			schemaEditModel instanceof SignalOutEditModel ||
			schemaEditModel instanceof StructuredActivityEditModel ||
			schemaEditModel instanceof ValuePinEditModel) {

			return true;
		}
		return false;
	}

	/**
	 * A new wire is made on each call, whatever the parent, and it always gets the same status.
	 */
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		// Status "ValuePin" distinguishes this wire from those made by the other pin wire
		// builders.
		PinWireEditModel pinWire = EditmodelFactory.INSTANCE.createPinWire();
		pinWire.setStatus("ValuePin");
		return pinWire;
	}
}
