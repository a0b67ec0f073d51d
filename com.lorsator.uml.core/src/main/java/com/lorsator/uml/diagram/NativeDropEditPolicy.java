package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Lets partitions, systems and Z frames accept native drops. The drop command
 * is created by the diagram found by walking up from the host's edit model.
 */
public class NativeDropEditPolicy extends GroupEditPolicy {

	@Override
	public Command getCommand(Request request) {
		// Native drops are handled here; every other request type goes to the group policy.
		if ("$Native Drop Request".equals(request.getType())) {
			return createDropCommand((NativeDropRequest) request);
		} else {
			return super.getCommand(request);
		}
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// The host claims native drops for itself; other requests keep the inherited targeting.
		if ("$Native Drop Request".equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}

	public Command createDropCommand(NativeDropRequest dropRequest) {
		GraphicalEditPart target = (GraphicalEditPart) getHost();
		Object element = target.getModel();
		// Only partitions, systems and frames of type Z accept a drop; any other model gets a null
		// command.
		if (!(element instanceof PartitionEditModel
				|| element instanceof SystemEditModel || (element instanceof FrameEditModel && ((FrameEditModel) element)
				.getFrameType().equals(FrameType.Z)))) {
			return null;
		}
		GraphicalEditModel node = (GraphicalEditModel) element;
		DiagramEditModel diagram = (DiagramEditModel) node.getContainer();
		// When the node has no container, parents are tried in turn until one yields the
		// diagram.
		while (diagram == null) {
			node = node.getParent();
			diagram = (DiagramEditModel) node.getContainer();
		}

		return diagram.getDomainFactory().createDropResourceCommand(target,
				dropRequest.getDroppedObject(), dropRequest.getLocation());
	}

}
