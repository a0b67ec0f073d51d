/*
 * Builds palette support for activity parameter wires: the tool is offered only for activity
 * schemas, the model comes from the edit-model factory, and creation runs through a wire creation
 * command labelled from a resource string. A command is returned only when the container is an
 * activity or an activity parameter.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.WireCreationCommand2;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class ActivityParameterWireEditModelBuilder extends ElementToolBuilder {

	@Override
	public boolean isSchemaSupported(SchemaEditModel schema) {
		boolean result = false;
		if(schema instanceof ActivityActivityEditModel) {
			result = true;
		}
		return result;
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		return EditmodelFactory.INSTANCE.createActivityParameterWire();
	}

    @Override
    public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel container) {
        WireCreationCommand2 command = null;
        // Any other container leaves command null, so the request gets no command.
        if(container instanceof ActivityActivityEditModel || container instanceof ActivityParameterEditModel) {
        	command = new WireCreationCommand2(request, container);
			command.setLabel(UMLResources.getString(247));
        }
        return command;
    }
}
