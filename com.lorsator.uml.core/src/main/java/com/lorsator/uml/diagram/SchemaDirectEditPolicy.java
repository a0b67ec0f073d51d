/*
 * Turns a finished direct edit on a schema element into a SchemaEditCommand carrying the cell
 * editor's text; no live feedback is shown during editing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class SchemaDirectEditPolicy extends LorsatorDirectEditPolicy {

	public void showCurrentEditValue(DirectEditRequest request) {
		// This is not used by this implementation
	}

	/**
	 * Returns null, meaning no command, when there is no host or the host has no model. The cell
	 * editor's value must be a String.
	 */
	public Command getDirectEditCommand(DirectEditRequest edit) {
		EditPart editPart = getHost();
		if (editPart == null)
			return null;

		SchemaEditModel sem = (SchemaEditModel) editPart.getModel();
		if (sem == null)
			return null;

		SchemaEditCommand cmd = new SchemaEditCommand();
		cmd.setModel(sem);
		cmd.initAction((String) edit.getCellEditor().getValue());
		return cmd;
	}

}
