/*
 * Edit policy that marks a dragged wire with an arrow and shifts resize feedback for nested
 * diagrams. For WireConnectionEditPart2 parts only, applyDecorations puts an arrow at the end
 * opposite the moved handle, or at the target when both ends move, then passes the call on to the
 * superclass. getFeedbackBounds takes the superclass bounds and shifts them once for each
 * activity-diagram or structured-activity ancestor.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public	class ConnectionDecorationEditPart 
	extends ResizeFeedbackEditPolicy {

/**
 * Sets a decoration on the end that is being moved.
 */
	@Override
	public void applyDecorations (AnchoredConnection figure, 
                                    WireEditPart part, String handle)
   {
	   if (part instanceof WireConnectionEditPart2)
      {
         // Handle names are compared ignoring case, and any other handle adds no arrow.
         if (handle.equalsIgnoreCase("move_source"))
			   figure.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
         else 
            if (handle.equalsIgnoreCase("move_target"))
               figure.setSourceDecoration(ConnectionDecorations.createArrowDecoration());
            else if (handle.equalsIgnoreCase("move_both"))
			      figure.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
      }

      super.applyIndicationDecoration(figure, part, handle);
	}
   
   @Override
   public Rectangle getFeedbackBounds(GraphicalEditPart part, IFigure frm)
   {
      Rectangle bounds = super.getFeedbackBounds(part, frm);

      EditPart parent = part.getParent();
      while (parent != null)
      {
         if ((parent instanceof ActivityDiagramEditPart) ||
              (parent instanceof StructuredActivityEditPart))
         {
 		      // Each matching ancestor adds (3, 23), so a part inside two structured activities in
 		      // an activity diagram is moved by (9, 69).
 		      bounds.translate(3, 23);
         }

         // The root parent is checked before the loop stops, because this test runs after the
         // instanceof check.
         if (parent.getParent() == null)
            break;
         
         parent = parent.getParent();
      }

      return bounds;
   }
   
}
