package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDirectEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class CollaborationMessageDirectEditPolicy extends LorsatorDirectEditPolicy {

	/**
	 * Returns null, meaning no command, when there is no host or the host has no model. The
	 * message model is the label's parent, and the cell editor value must be a String.
	 */
	@Override
	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		if( host == null )
			return null;
		
		LabelObjectEditModel label	= (LabelObjectEditModel) host.getModel();
		if( label == null )
			return null;
		
		CollaborationMessageEditModel schema			= (CollaborationMessageEditModel) label.getParent();
		String newContent								= (String) request.getCellEditor().getValue();
		MessagePropertiesCommand propertiesCommand		= new MessagePropertiesCommand( schema );
		propertiesCommand.setEditModel( label );
		propertiesCommand.applyName( newContent );
		
		return propertiesCommand;
	}

	/**
	 * No live preview while typing; the new value shows only once the command runs.
	 */
	@Override
	public void showCurrentEditValue(DirectEditRequest request) {
		// no-op
	}
}
