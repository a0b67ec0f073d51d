/*
 * Computes an anchor point at a fixed offset inside the owner figure's bounds, measured from the
 * corner that the topDown and leftToRight flags choose. The point then passes through
 * getConnectorLocation and is converted to absolute coordinates. The public fields are read on
 * every call, so changing them moves the anchor the next time getLocation runs.
 */
package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class FixedConnectionAnchor extends LorsatorAbstractConnectionAnchor {

   // Anchor offsets
   public boolean leftToRight = true;
   public boolean topDown = true;
   public int offsetH;
   public int offsetV;
   
   // Constructor.
   public FixedConnectionAnchor (IFigure owner) {
      super(owner);
   }


   //-------------------------------------------------------------------------
   //  ConnectionAnchor methods
   //-------------------------------------------------------------------------

   // @see org.eclipse.draw2d.ConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
   public Point getLocation (Point reference) {

      Rectangle r = getOwner().getBounds();
      Point p = new PrecisionPoint (r.x, r.y);
      // offsetV is measured down from the top edge when topDown is set, otherwise up from the
      // bottom; bounds y=10 and height=50 with offsetV=5 give y=15 or y=55.
      if (topDown)
         p.y += offsetV;
      else
         p.y += r.height - offsetV;
      // offsetH works the same way, from the left edge or back from the right edge.
      if (leftToRight)
         p.x += offsetH;
      else
         p.x += r.width - offsetH;

      p = getConnectorLocation(p);

      // Translate to absolute
      p = new PrecisionPoint (p);
      // translateToAbsolute changes its argument in place, so it is applied to the new
      // PrecisionPoint.
      getOwner().translateToAbsolute(p);

      return p;
   }


   // @see org.eclipse.draw2d.ConnectionAnchor#getReferencePoint()
   public Point getReferencePoint() {
      // Any incoming reference is ignored, so the reference point is the anchor location itself.
      return getLocation(null);
   }

}
