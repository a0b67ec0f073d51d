/*
 * Handles native drop requests on a package figure. The host becomes the drop target, and the
 * enclosing diagram's domain factory builds a drop-resource command at the drop location. Four
 * diagram types get no command, and every other request goes to GroupEditPolicy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class PackageNativeDropPolicy extends GroupEditPolicy {
    @Override
    public Command getCommand(Request request) {
        if ("$Native Drop Request".equals(request.getType())) {
            return createNativeDropCommand((NativeDropRequest) request);
        }

        return super.getCommand(request);
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        if ("$Native Drop Request".equals(request.getType())) {
            return getHost();
        }

        return super.getTargetEditPart(request);
    }

    /**
     * Returns null, meaning no command, when the host model is not a PackageEditModel or when the
     * diagram type is "d", "f", "j" or "e". The package's container must be a DiagramEditModel or
     * the cast throws.
     */
    public Command createNativeDropCommand(NativeDropRequest req) {
        GraphicalEditPart host = (GraphicalEditPart) getHost();
        Object model = host.getModel();
        if (model instanceof PackageEditModel) {
            DiagramEditModel d = (DiagramEditModel) ((PackageEditModel) model)
                    .getContainer();
            String s = d.getDiagramType();
            
            if(("d".equals(s))||("f".equals(s))||("j".equals(s))||("e".equals(s)))
            {
                return null;
            }
            
            return d.getDomainFactory().createDropResourceCommand(host,
                    req.getDroppedObject(), req.getLocation());
        }

        return null;
    }
}
