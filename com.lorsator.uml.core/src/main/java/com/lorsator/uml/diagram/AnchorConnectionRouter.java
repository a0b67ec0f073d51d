/*
 * Routes a connection as straight segments from the source anchor through any bendpoints to the
 * target anchor. Anchor locations are computed in absolute coordinates and turned back to the
 * connection's coordinates. When the target is marked nested, the end point is also shifted by
 * viewOffset, which callers set through setViewOffset and setTargetNested before routing.
 */
package com.lorsator.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * The default router: a straight line from the source anchor through the bendpoints, if any, to
 * the target anchor. Each anchor is asked for its location towards the nearest bendpoint, or
 * towards the other anchor's reference point. When the target sits in a nested container, the
 * target end is moved by the view offset of the diagram, so that it follows the scrolled content.
 */
public class AnchorConnectionRouter extends BendpointConnectionRouter {

	/**
	 * Starts at (0,0), so a nested target is not shifted until an offset is set.
	 */
	private Point viewOffset = new Point(0, 0);
	private boolean targetNested;

	public void setViewOffset(Point viewOffset) {
		this.viewOffset = viewOffset;
	}

	public Point getViewOffset() {
		return viewOffset;
	}

	public void setTargetNested(boolean targetNested) {
		this.targetNested = targetNested;
	}

	public boolean isTargetNested() {
		return targetNested;
	}

	@Override
	public void route(Connection conn) {
		ConnectionAnchor sourceAnchor = conn.getSourceAnchor();
		ConnectionAnchor targetAnchor = conn.getTargetAnchor();
		// Without both anchors the route is left untouched.
		if (sourceAnchor == null || targetAnchor == null)
			return;

		List bendpoints = (List) getConstraint(conn);
		boolean bent = bendpoints != null && !bendpoints.isEmpty();

		Point towardsSource;
		Point towardsTarget;
		if (bent) {
			// The bendpoints are made absolute because anchors work in absolute coordinates.
			towardsSource = new Point(((Bendpoint) bendpoints.get(0)).getLocation());
			conn.translateToAbsolute(towardsSource);
			towardsTarget = new Point(((Bendpoint) bendpoints.get(bendpoints.size() - 1)).getLocation());
			conn.translateToAbsolute(towardsTarget);
		} else {
			// Without bendpoints, each anchor aims at the other's reference point.
			towardsSource = targetAnchor.getReferencePoint();
			towardsTarget = sourceAnchor.getReferencePoint();
		}

		PointList points = conn.getPoints();
		// The points are rebuilt from scratch on each route.
		points.removeAllPoints();

		Point start = sourceAnchor.getLocation(towardsSource).getCopy();
		// Back to the connection's own coordinates before the point is stored.
		conn.translateToRelative(start);
		points.addPoint(start);

		if (bent) {
			for (int i = 0; i < bendpoints.size(); i++)
				points.addPoint(((Bendpoint) bendpoints.get(i)).getLocation());
		}

		Point end = targetAnchor.getLocation(towardsTarget).getCopy();
		conn.translateToRelative(end);
		// Example: an end of (100,50) with an offset of (0,-20) becomes (100,30).
		if (targetNested && viewOffset != null)
			end.translate(viewOffset);
		points.addPoint(end);

		conn.setPoints(points);
	}
}
