package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.GeometryHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * Anchor placed fDistance along the owner polyline, counted from its first point or, in target
 * mode, from its last point.
 */
public class WireFixedConnectionAnchor extends LorsatorAbstractConnectionAnchor {

   // Private variables
   private boolean fAttachSource = true;
   private int fDistance;
   
   // Constructor.
   public WireFixedConnectionAnchor (IFigure owner) {
      super(owner);
   }


   //-------------------------------------------------------------------------
   //  Static method access
   //-------------------------------------------------------------------------

   /**
    * Calculate inversed list of points
    * 
    * @param plist
    * @return inversed list of points
    */
   public static PointList inversePointList (PointList plist) {
      // Builds a new list, so the input is unchanged. An empty list gives an empty list.
      PointList plistNew = new PointList();
      for (int i = plist.size() - 1; i >= 0; --i)
         plistNew.addPoint (plist.getPoint(i));
      return plistNew;
   }

   //-------------------------------------------------------------------------
   //  Attach side and distance
   //-------------------------------------------------------------------------

   public void setAttachSource() {
      fAttachSource = true;
   }
   public boolean isAttachSource() {
      return fAttachSource;
   }
   public void setAttachTarget() {
      fAttachSource = false;
   }
   public boolean isAttachTarget() {
      return !fAttachSource;
   }

   /** 
    * Set distance from source and destination wire connection point.
    */
   public void setDistance (int distance) {
      fDistance = distance;
   }

   /**
    * Get distance from source and destination wire connection point.
    */
   public int getDistance() {
      return fDistance;
   }


   //-------------------------------------------------------------------------
   //  ConnectionAnchor methods
   //-------------------------------------------------------------------------

   public Point getLocation (Point reference) {

      Point p = new Point (0, 0);

      // The owner must be a PolylineConnection. For any other owner this is null and the next line
      // throws NullPointerException.
      PolylineConnection wConnection = getConnectionFigure();
      PointList piList = wConnection.getPoints();
      // The reversed copy makes fDistance count from the last point. The connection's own points
      // stay as they are.
      if (isAttachTarget())
         piList = inversePointList(piList);

      Point pi = GeometryHelper.getDistancePoint (piList, fDistance);
      // When no point is found, (0,0) is returned without the connector adjustment or the absolute
      // translation.
      if (pi == null)
         return new Point(0, 0);
      else
         p = pi;
      p = getConnectorLocation(p);

      // Translate to absolute
      p = new PrecisionPoint (p);
      getOwner().translateToAbsolute(p);

      return p;
   }

   public Point getReferencePoint() {
      return getLocation(null);
   }

   /**
    * Get underlying wire connection point on which to calculate
    * anchor point location.
    */
   public PolylineConnection getConnectionFigure() {
      IFigure f = getOwner();
      if (f instanceof PolylineConnection)
         return (PolylineConnection)f;
      else
         return null;
   }

}
