/*
 * Edit policy that answers only show-compartment requests, producing a
 * CompartmentVisibilityCommand for its host edit part. Every other request yields null, so this
 * policy contributes no command for it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class SelectionEditPolicy extends AbstractEditPolicy
{

	/**  
	 * @see AbstractEditPolicy#getCommand(Request)
	 */
	public Command getCommand(final Request request)
	{
	   
		// Builds a command only for requests that understandsRequest accepts.
		if (!understandsRequest(request)) {
			return null;
		}
		// Builds a new command on each call, bound to the host and the request.
		return new CompartmentVisibilityCommand(getHost(), request);
	}

	/**
	 * @see EditPolicy#understandsRequest(Request)
	 */
	public boolean understandsRequest(Request req)
	{
		
		// The constant is on the left of equals, so a request with a null type is simply refused.
		if (SelectionRequestConstants.SHOW_COMPARTMENT_REQUEST.equals(
				req.getType())) {
			return true;
		}
		return false;
	}

}
