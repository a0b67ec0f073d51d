/*
 * Edit policy that builds the commands for creating, resizing and re-parenting elements in a
 * sequence diagram container laid out by XY coordinates. Creation always yields a
 * SequenceCreateCommand bounded by the request's constraint. Resizing picks a command class by the
 * edit part's type. Adding accepts only frames and activations.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy;
import com.lorsator.uml.ui.editors.commands.sequence.SequenceCreateCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Sequence layout policy based on XYLayout, with custom resizing behavior for frames.
 *
 */
public class SequenceLayoutPolicy extends LorsatorXYLayoutEditPolicy
{

	/**
	 * @see com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy#getCreateCommand(CreateRequest)
	 */
	public Command getCreateCommand(CreateRequest request)
	{
		SequenceCreateCommand command = new SequenceCreateCommand(request, (GraphicalEditPart) getHost());
		command.setBounds((Rectangle) getConstraintFor(request));
		command.setLabel(UMLResources.getString(247));
		return command;
	}
	
	/**
	 * Returning null means no extra command is produced for dependants when something here is
	 * deleted.
	 */
	public Command getDeleteDependantCommand(Request request)
	{
		// no delete dependent commands
		return null;
	}
	
	/**
	 * @see com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object)
	 */
	public Command createChangeConstraintCommand(EditPart child, Object constraint)
	{
		// Frames get their own resize command, initialised from the whole part, while every other
		// child only records its edit part and the new bounds.
		if (child instanceof FrameEditPart)
		{
			FrameResizeCommand command = new FrameResizeCommand();
			command.initFromPart((GraphicalEditPart) child);
			command.setBounds((Rectangle) constraint);
			return command;
		}
		else
		{
			ResizeSequenceItemCommand command = new ResizeSequenceItemCommand();
			command.setEditPart((GraphicalEditPart) child);
			command.setBounds((Rectangle) constraint);
			return command;
		}
	}
	
	@Override
	public Command createAddCommandFor(EditPart child, Object constraint)
	{
		GraphicalEditModel container = (GraphicalEditModel) getHost().getModel();
		EditCommand command = null;
		
		if (child instanceof FrameEditPart)
		{
			command = new FrameCommand();
		}
		else if (child instanceof ActivationEditPart)
		{
			command = new ActivationCommand();
		}
		else
		{
			// Any other part type gets no command, which GEF treats as the add not being
			// executable, so only frames and activations can be moved into this container.
			return null;
		}
		
		Rectangle rectangle = (Rectangle) constraint;
		command.setTargetParent(container);
		command.setLabel(UMLResources.getString(246));
		command.setLocationFromBounds(rectangle);
		command.setModelFromPart((GraphicalEditPart) child);
		return command;
	}
	
}
