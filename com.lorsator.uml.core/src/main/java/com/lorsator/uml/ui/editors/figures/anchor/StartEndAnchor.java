package com.lorsator.uml.ui.editors.figures.anchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Anchor which attaches a connection based on the figure center
 * and a perimeter intersection.
 */
public class StartEndAnchor
extends OffsetAnchor {

   public StartEndAnchor (final IFigure owner, Point p) {
      super(owner, p);
   }


   // Methods
   // --------------------------------------------------------------------------

   /**
    * If the owner bounds are not empty and the offset point differs from the
    * center of the owner, returns a point on the perimeter of the owner along
    * the line running from the center towards the offset point. Otherwise
    * the center of the owner is returned.
    */
   @Override
   public Point getLocation (Point reference) {

      // Reference of calculation
      Rectangle container = getOwner().getBounds().getCopy();
      // The stored offset from the owner's top-left corner.
      Point containerLocation = getLocation();

      // Calculate location of circle center point on container
      getOwner().translateToAbsolute(container);

      // Required circle center
      Point circleCenter = container.getLocation().translate(containerLocation);

      float centerX = container.x + 0.5f * container.width;
      float centerY = container.y + 0.5f * container.height;
      Point pCenter = new Point(
            Math.round(centerX),
            Math.round(centerY));

      // Is there a need for calculation ?
      Point p = null;
      // Empty bounds, or an offset lying on the centre, skip the perimeter step. That step would
      // otherwise divide by a zero length.
      if (!container.isEmpty()
            && (circleCenter.x != (int) centerX || circleCenter.y != (int) centerY)) {
         // Calculate the distance between the 2 points
         Point distance = circleCenter.getTranslated(pCenter.getNegated());
         double len = distance.getDistance(new Point());
         double ysin = distance.y/len;
         double xcos = distance.x/len;

         // Calculate x/y intersections
         p = pCenter.translate(
               (int)(container.width * xcos/2),
               (int)(container.height * ysin/2));

         // Translate results
         p = getConnectorLocation(p);
      }
      else {
         // Neither branch calls translateToAbsolute, because container is already absolute. The
         // centre branch also skips getConnectorLocation.
         p = new Point ((int) centerX, (int) centerY); 
      }

      return p;
   }


   @Override
   public Rectangle getBox() {
      return getOwner().getBounds().getCopy();
   }

}
