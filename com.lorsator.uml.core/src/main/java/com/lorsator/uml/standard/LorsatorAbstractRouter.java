/*
 * Shared geometry for the orthogonal connection routers. The four unit rays name the axis
 * directions. cornerDirection picks how a connection leaves a figure's bounds, and exitDirection
 * picks how it leaves a point on another connection or a free end. buildPoints turns a start, an
 * end and the bend positions into the connection's point list. Nothing is stored between calls.
 */
package com.lorsator.uml.standard;

import java.util.List;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lorsator's connection router base. It gives the routers the four axis directions and the
 * choice of the direction in which a connection leaves a figure or a point.
 */
public abstract class LorsatorAbstractRouter extends AbstractRouter {

	/** Towards smaller y. */
	protected static final Ray upRay = new Ray(0, -1);

	/** Towards greater y. */
	protected static final Ray downRay = new Ray(0, 1);

	/** Towards smaller x. */
	protected static final Ray leftRay = new Ray(-1, 0);

	/** Towards greater x. */
	protected static final Ray rightRay = new Ray(1, 0);

	/**
	 * The direction in which a connection leaves the given point on the bounds of a figure: out
	 * of the side of the bounds nearest to the point. At a corner, where two sides are equally
	 * near, the side is taken across the main axis of the baseline (the vector from the start to
	 * the end of the connection), e.g. the left or right side when the baseline is mostly
	 * horizontal.
	 */
	protected Ray cornerDirection(Rectangle bounds, Point point, Ray baseline) {
		int left = Math.abs(point.x - bounds.x);
		int right = Math.abs(bounds.right() - point.x);
		int top = Math.abs(point.y - bounds.y);
		int bottom = Math.abs(bounds.bottom() - point.y);
		int horizontal = Math.min(left, right);
		int vertical = Math.min(top, bottom);
		boolean sideways;
		// Example: bounds at (0,0) sized 100 by 50 and the point (0,10) give left 0, right 100,
		// top 10 and bottom 40. Horizontal 0 is less than vertical 10, so the left ray is
		// returned.
		if (horizontal != vertical) {
			sideways = horizontal < vertical;
		} else {
			// On a tie, a zero baseline counts as horizontal, since 0 >= 0.
			sideways = Math.abs(baseline.x) >= Math.abs(baseline.y);
		}
		if (sideways) {
			return left <= right ? leftRay : rightRay;
		}
		return top <= bottom ? upRay : downRay;
	}

	/**
	 * The direction in which a connection leaves a point that lies on no figure: a point on the
	 * given segment of another connection, or a free end when the segment is the baseline itself.
	 * It leaves across the segment (along the main axis of the baseline for a free end), to the
	 * side of the other end of the connection: the baseline runs from the start to the end, so
	 * for the end (<code>isEnd</code>) the direction is taken against it.
	 */
	protected Ray exitDirection(Ray segment, Ray baseline, boolean isEnd) {
		int dx = isEnd ? -baseline.x : baseline.x;
		int dy = isEnd ? -baseline.y : baseline.y;
		boolean segmentHorizontal = Math.abs(segment.x) >= Math.abs(segment.y);
		// A segment equal to the baseline marks a free end and keeps the baseline's main axis; for
		// any other segment, the axis across it is taken.
		boolean sideways = segment.equals(baseline) ? segmentHorizontal : !segmentHorizontal;
		// If the direction has no component on the chosen axis, the other axis is used, so a
		// purely vertical baseline never yields a left or right ray.
		if (sideways ? dx == 0 : dy == 0) {
			sideways = !sideways;
		}
		if (sideways) {
			return dx < 0 ? leftRay : rightRay;
		}
		return dy < 0 ? upRay : downRay;
	}

	/**
	 * Sets the points of an orthogonal route on the connection. The route runs from the start to
	 * the end through segments that are alternately horizontal and vertical; the bends list the
	 * position of each segment in turn (the y of a horizontal segment, the x of a vertical one),
	 * the first being the segment that leaves the start and the last the one that reaches the
	 * end.
	 * 
	 * @param horizontal
	 *            whether the first segment is horizontal
	 */
	protected void buildPoints(Ray start, Ray end, List<Integer> bends, boolean horizontal, Connection conn) {
		int[] pos = new int[bends.size() + 2];
		pos[0] = horizontal ? start.x : start.y;
		int i;
		for (i = 0; i < bends.size(); i++) {
			pos[i + 1] = bends.get(i).intValue();
		}
		// After the loop, i equals bends.size(), so ++i fills the last slot. For example, a
		// horizontal first segment with bends [b0, b1] gives pos [start.x, b0, b1, end.y].
		pos[++i] = (horizontal == (bends.size() % 2 == 1)) ? end.x : end.y;

		PointList points = new PointList();
		points.addPoint(new Point(start.x, start.y));
		// Only the inner slots make points, each pairing a position with the one before it. With
		// the pos above, one point (b1, b0) lies between start and end.
		for (i = 2; i < pos.length - 1; i++) {
			horizontal = !horizontal;
			int previous = pos[i - 1];
			int current = pos[i];
			points.addPoint(horizontal ? new Point(previous, current) : new Point(current, previous));
		}
		points.addPoint(new Point(end.x, end.y));
		conn.setPoints(points);
	}
}
