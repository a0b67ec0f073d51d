package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A connection anchor which attaches at an offset from the top left corner of the owner.
 */
public class OffsetAnchor
extends LorsatorAbstractConnectionAnchor {

   /** Relative location of attach point. */
   private Point location = new Point();

   /** Constructs an OffsetAnchor with the given owner and relative location. */
   public OffsetAnchor (final IFigure owner, Point p) {
      super(owner);
      // The coordinates are copied, so later changes to p do not move the anchor.
      location.x = p.x;
      location.y = p.y;
   }


   // Methods
   // -------------------------------------------------------------------------------

   // @see org.eclipse.draw2d.ConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
   public Point getLocation (Point reference) {
      // getBox() returns a copy, so adding the offset leaves the owner's bounds alone. For
      // example, a box at (50,20) with offset (10,5) gives (60,25), before the connector
      // adjustment and the absolute translation.
      Point p = getBox().getLocation();
      p.y += location.y;
      p.x += location.x;
      p = getConnectorLocation(p);

      // Translate to absolute
      p = new PrecisionPoint (p);
      getOwner().translateToAbsolute(p);
      return p;
   }

   /**
    * Returns the stored point itself, so a caller changing it moves the anchor.
    */
   public Point getLocation() {
      return location;
   }

   // @see org.eclipse.draw2d.ConnectionAnchor#getReferencePoint()
   public Point getReferencePoint() {
      return getLocation (null);
   }

   /**
    * Returns the intended anchored bounds, relative to the coordinates of the owner.
    */
   public Rectangle getBox() {
      return getOwner().getBounds().getCopy();
   }

}
