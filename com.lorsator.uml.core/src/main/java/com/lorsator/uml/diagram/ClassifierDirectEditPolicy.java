/*
 * Turns a finished direct edit into a SchemaEditCommand: the host edit part's model, taken as a
 * ClassifierEditModel, is set on the command along with the cell editor's value, and a missing
 * host or model yields null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class ClassifierDirectEditPolicy extends LorsatorDirectEditPolicy {

    public Command getDirectEditCommand(DirectEditRequest request) {
    	EditPart ep = getHost();
		if (ep == null)
			return null;

		ClassifierEditModel clm = (ClassifierEditModel) ep.getModel();
		if (clm == null) 
			return null;
		
		SchemaEditCommand cmd = new SchemaEditCommand();
		cmd.setModel(clm);
		cmd.initAction((String) request.getCellEditor().getValue());
		return cmd;
    }

    public void showCurrentEditValue(DirectEditRequest request) {
    }

}
