/*
 * Solves crossing and distance problems on draw2d points in double arithmetic and rounds each
 * resulting point to whole pixels. The private intersect gives the parameters at which two lines
 * cross; it serves getLineIntersect directly and the rectangle and polygon crossings through
 * nearestCrossing. distanceToSegment decides whether a point lies on a poly-line. Every method is
 * stateless.
 */
package com.pelteno.geometry;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Plane geometry for the anchors, routers and layouts: crossings of segments with circles,
 * rectangles, polygons and poly-lines. Coordinates are integers; computed points are rounded.
 */
public final class GeometryHelper {

	/** Distance, in pixels, within which a point counts as lying on a segment. */
	private static final int TOLERANCE = 3;

	private GeometryHelper() {
	}

	/**
	 * Returns the point where the segment from <code>from</code> to <code>to</code> crosses the
	 * circle of the given center and radius, the crossing nearest to <code>from</code>; null when
	 * the segment does not cross the circle.
	 */
	public static Point getCrossPoint(Point center, int radius, Point from, Point to) {
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double fx = from.x - center.x;
		double fy = from.y - center.y;
		// The segment is from + t (to - from). Putting it into the circle equation gives a t² + b
		// t + c = 0, where a is zero only when from equals to.
		double a = dx * dx + dy * dy;
		if (a == 0) {
			return null;
		}
		double b = 2 * (fx * dx + fy * dy);
		double c = fx * fx + fy * fy - (double) radius * radius;
		double discriminant = b * b - 4 * a * c;
		if (discriminant < 0) {
			return null;
		}
		double root = Math.sqrt(discriminant);
		// Since a is positive, t1 <= t2, so t1 is the crossing nearer from; when from lies inside
		// the circle, t1 is negative and the exit point t2 is taken. Example: center (0,0), radius
		// 10, from (-20,0), to (20,0): a = 1600, b = -1600, c = 300, root = 800, t1 = 0.25, giving
		// (-10,0).
		double t1 = (-b - root) / (2 * a);
		double t2 = (-b + root) / (2 * a);
		double t;
		if (t1 >= 0 && t1 <= 1) {
			t = t1;
		} else if (t2 >= 0 && t2 <= 1) {
			t = t2;
		} else {
			return null;
		}
		return new Point((int) Math.round(from.x + t * dx), (int) Math.round(from.y + t * dy));
	}

	/**
	 * Returns where the line through <code>a1</code> and <code>a2</code> meets the line through
	 * <code>b1</code> and <code>b2</code>; null when the lines are parallel.
	 */
	public static Point getLineIntersect(Point a1, Point a2, Point b1, Point b2) {
		double[] t = intersect(a1, a2, b1, b2);
		if (t == null) {
			return null;
		}
		// t[0] is not limited to 0..1, so the lines are treated as endless; collinear lines count
		// as parallel and give null.
		return new Point((int) Math.round(a1.x + t[0] * (a2.x - a1.x)),
				(int) Math.round(a1.y + t[0] * (a2.y - a1.y)));
	}

	/**
	 * Returns the point where the segment from <code>base</code> to <code>end</code> first enters
	 * the rectangle (the crossing with its border nearest to <code>base</code>), or
	 * <code>base</code> itself when it lies inside; null when the segment misses the rectangle.
	 */
	public static Point getIntersect(Rectangle bounds, Point base, Point end) {
		if (bounds.contains(base)) {
			return base.getCopy();
		}
		PointList border = new PointList(4);
		border.addPoint(bounds.getTopLeft());
		border.addPoint(bounds.getTopRight());
		border.addPoint(bounds.getBottomRight());
		border.addPoint(bounds.getBottomLeft());
		return nearestCrossing(border, base, end, base);
	}

	/**
	 * Returns the point where the segment from <code>center</code> to <code>reference</code>
	 * crosses the border of the closed polygon, the crossing nearest to <code>reference</code>;
	 * null when it does not cross it.
	 */
	public static Point getIntersect(PointList polygon, Point center, Point reference) {
		// Unlike the rectangle form, this keeps the crossing nearest reference rather than the one
		// nearest the start.
		return nearestCrossing(polygon, center, reference, reference);
	}

