/*
 * Turns a direct edit on a resource link into a rename command and shows the typed text in the
 * host's label while editing. The command takes the cell editor's current value as the new name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ResourceLinkDirectEditPolicy extends LorsatorDirectEditPolicy {

	
	
	@Override
	public Command getDirectEditCommand(DirectEditRequest request) {
		
		EditPart host = getHost();
		if (host == null) {
			return null;
		}

		// The host's model must be a ResourceLinkEditModel or this cast fails; a missing host or
		// model yields no command.
		ResourceLinkEditModel model = (ResourceLinkEditModel) host.getModel();
		if (model == null) {
			return null; 
		}
		
		RenameResourceLinkCommand command = new RenameResourceLinkCommand();
		command.setLinkModel(model);
		command.setNewName((String) request.getCellEditor().getValue());
		return command;

	}

	@Override
	public void showCurrentEditValue(DirectEditRequest request) {

		String value = (String) request.getCellEditor().getValue();
		// The host figure must be a Label, whose text is overwritten with the editor's value on
		// each update.
		Label host = (Label) getHostFigure();
		host.setText(value);
	}
	

}
