/*
 * Edit policy that sends requests of type "$Native Drop Request" to its host and turns them into a
 * drop-resource command built by the diagram's domain factory; every other request type goes to
 * the inherited GroupEditPolicy handling.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class NativeDropEditPart extends GroupEditPolicy {

	public Command getCommand(Request request) {
		if ("$Native Drop Request".equals(request.getType()))
			return createNativeDropCommand((NativeDropRequest)request);
		return super.getCommand(request);
	}

	public EditPart getTargetEditPart(Request request) {
		if ("$Native Drop Request".equals(request.getType()))
			return getHost();
		return super.getTargetEditPart(request);
	}

	public Command createNativeDropCommand(NativeDropRequest request) {
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		Object model = host.getModel();
		// Only a compartment model handles the drop; for any other model null comes back, so this
		// policy contributes no command.
		if (model instanceof CompartmentEditModel) {
			GraphicalEditModel element = (GraphicalEditModel) model;
			DiagramEditModel container = (DiagramEditModel) element.getContainer();
			// walk up the model chain until an element with a diagram is reached
			while (container == null) {
				element = element.getParent();
				container = (DiagramEditModel) element.getContainer();
			}
			
			// The factory receives the host edit part, the dropped object and the drop location
			// from the request.
			return container.getDomainFactory().createDropResourceCommand(host, request.getDroppedObject(), request.getLocation());
		}
		return null;
	}

}
