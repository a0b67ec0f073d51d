package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.ForkJoinFigure;
import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Connection anchor for a fork/join figure. The connection attaches to one of the
 * two long sides of the bar, at the stored offset along that side.
 */
public class ForkJoinAnchor
extends LorsatorAbstractConnectionAnchor {

   // Private variables
   private Point location;   // offset of the anchor relative to the figure
   
   
   /**
    * Constructor.
    * 
    * 
    * @param owner  ForkJoinFigure
    * @param location  location of anchor data
    */
   public ForkJoinAnchor (ForkJoinFigure owner,
         Point location) {
      super(owner);
      
      this.location = location;
   }
   
   
   /**
    * Get calculated location.
    * 
    * @see com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
    */
   public Point getLocation (Point reference) {

      ForkJoinFigure fjFigure = (ForkJoinFigure)getOwner();
      // The owner's isHorizontal() value chooses the sides. When true, the anchor sits on the
      // left or right edge at vertical offset location.y. When false, it sits on the top or bottom
      // edge at horizontal offset location.x.
      boolean bHorizontal = fjFigure.isHorizontal();
      // getLocation() returns a new Point, so moving p leaves the owner's bounds untouched.
      Point p = fjFigure.getBounds().getLocation();
      Rectangle r = fjFigure.getBounds();      

      // Without a reference, the stored offset picks the side. With width 100, location.x 60 is
      // past the half, so the right edge is used; 50 stays on the left.
      if (reference == null) {
         // No reference point is available, so we can't do any optimization.
         if (bHorizontal && location.x > r.width / 2)
            p.x += r.width;
         if (!bHorizontal && location.y > r.height / 2)
            p.y += r.height;
      } 
      else {
         // translateToAbsolute works in place. Using a copy keeps p relative, so the offset and
         // the final translation below still apply to relative coordinates.
         Point pAbs = p.getCopy();

         // Translate the calculated location to absolute coordinates
         // so we can compare it with the reference point.
         getOwner().translateToAbsolute(pAbs);

         // Any reference to the right of the bar's left edge moves the anchor to the right edge.
         // The bottom edge is chosen the same way below.
         if (bHorizontal && pAbs.x < reference.x)
            p.x += r.width;
         if (!bHorizontal && pAbs.y < reference.y)
            p.y += r.height;
      }

      // Add in the specified offset.
      if (bHorizontal)
         p.y += location.y;
      else
         p.x += location.x;
      p = getConnectorLocation(p);

      // Translate to absolute
      p = new PrecisionPoint (p);
      getOwner().translateToAbsolute(p);

      return p;
   }


   /**
    * Get absolute reference location.
    * 
    * @see org.eclipse.draw2d.ConnectionAnchor#getReferencePoint()
    */
   public Point getReferencePoint() {
      // A null reference makes getLocation choose the side from the stored offset.
      return getLocation(null);
   }


   //-------------------------------------------------------------------------
   //  Other methods
   //-------------------------------------------------------------------------

   /**
    * Get location coordinates, not absolute location coordinates.
    * 
    * @return location
    */
   public Point getLocation() {
      return location;
   }

   /**
    * Set new location coordinates (not absolute coordinates)
    */
   public void setLocation (Point p) {
      location = p;
   }

}
