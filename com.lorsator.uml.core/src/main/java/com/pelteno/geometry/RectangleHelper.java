/*
 * Stateless geometry on draw2d rectangles, where right() and bottom() are x + width and y +
 * height. getSide finds the nearest side of a border point, and suggestNextAnchor and
 * getBalanceAnchorDirection use it to pick the axis along which an anchor moves or a point is
 * compared. getIntersect projects a ray from the centre onto the border. computeShortCutLink and
 * the non-Manhattan branch of findAutoAnchors both reuse it, and findAutoAnchors then turns its
 * points into offsets from each rectangle's top left corner.
 */
package com.pelteno.geometry;

import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Geometry of rectangles for the anchors and the wires: the side of a rectangle a point lies on,
 * where a line from the centre leaves it, and where a wire between two rectangles is anchored.
 * Sides are given as {@link PositionConstants} (NORTH is the top, SOUTH the bottom, WEST the left
 * and EAST the right side).
 */
public final class RectangleHelper {

	/** Distance, in pixels, within which a point counts as lying on a side. */
	private static final int TOLERANCE = 1;

	private RectangleHelper() {
	}

	/**
	 * Returns the side of the rectangle nearest to the point.
	 */
	public static int getSide(Rectangle r, Point p) {
		// These are the distances to the four edge lines. Because the tests below use strict <, a
		// tie keeps the earlier side in the order north, south, west, east, so the corner (0,0) of
		// (0,0,100,50) gives NORTH. Example: p (10,48) gives north 48, south 2, west 10, east 90,
		// so SOUTH.
		int north = Math.abs(p.y - r.y);
		int south = Math.abs(r.bottom() - p.y);
		int west = Math.abs(p.x - r.x);
		int east = Math.abs(r.right() - p.x);
		int side = PositionConstants.NORTH;
		int min = north;
		if (south < min) {
			side = PositionConstants.SOUTH;
			min = south;
		}
		if (west < min) {
			side = PositionConstants.WEST;
			min = west;
		}
		if (east < min) {
			side = PositionConstants.EAST;
		}
		return side;
	}

	/**
	 * Tells whether the point lies on the border of the rectangle.
	 */
	public static boolean isOnSide(Rectangle r, Point p) {
		// A point passes when it lies inside the rectangle grown by TOLERANCE and within TOLERANCE
		// of one edge line. On (0,0,100,50), (101,20) passes, (102,20) fails, and an inner point
		// such as (50,25) fails.
		boolean withinX = p.x >= r.x - TOLERANCE && p.x <= r.right() + TOLERANCE;
		boolean withinY = p.y >= r.y - TOLERANCE && p.y <= r.bottom() + TOLERANCE;
		boolean onVertical = Math.abs(p.x - r.x) <= TOLERANCE || Math.abs(p.x - r.right()) <= TOLERANCE;
		boolean onHorizontal = Math.abs(p.y - r.y) <= TOLERANCE || Math.abs(p.y - r.bottom()) <= TOLERANCE;
		return withinX && withinY && (onVertical || onHorizontal);
	}

	/**
	 * Returns where the point lies relative to the rectangle, as the sides it lies on or beyond:
	 * e.g. NORTH for a point on (or above) the top side, NORTH_WEST for the top left corner, and
	 * NONE for a point inside.
	 */
	public static int getPointLocation(Rectangle r, Point p) {
		// x is tested against r.x and the last pixel column right() - 1, then y the same way, and
		// the results are ORed so a corner gives a combined constant. On (10,10,20,20), p (10,40)
		// gives SOUTH_WEST and p (20,20) gives NONE.
		int location = PositionConstants.NONE;
		if (p.x <= r.x) {
			location = PositionConstants.WEST;
		} else if (p.x >= r.right() - 1) {
			location = PositionConstants.EAST;
		}
		if (p.y <= r.y) {
			location |= PositionConstants.NORTH;
		} else if (p.y >= r.bottom() - 1) {
			location |= PositionConstants.SOUTH;
		}
		return location;
	}

