/*
 * Gives wires drag feedback by marking the end opposite the one being moved, and offsets the
 * feedback bounds for each enclosing activity container.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class WireDecorationPolicy extends ChangeBoundsFeedbackPolicy{
	
	@Override
	public void applyDecorations(AnchoredConnection c,WireEditPart part, String request){
		// ARROWHEAD HANDLING
		if (part instanceof WireConnectionEditPart){
			// Request names match ignoring case. A move of the source or of both ends marks the
			// target; a move of the target alone marks the source.
			if ((request.equalsIgnoreCase("move_source")) || (request.equalsIgnoreCase("move_both")))
				c.setTargetDecoration(ConnectionDecorations.createIndicationDecoration());
			else if (request.equalsIgnoreCase("move_target"))
				c.setSourceDecoration(ConnectionDecorations.createIndicationDecoration());
		}
		// SUPER'S DECORATION
		super.applyIndicationDecoration(c,part,request);
	}
	@Override
	public Rectangle getFeedbackBounds(GraphicalEditPart p, IFigure oldFigure){
		Rectangle rect = super.getFeedbackBounds(p,oldFigure);
		EditPart parent = p.getParent();
		while (parent != null){
			if ((parent instanceof ActivityDiagramEditPart) || (parent instanceof StructuredActivityEditPart)){
				// Each matching ancestor adds (3,23), so a structured activity inside an activity
				// diagram shifts by (6,46).
				rect.translate(3,23);
			}			
			if (parent.getParent() == null)
				break;
			parent = parent.getParent();
		}
		return rect;
	}
}
