/*
 * For a wire with exactly two points, places the anchor at the midpoint of that straight segment.
 * Any other point count falls back to the distance-based location of WireFixedConnectionAnchor.
 * Both paths end with getConnectorLocation and a translation to absolute coordinates.
 */
package com.lorsator.uml.ui.editors.figures.anchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class WireFixedMiddleConnectionAnchor extends WireFixedConnectionAnchor {

   // Constructor.
   public WireFixedMiddleConnectionAnchor (IFigure owner) {
      super(owner);
   }

   @Override
   public Point getLocation (Point reference) {

      Point p = new Point (0, 0);

      PointList piList = getConnectionFigure().getPoints();
      // A wire with one bend has three points, so it takes the parent's path using the stored
      // distance.
      if (piList.size() != 2) {
         return super.getLocation (reference);
      }

      p = new Point();
      Point p1 = piList.getFirstPoint();
      Point p2 = piList.getLastPoint();
      if (p1.x == p2.x)
         p.x = p1.x;
      else
         p.x = Math.abs(p1.x - p2.x)/2 + Math.min(p1.x, p2.x);
      if (p1.y == p2.y)
         p.y = p1.y;
      else
         p.y = Math.abs(p1.y - p2.y)/2 + Math.min(p1.y, p2.y);

      p= getConnectorLocation(p);

      // Translate to absolute
      p = new PrecisionPoint (p);
      getOwner().translateToAbsolute(p);

      return p;
   }

}