	/**
	 * Returns the direction in which <code>end</code> lies seen from <code>base</code>, as one of
	 * the eight compass directions of {@link PositionConstants} (each covers 45 degrees); NONE when
	 * both points are the same.
	 * 
	 * @param bounds
	 *            the area the points lie in
	 */
	public static int getPointLocation(Rectangle bounds, Point base, Point end) {
		int dx = end.x - base.x;
		int dy = end.y - base.y;
		if (dx == 0 && dy == 0) {
			return PositionConstants.NONE;
		}
		// y grows downwards, so the angle is measured with -dy
		double angle = Math.toDegrees(Math.atan2(-dy, dx));
		if (angle < 0) {
			angle += 360;
		}
		// Rounding to a multiple of 45 puts each sector boundary 22.5 degrees from its direction,
		// and % 8 folds angles of 337.5 and above, which round to 8, back to EAST. Example: dx -3,
		// dy 1 gives an angle of about -161.6, so 198.4, then 4.41, which is sector 4, WEST.
		int sector = (int) Math.round(angle / 45) % 8;
		switch (sector) {
		case 0:
			return PositionConstants.EAST;
		case 1:
			return PositionConstants.NORTH_EAST;
		case 2:
			return PositionConstants.NORTH;
		case 3:
			return PositionConstants.NORTH_WEST;
		case 4:
			return PositionConstants.WEST;
		case 5:
			return PositionConstants.SOUTH_WEST;
		case 6:
			return PositionConstants.SOUTH;
		default:
			return PositionConstants.SOUTH_EAST;
		}
	}

	/**
	 * Returns the point where the line from the centre of the rectangle through the given point
	 * leaves the rectangle; the centre itself when the point is the centre.
	 */
	public static Point getIntersect(Rectangle r, Point p) {
		Point center = r.getCenter();
		double dx = p.x - center.x;
		double dy = p.y - center.y;
		if (dx == 0 && dy == 0) {
			return center;
		}
		double halfWidth = r.width / 2.0;
		double halfHeight = r.height / 2.0;
		// These are the factors that stretch (dx, dy) to a vertical side and to a horizontal side,
		// and the smaller one is reached first. A zero component gets MAX_VALUE so the other axis
		// decides alone. On (0,0,100,50) with centre (50,25), p (60,75) gives factors 5 and 0.5,
		// hence (55,50). An inner point is pushed out to the border the same way.
		double scaleX = dx == 0 ? Double.MAX_VALUE : halfWidth / Math.abs(dx);
		double scaleY = dy == 0 ? Double.MAX_VALUE : halfHeight / Math.abs(dy);
		double scale = Math.min(scaleX, scaleY);
		return new Point((int) Math.round(center.x + dx * scale), (int) Math.round(center.y + dy * scale));
	}

	/**
	 * Returns the shortest link between the borders of the two rectangles along the line joining
	 * their centres: the point where that line leaves the first rectangle, then the point where it
	 * enters the second.
	 */
	public static Point[] computeShortCutLink(Rectangle a, Rectangle b) {
		return new Point[] { getIntersect(a, b.getCenter()), getIntersect(b, a.getCenter()) };
	}

