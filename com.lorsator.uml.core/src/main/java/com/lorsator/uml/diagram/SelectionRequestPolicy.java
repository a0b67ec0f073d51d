/*
 * Edit policy that handles only change-font requests, answering each with a SelectionStyleCommand
 * on the host part; for every other request getCommand returns null, which GEF treats as no
 * contribution.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class SelectionRequestPolicy extends AbstractEditPolicy {
    
	@Override
	public Command getCommand(Request request) {
		if (understandsRequest(request)) {
			return new SelectionStyleCommand (getHost(), request);
		}
		return null;
	}
	
	@Override
	public boolean understandsRequest(Request request) {
		if (SelectionRequestConstants.CHANGE_FONT_REQUEST.equals(request.getType())) {
			return true;
		}
		return false;
	}
}
