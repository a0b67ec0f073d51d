/*
 * Edit policy for the diagram root that turns native drop requests into a resource-drop command,
 * built by the host model's domain factory, and claims zoom requests for its host. Other request
 * types fall through to the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorRootComponentEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class NativeDropEditPolicy2
        extends LorsatorRootComponentEditPolicy {

    /**
     * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
     */
    @Override
    public Command getCommand(Request req) {
        // Request types are compared by string value; any request carrying this type is cast to
        // NativeDropRequest.
        if ("$Native Drop Request".equals(req.getType()))
            return getDropCommand((NativeDropRequest) req);

        return super.getCommand(req);
    }

    /**
     * @see org.eclipse.gef.EditPart#getTargetEditPart(org.eclipse.gef.Request)
     */
    @Override
    public EditPart getTargetEditPart(Request request) {
        // Drop and zoom requests are answered by the host itself, so neither goes to a child edit
        // part.
        if ("$Native Drop Request".equals(request.getType()))
            return getHost();
        if ("selection.zoom".equals(request.getType()))
            return getHost();

        return super.getTargetEditPart(request);
    }

    /**
     * Forwards the source feedback of a move request to the host edit part.
     * 
     * @param request
     *            the drag request
     */
    public void showSourceFeedback(Request request) {
        // Compared by reference, so only a request whose type is the REQ_MOVE string object itself
        // sends feedback to the host.
        if (REQ_MOVE == request.getType())
            getHost().showSourceFeedback(request);
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    @Override
    public boolean understandsRequest(Request request) {
        // Declaring zoom understood is what lets zoom requests reach this policy's host.
        if ("selection.zoom".equals(request.getType()))
            return true;
        return super.understandsRequest(request);
    }

    public Command getDropCommand(NativeDropRequest request) {
        GraphicalEditPart target = (GraphicalEditPart) getHost();
        Object in = target.getModel();
        // Only a DiagramEditModel supplies a domain factory; for any other model this returns
        // null, meaning no drop command.
        if (in instanceof DiagramEditModel)
            return ((DiagramEditModel) in).getDomainFactory().createDropResourceCommand(target,
                    request.getDroppedObject(), request.getLocation());
        return null;
    }

}
