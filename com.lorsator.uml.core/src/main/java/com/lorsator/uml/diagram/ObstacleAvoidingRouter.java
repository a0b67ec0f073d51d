/*
 * Routes a connection as a list of points from its source anchor to its target anchor. route works
 * out each end's point, a bounding box and a starting direction, choosing by what owns the anchor.
 * buildPath then walks from both ends with nextPoint, swapping the roles of the two ends after
 * each step, and route writes the collected points to the connection. A connection with a missing
 * anchor, equal anchors or equal end points keeps its existing points.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractRouter;
import com.pelteno.geometry.GeometryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

public class ObstacleAvoidingRouter extends LorsatorAbstractRouter {
  public ObstacleAvoidingRouter() {
  }

  private static final int ROUTE_OFFSET = 35;

  public void route(Connection conn) {
    PointList points;
    ConnectionAnchor source = conn.getSourceAnchor();
    ConnectionAnchor target = conn.getTargetAnchor();

    if ((source == null) || (target == null))
      return;
    if (source.equals(target))
      return;

    Point startP = getStartPoint(conn);
    // The anchor points come back in absolute coordinates; converting them makes them match the
    // connection's own point coordinates.
    conn.translateToRelative(startP);

    Point endP = getEndPoint(conn);
    conn.translateToRelative(endP);

    if (startP.equals(endP))
      return;

    Rectangle startBounds = null;
    Rectangle endBounds = null;
    Ray baseline = new Ray(startP, endP);
    Ray startDir = null;
    Ray endDir = null;

    IFigure sourceOwner = source.getOwner();
    IFigure targetOwner = target.getOwner();

    if ((sourceOwner instanceof Connection)) {
      // An end that sits on another connection has no box of its own, so it gets a 2x2 box centred
      // on the point.
      startBounds = new Rectangle(startP.x - 1, startP.y - 1, 2, 2);
      points = ((Connection)sourceOwner).getPoints();
      // The direction comes from the owner connection's segment that ends at point index inter, or
      // from its first-to-last line when getIntersect returns -1.
      int inter = GeometryHelper.getIntersect(points, startP);

      Ray closest = null;
      if (inter == -1) {
        closest = new Ray(points.getFirstPoint(), points.getLastPoint());
      } else {
        closest = new Ray(points.getPoint(inter - 1), points.getPoint(inter));
      }
      startDir = exitDirection(closest, baseline, false);
    } else if (sourceOwner == null) {
      startBounds = new Rectangle(startP.x - 1, startP.y - 1, 2, 2);
      // With no owner figure, the direction is derived from the baseline itself.
      startDir = exitDirection(baseline, baseline, false);
    } else {
      // Copied because translate changes the rectangle in place and the owner's bounds must stay
      // untouched; the offset from TranslationUtils.translateToParentContainers is then added.
      startBounds = sourceOwner.getBounds().getCopy();
      PrecisionPoint translate = new PrecisionPoint(0, 0);
      TranslationUtils.translateToParentContainers(sourceOwner, translate);
      startBounds.translate(translate);
      startDir = cornerDirection(startBounds, startP, baseline);
    }

    // The target end repeats the source cases, passing true instead of false to exitDirection.
    if ((targetOwner instanceof Connection)) {
      endBounds = new Rectangle(endP.x - 1, endP.y - 1, 2, 2);
      points = ((Connection)targetOwner).getPoints();
      int inter = GeometryHelper.getIntersect(points, endP);

      Ray closest = null;
      if (inter == -1) {
        closest = new Ray(points.getFirstPoint(), points.getLastPoint());
      } else {
        closest = new Ray(points.getPoint(inter - 1), points.getPoint(inter));
      }
      endDir = exitDirection(closest, baseline, true);
    } else if (targetOwner == null) {
      endBounds = new Rectangle(endP.x - 1, endP.y - 1, 2, 2);
      endDir = exitDirection(baseline, baseline, true);
    } else {
      endBounds = targetOwner.getBounds().getCopy();
      PrecisionPoint translate = new PrecisionPoint(0, 0);
      TranslationUtils.translateToParentContainers(targetOwner, translate);
      endBounds.translate(translate);

      endDir = cornerDirection(endBounds, endP, baseline);
    }
    PointList path = new PointList();
    buildPath(startBounds, endBounds, startP, endP, startDir, endDir, 
      baseline, conn, path);
    conn.setPoints(path); }

  private void buildPath(Rectangle startBounds, Rectangle endBounds, Point startPoint, Point endPoint, Ray startDir, Ray endDir, Ray baseline, Connection conn, PointList points) {
    List<Point> start = new ArrayList<Point>();
    List<Point> end = new ArrayList<Point>();

    start.add(startPoint);

    end.add(endPoint);

    // Each round appends the new point to start and makes the previous end the new start, so the
    // steps alternate between the two ends.
    while (!(startPoint.equals(endPoint))) {
      Point next = nextPoint(startPoint, endPoint, startDir, endDir, startBounds, endBounds);

      start.add(next);
      startPoint = endPoint;
      endPoint = next;
      // The directions swap along with the ends.
      Ray prevDir = startDir;
      startDir = endDir;
      endDir = prevDir;
    }

    for (Point o : start)
    {
      points.addPoint(o);
    }

    // end holds only the original end point, which is appended after all the points in start.
    Collections.reverse(end);

    for (Point o : end) {
      points.addPoint(o);
    }
  }

  // Steps away from the start along its direction when the end lies behind it.
  private Point nextPoint(Point start, Point end, Ray startDir, Ray endDir, Rectangle startBounds, Rectangle endBounds) {
    Ray baseline = new Ray(start, end);

    if (baseline.dotProduct(startDir) <= 0) {
      // Steps 35 units, the value of ROUTE_OFFSET, along the start direction: from (0,0) towards
      // an end at (-10,0) with direction (1,0), the dot product is -10, so the next point is
      // (35,0).
      return start.getTranslated(35 * startDir.x, 35 * startDir.y);
    }

    startDir.dotProduct(endDir);

    return null;
  }
}
