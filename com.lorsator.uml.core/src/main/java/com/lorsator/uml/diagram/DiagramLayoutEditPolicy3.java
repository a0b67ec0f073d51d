/*
 * XY layout policy for diagram containers. Creating, moving or resizing, and adding a child each
 * become a command on the host's edit model, with bounds from the request's constraint. Deleting
 * dependants yields no command, and a child's policy depends on its part type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class DiagramLayoutEditPolicy3 extends LorsatorXYLayoutEditPolicy {

	/**
	 * New elements go into the host's model at the bounds resolved from the request.
	 */
	public Command getCreateCommand(CreateRequest request) {

		GraphicalEditModel container = (GraphicalEditModel) getHost().getModel();
		CreateEditModelCommand command = new CreateEditModelCommand(request, container);
		// The cast assumes the constraint resolved for the request is a Rectangle, as in an XY
		// layout.
		command.setBounds((Rectangle) getConstraintFor(request));
		command.setLabel(UMLResources.getString(247));
		return command;
	}
	
	/**
	 * Returning null adds nothing when dependants are deleted.
	 */
	@Override
    public Command getDeleteDependantCommand(Request request) {
		return null;
	}
	
	@Override
    public Command createChangeConstraintCommand(final EditPart child, final Object constraint) {
		// A move or resize of a child becomes a ScaleWiresCommand, initialized from the child part
		// before the new bounds are set.
		ScaleWiresCommand command = new ScaleWiresCommand();
		command.initialize((GraphicalEditPart) child);
		command.setBounds((Rectangle) constraint);
		return command;
	}

	@Override
    public EditPolicy createChildEditPolicy(EditPart child) {
		
		// A label inside a state diagram gets a ConnectionMoveEditPolicy and one inside an
		// activity diagram a WireDecorationPolicy; a label in any other container falls through to
		// the checks below.
		if (child instanceof LabelBaseEditPart) {
			GraphicalEditModel model = (GraphicalEditModel) child.getModel();
			if (model.getContainer() instanceof StateDiagramEditModel) {
				return new ConnectionMoveEditPolicy();
			} else if (model.getContainer() instanceof ActivityDiagramEditModel) {
				return new WireDecorationPolicy();
			}
		}
		// History and default container parts get LorsatorNonResizableEditPolicy; every other
		// child gets the superclass policy.
		if (child instanceof HistoryEditPart || child instanceof DefaultContainerEditPart) {
			return new LorsatorNonResizableEditPolicy();
		}
		return super.createChildEditPolicy(child);
	}

	@Override
    public Command createAddCommandFor(EditPart child, Object constraint) {

		org.eclipse.draw2d.geometry.Rectangle rect = (org.eclipse.draw2d.geometry.Rectangle) constraint;

		// A child dragged in from another container is reparented to the host's model at the new
		// bounds, with its model taken from the child part.
		ReparentCommand2 command = new ReparentCommand2();
		command.setTargetParent((GraphicalEditModel) getHost().getModel());
		command.setLabel(UMLResources.getString(246));
		command.setDebugLabel("UML XYEP add subpart");
		command.setBounds(rect);
		command.setModelFromPart((GraphicalEditPart) child);
		return command;
	}
	
}