	/**
	 * Returns the anchors of a wire from the source rectangle to the target rectangle, each
	 * relative to the top left corner of its rectangle. A Manhattan wire is anchored on the sides
	 * that face each other: straight across the range the two rectangles share (kept
	 * <code>margin</code> pixels from the corners) when there is one, otherwise in the middle of
	 * the sides facing the main direction from one to the other. Any other wire is anchored
	 * where the line joining the centres crosses the borders.
	 */
	public static Point[] findAutoAnchors(Rectangle source, Rectangle target, RouterType routerType, int margin) {
		Point sourceAnchor;
		Point targetAnchor;
		// Only these two router types use the side rules. Every other value, null included, takes
		// the centre-line branch.
		if (routerType == RouterType.MANHATTAN_LITERAL || routerType == RouterType.GENERALIZATION_MANHATTAN_LITERAL) {
			// These are the shared x and y ranges, each narrowed by margin at both ends. A range
			// is empty when its low end passes its high end, which also happens when the overlap
			// is narrower than 2 * margin.
			int left = Math.max(source.x, target.x) + margin;
			int right = Math.min(source.right(), target.right()) - margin;
			int top = Math.max(source.y, target.y) + margin;
			int bottom = Math.min(source.bottom(), target.bottom()) - margin;
			boolean above = target.bottom() <= source.y;
			boolean below = target.y >= source.bottom();
			boolean leftOf = target.right() <= source.x;
			boolean rightOf = target.x >= source.right();
			// Example: source (0,0,100,50), target (40,100,100,50), margin 10. The target is
			// below, left is 50 and right is 90, so x is 70 and the anchors are (70,50) and
			// (70,100), returned as (70,50) and (30,0).
			if ((above || below) && left <= right) {
				int x = (left + right) / 2;
				sourceAnchor = new Point(x, below ? source.bottom() : source.y);
				targetAnchor = new Point(x, below ? target.y : target.bottom());
			} else if ((leftOf || rightOf) && top <= bottom) {
				int y = (top + bottom) / 2;
				sourceAnchor = new Point(rightOf ? source.right() : source.x, y);
				targetAnchor = new Point(rightOf ? target.x : target.right(), y);
			} else {
				// This branch is reached for overlapping or diagonal rectangles, or when the
				// shared range is too small. The larger centre offset picks a horizontal or a
				// vertical link, and each anchor sits on its facing side at its own centre's
				// height or width.
				Point sc = source.getCenter();
				Point tc = target.getCenter();
				if (Math.abs(tc.x - sc.x) >= Math.abs(tc.y - sc.y)) {
					boolean east = tc.x >= sc.x;
					sourceAnchor = new Point(east ? source.right() : source.x, sc.y);
					targetAnchor = new Point(east ? target.x : target.right(), tc.y);
				} else {
					boolean south = tc.y >= sc.y;
					sourceAnchor = new Point(sc.x, south ? source.bottom() : source.y);
					targetAnchor = new Point(tc.x, south ? target.y : target.bottom());
				}
			}
		} else {
			sourceAnchor = getIntersect(source, target.getCenter());
			targetAnchor = getIntersect(target, source.getCenter());
		}
		// Both anchors become offsets from their own rectangle's top left corner, the form the
		// caller receives.
		sourceAnchor.translate(-source.x, -source.y);
		targetAnchor.translate(-target.x, -target.y);
		return new Point[] { sourceAnchor, targetAnchor };
	}

	/**
	 * Puts into <code>nextAnchor</code> the point <code>step</code> pixels away from the anchor
	 * along the side of the bounds the anchor lies on (towards the right or the bottom for a
	 * positive step), kept within that side.
	 * 
	 * @param reference
	 *            the point the wire heads to
	 */
	public static void suggestNextAnchor(Rectangle bounds, Point anchor, Point reference, int step, Point nextAnchor) {
		// The coordinate across the side is kept, and only the one along the side moves, clamped
		// to that side. Example: bounds (0,0,100,50), anchor (95,0) and step 10 give NORTH, then
		// (100,0).
		nextAnchor.x = anchor.x;
		nextAnchor.y = anchor.y;
		int side = getSide(bounds, anchor);
		if (side == PositionConstants.NORTH || side == PositionConstants.SOUTH) {
			nextAnchor.x = Math.max(bounds.x, Math.min(bounds.right(), anchor.x + step));
		} else {
			nextAnchor.y = Math.max(bounds.y, Math.min(bounds.bottom(), anchor.y + step));
		}
	}

	/**
	 * Tells on which hand of the anchor the given point lies, along the side of the bounds the
	 * anchor lies on: negative when it lies to the left of (or above) the anchor, positive when to
	 * the right of (or below) it, 0 when level with it.
	 */
	public static int getBalanceAnchorDirection(Rectangle bounds, Point anchor, Point point) {
		// The side picks the axis: a point on the top or bottom side is judged by x, one on the
		// left or right side by y. Only the sign of the difference is returned.
		int side = getSide(bounds, anchor);
		int difference;
		if (side == PositionConstants.NORTH || side == PositionConstants.SOUTH) {
			difference = point.x - anchor.x;
		} else {
			difference = point.y - anchor.y;
		}
		return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
	}
}
