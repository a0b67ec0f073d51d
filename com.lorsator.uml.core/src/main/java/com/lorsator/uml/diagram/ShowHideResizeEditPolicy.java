/*
 * Edit policy that turns two request types into commands. A "size.change" request becomes a
 * ResizeEditPartCommand carrying a width and height. A "show.hide.compartement" request becomes a
 * ShowHideCompartmentCommand carrying an operation and a show flag. Both commands take the
 * request's nextEditPart and progress monitor. understandsRequest accepts the same two types, and
 * every other type goes to AbstractEditPolicy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.requests.ResizeGroupRequest;
import com.lorsator.uml.standard.requests.ShowHideCompartementRequest;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class ShowHideResizeEditPolicy extends AbstractEditPolicy
{

	@Override
	public Command getCommand(Request r)
	{
		// The request class is chosen by its type string alone, so a request with a matching type
		// but a different class throws ClassCastException.
		if ("size.change".equals(r.getType()))
			return createResizeCommand((ResizeGroupRequest) r);
		else
			if ("show.hide.compartement".equals(r.getType()))
				return createShowHideCommand((ShowHideCompartementRequest) r);
		return super.getCommand(r);
	}

	public ShowHideCompartmentCommand createShowHideCommand(ShowHideCompartementRequest r)
	{
		return new ShowHideCompartmentCommand(r.nextEditPart(), r.getProgressMonitor(), r.getOperation(), r.getShow());
	}

	public Command createResizeCommand(ResizeGroupRequest r)
	{
		return new ResizeEditPartCommand(r.nextEditPart(), r.getProgressMonitor(), r.getWidth(), r.getHeight());
	}

	@Override
	public boolean understandsRequest(Request req)
	{
		if ("size.change".equals(req.getType()) || "show.hide.compartement".equals(req.getType()))
		{
			return true;
		} else
		{
			return super.understandsRequest(req);
		}
	}
}