	/**
	 * Returns the index i of the first segment, from point i - 1 to point i of the poly-line,
	 * on which the point lies (within a few pixels); -1 when it lies on none.
	 */
	public static int getIntersect(PointList points, Point p) {
		for (int i = 1; i < points.size(); i++) {
			// Example: for points (0,0), (10,0), (10,10) and p = (10,5), the first segment is 5
			// away, beyond TOLERANCE, and the second is 0 away, so 2 is returned.
			if (distanceToSegment(p, points.getPoint(i - 1), points.getPoint(i)) <= TOLERANCE) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the point of the poly-line at the given distance from its first point, measured
	 * along the line; null when the line is shorter than that or the distance is negative.
	 */
	public static Point getDistancePoint(PointList points, int distance) {
		if (distance < 0 || points.size() == 0) {
			return null;
		}
		double remaining = distance;
		for (int i = 1; i < points.size(); i++) {
			Point a = points.getPoint(i - 1);
			Point b = points.getPoint(i);
			double length = a.getDistance(b);
			if (remaining <= length) {
				// A zero-length segment gives t = 0 instead of a division by zero. Example: for
				// points (0,0), (10,0), (10,10) and distance 15, 5 remains after the first
				// segment, so t = 0.5 on the second, giving (10,5).
				double t = length == 0 ? 0 : remaining / length;
				return new Point((int) Math.round(a.x + t * (b.x - a.x)), (int) Math.round(a.y + t * (b.y - a.y)));
			}
			remaining -= length;
		}
		// This is reached with nothing left over only for a single point and distance 0, which
		// returns that point.
		return remaining == 0 ? points.getLastPoint() : null;
	}

	/**
	 * Computes where a bend point lies relative to the centres of the bounds of the two ends of
	 * its wire, as relative bend points keep it: <code>d1</code> receives the offset of the point
	 * from the centre of the source bounds, <code>d2</code> its offset from the centre of the
	 * target bounds.
	 */
	public static void calcultRelationDiemnsions(Rectangle sourceBounds, Rectangle targetBounds, Point point,
			Dimension d1, Dimension d2) {
		Point sourceCenter = sourceBounds.getCenter();
		Point targetCenter = targetBounds.getCenter();
		d1.width = point.x - sourceCenter.x;
		d1.height = point.y - sourceCenter.y;
		d2.width = point.x - targetCenter.x;
		d2.height = point.y - targetCenter.y;
	}

	/**
	 * The crossing of the segment from <code>p1</code> to <code>p2</code> with the border of the
	 * closed polygon that is nearest to <code>near</code>, or null.
	 */
	private static Point nearestCrossing(PointList polygon, Point p1, Point p2, Point near) {
		Point best = null;
		double bestDistance = Double.MAX_VALUE;
		int size = polygon.size();
		for (int i = 0; i < size; i++) {
			Point a = polygon.getPoint(i);
			// The modulo joins the last point back to the first, closing the polygon; an empty
			// list skips the loop and gives null.
			Point b = polygon.getPoint((i + 1) % size);
			double[] t = intersect(p1, p2, a, b);
			// Both parameters must lie in 0..1, so the crossing is on the tested segment and on
			// the polygon edge. A crossing at a corner is found on two edges, and the strict
			// comparison keeps the first.
			if (t != null && t[0] >= 0 && t[0] <= 1 && t[1] >= 0 && t[1] <= 1) {
				Point crossing = new Point((int) Math.round(p1.x + t[0] * (p2.x - p1.x)),
						(int) Math.round(p1.y + t[0] * (p2.y - p1.y)));
				double distance = crossing.getDistance(near);
				if (distance < bestDistance) {
					bestDistance = distance;
					best = crossing;
				}
			}
		}
		return best;
	}

	/**
	 * The parameters {s, u} of the crossing of the lines p1 + s (p2 - p1) and q1 + u (q2 - q1),
	 * or null when they are parallel.
	 */
	private static double[] intersect(Point p1, Point p2, Point q1, Point q2) {
		double rx = p2.x - p1.x;
		double ry = p2.y - p1.y;
		double sx = q2.x - q1.x;
		double sy = q2.y - q1.y;
		// The cross product of the two directions is zero when they are parallel or when either
		// segment has zero length.
		double denominator = rx * sy - ry * sx;
		if (denominator == 0) {
			return null;
		}
		double qpx = q1.x - p1.x;
		double qpy = q1.y - p1.y;
		// With r = p2 - p1 and e = q2 - q1, solving p1 + s r = q1 + u e by cross products gives s
		// = (q1 - p1) × e / (r × e) and u = (q1 - p1) × r / (r × e).
		return new double[] { (qpx * sy - qpy * sx) / denominator, (qpx * ry - qpy * rx) / denominator };
	}

	private static double distanceToSegment(Point p, Point a, Point b) {
		double dx = b.x - a.x;
		double dy = b.y - a.y;
		double lengthSquared = dx * dx + dy * dy;
		double t = lengthSquared == 0 ? 0 : ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
		// Projects p onto the line and clamps the parameter to 0..1 so the nearest point stays on
		// the segment; a zero-length segment is treated as the point a.
		t = Math.max(0, Math.min(1, t));
		double x = a.x + t * dx - p.x;
		double y = a.y + t * dy - p.y;
		return Math.sqrt(x * x + y * y);
	}
}
