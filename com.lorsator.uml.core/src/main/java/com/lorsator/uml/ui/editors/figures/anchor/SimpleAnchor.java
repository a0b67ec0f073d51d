package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * Connection anchor which attaches at a fixed reference point, stored
 * relative to the owner figure.
 */
public class SimpleAnchor
extends LorsatorAbstractConnectionAnchor {

   // private variables
   private Point fReference;


   /**
    * ref is taken as absolute and converted once to owner-relative coordinates, so afterwards the
    * anchor follows the owner.
    */
   public SimpleAnchor (IFigure owner, Point ref) {
      super(owner);
      
      // Remember location, ensure to make a copy !
      computeReference(ref);
   }


   /**
    * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point )
    */
   public Point getLocation (Point ref) {
      // Working on a copy means getConnectorLocation and the translation never change fReference.
      Point p = getConnectorLocation(new Point (fReference));

      // Translate to absolute
      p = new PrecisionPoint (p);
      getOwner().translateToAbsolute(p);
      return p;
   }

   /**
    * @see org.eclipse.draw2d.ConnectionAnchor#getReferencePoint()
    */
   public Point getReferencePoint() {
      // Like getLocation, a copy of the stored point is translated to absolute.
      Point p = new PrecisionPoint (fReference);
      getOwner().translateToAbsolute(p);
      return p;
   }

   private void computeReference (Point p) {
      p = p.getCopy();
      getOwner().translateToRelative(p);
      fReference = p;
   }

}
