/*
 * Anchors a connection on the left or right edge of a figure, at a fixed vertical offset from its
 * top, on the side facing the reference point.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class OffsetConnectionAnchor extends LorsatorAbstractConnectionAnchor {
   public int offset;

   public OffsetConnectionAnchor(IFigure f) {
      super(f);
   }

   @Override
   public Point getLocation(Point reference) {
      Rectangle bounds = getOwner().getBounds();
      Point loc = bounds.getLocation();
      Rectangle r = bounds.getCopy();
      loc.y += offset;
      if (reference != null) {
         Point compare = loc.getCopy();
         getOwner().translateToAbsolute(compare);
         // The test is made in absolute coordinates while loc stays local until the final
         // translation. Example: bounds x=10, width 100, reference x 200 gives x 110.
         loc.x += reference.x > compare.x ? r.width : 0;
      }
      loc = getConnectorLocation(loc);
      PrecisionPoint p = new PrecisionPoint(loc);
      getOwner().translateToAbsolute(p);
      return p;
   }

   @Override
   public Point getReferencePoint() {
      return getLocation(null);
   }
}
