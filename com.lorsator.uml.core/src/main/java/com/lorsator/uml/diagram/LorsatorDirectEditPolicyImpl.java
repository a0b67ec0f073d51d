package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class LorsatorDirectEditPolicyImpl extends LorsatorDirectEditPolicy {

	/**
	 * Returns no command when the host or its model is missing. The edited text is applied as a
	 * stereotype to the label's parent, not to the label itself.
	 */
	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		if(host == null) {
			return null;
		}
		LabelObjectEditModel lm = (LabelObjectEditModel) host.getModel();		
		if(lm == null) {
			return null;
		}
		
		String newName = (String) request.getCellEditor().getValue();
		
		SetStereotypeCommand cmd = new SetStereotypeCommand();		
		cmd.setTarget(lm.getParent());
		cmd.setValue(newName);		
		return cmd;		
	}

	public void showCurrentEditValue(DirectEditRequest request)
	{
	}
	
}
