/*
 * Supplies the commands a diagram layout uses when an element is created or dropped in, plus a
 * special child policy. Both commands take the host part's GraphicalEditModel as parent and the
 * layout constraint as bounds. Profile stereotype attribute children get a GhostMoveEditPolicy;
 * every other child gets the inherited policy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/*
 * Layout edit policy that creates and adds diagram elements.
 */
public class DiagramLayoutEditPolicy2 extends DiagramLayoutEditPolicy {

	@Override
	public Command getCreateCommand(CreateRequest request) {
		ProfileStereotypeCreateCommand create = new ProfileStereotypeCreateCommand(request, (GraphicalEditModel)getHost().getModel());
		// The constraint must be a Rectangle; any other type throws ClassCastException here.
		create.setBounds((Rectangle)getConstraintFor(request));
		// The label text is looked up from the resource bundle by numeric key.
		create.setLabel(UMLResources.getString(247));
		return create;
	}
	
	@Override
	public EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof ProfileStereotypeAttributeEditPart) {
			return new GhostMoveEditPolicy();
		}
		return super.createChildEditPolicy(child);
	}
	
	/*
	 * Generate a Command upon drop (ADD).
	 */
	@Override
	public Command createAddCommandFor(EditPart child, Object constraint) {
		Rectangle r = (Rectangle)constraint;
		DiagramElementCommand alter = new DiagramElementCommand();
		alter.setTargetParent((GraphicalEditModel)getHost().getModel());
		alter.setLabel(UMLResources.getString(246));
		alter.setBounds(r);
		// The moved model comes from the dropped edit part, which must be a GraphicalEditPart.
		alter.setModelFromPart((GraphicalEditPart)child);
		return alter;
	}

}
