/*
 * Routes a connection as axis-aligned segments between its source and target anchors. route first
 * resolves both end points in the connection's coordinates and stops on degenerate cases. It then
 * chooses an exit direction at the source and an entry direction at the target from the owners'
 * bounds, shifted by the offset field, and from the vector between the points. From how those two
 * directions relate it picks an L, Z/U or Z/S/O shape and records one coordinate per segment,
 * alternating y and x, which the inherited buildPoints turns into the polyline.
 */
package com.lorsator.uml.ui.editors.figures;

import com.lorsator.uml.diagram.TranslationUtils;
import com.lorsator.uml.standard.LorsatorAbstractRouter;
import com.pelteno.geometry.RectangleHelper;

import java.util.Vector;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This class determines how to create Connections.
 * All segments of the connections will be either
 * horizontal or vertical.
 */
public class GeneralizationManhattanConnectionRouter extends LorsatorAbstractRouter {

	/**
	 * Added to a copy of each owner's bounds before the side test and the direction choice; the
	 * default applies no shift.
	 */
	private Point offset = new Point(0,0);

	/**
	 * Returns the offset to add to the bounds of the figures
	 * @return the offset
	 */
	public Point getOffset() {
		return offset;
	}


	/**
	 * Sets the offset which to add to the bounds of the figures
	 * @param offset the offset to set
	 */
	public void setOffset(Point offset) {
		this.offset = offset;
	}



	/**
	 * Distance in pixels by which sourceDock sits above and to the left of the source bounds;
	 * detour bends use it.
	 */
	private final static int bendOffset = 20;

	/**
	 * @see ConnectionRouter#route(Connection)
	 */
	@SuppressWarnings("unchecked")
	public void route(Connection conn){
		ConnectionAnchor sourceAnchor = conn.getSourceAnchor();
		ConnectionAnchor targetAnchor  = conn.getTargetAnchor();
		if (sourceAnchor == null || targetAnchor == null) 
			return;
		// Identical anchors, and below coinciding points, return without changing the connection's
		// points.
		if (sourceAnchor.equals(targetAnchor)) 
			return;

		Point startPoint = getStartPoint(conn);
		conn.translateToRelative(startPoint);

		Point endPoint = getEndPoint(conn);
		conn.translateToRelative(endPoint);

		if (startPoint.equals(endPoint)) 
			return;


		Ray start = new Ray(startPoint);
		Ray end = new Ray(endPoint);

		IFigure sourceOwner = sourceAnchor.getOwner();
		IFigure targetOwner = targetAnchor.getOwner();
		// Holds end minus start, so its signs tell where the target lies relative to the source.
		Ray targetToSource = new Ray(start, end);
		Rectangle sourceBounds = null;
		Rectangle targetBounds = null;

		// Figure out the direction to exit from the source
		Ray sourceRay;
		Ray targetRay;
		// A source owned by another connection is not routed at all.
		if (sourceOwner instanceof Connection) {
			return;
		} else if (sourceOwner == null ) {
			// With no owner, a 2x2 box around the start point gives sourceBounds a value, so
			// sourceDock below can still be computed.
			sourceBounds = new Rectangle(startPoint.x-1, startPoint.y-1, 2,2);
			sourceRay = exitDirection(targetToSource, targetToSource, false);
		} else {
			sourceBounds = sourceOwner.getBounds().getCopy();
			sourceBounds.translate(offset);
			// When the helper finds the start point off the shifted box's sides, the box keeps its
			// size but moves to the owner's origin, translated to absolute and viewport
			// coordinates.
			if (!RectangleHelper.isOnSide(sourceBounds, startPoint)) {
				Point pt =  new Point(0,0);
				TranslationUtils.translateToAbsolute(sourceOwner, pt);
				TranslationUtils.translateIntoViewports(sourceOwner, pt);
				sourceBounds.setLocation(pt);
			}
			sourceRay = cornerDirection(sourceBounds, startPoint, targetToSource);
		}

		if (targetOwner instanceof Connection) {
			// For a target that lies on a connection, the entry direction comes only from the sign
			// of the horizontal offset.
			if (targetToSource.x == 0)
				targetRay = downRay;
			else if (targetToSource.x > 0)
				targetRay = leftRay;
			else
				targetRay = rightRay;
		} else if (targetOwner == null ) {
			targetBounds = new Rectangle(endPoint.x-1, endPoint.y-1, 2,2);
			targetRay =  exitDirection(targetToSource, targetToSource, true);
		} else {
			targetBounds = targetOwner.getBounds().getCopy();
			targetBounds.translate(offset);
			if (!RectangleHelper.isOnSide(targetBounds, endPoint)){
				Point pt =new Point(0,0);
				TranslationUtils.translateToAbsolute(targetOwner, pt);
				TranslationUtils.translateIntoViewports(targetOwner, pt);
				targetBounds.setLocation(pt);
			}
			targetRay = cornerDirection(targetBounds, endPoint, targetToSource);
		}

		Point sourceDock = sourceBounds.getTopLeft();

		// Example: source bounds at (100,50) give a dock at (80,30); detour bends reuse its x or
		// its y.
		sourceDock = sourceDock.translate(-bendOffset, -bendOffset);

		Vector<Integer> bends = new Vector<Integer>(5);
		// Each stored value is the fixed coordinate of one segment, so a horizontal first segment
		// starts the list with start.y.
		boolean sabs = sourceRay.isHorizontal();

		if (sabs ) 
			bends.add( new Integer(start.y));
		else  
			bends.add( new Integer(start.x));

		boolean endVertical = !sabs ;

		// A dot product of zero means the two directions are perpendicular, a positive one means
		// parallel, and a negative one means opposite.
		if (sourceRay.dotProduct(targetRay) == 0) { 
			// L bend
			if (sourceRay.dotProduct(targetToSource) < 0 || targetRay.dotProduct(targetToSource) > 0) {
				if (sourceRay.dotProduct(targetToSource) < 0) {
					// similarity is the dot product, so with a ray of (1,0) and start (100,40) the
					// point (110,40) gives 110, a bend 10 past the start.
					Ray p = start.getAdded(sourceRay.getScaled(10));
					int i = sourceRay.similarity(p);
					bends.add( new Integer(i));
					endVertical = !endVertical;
				} else {
					int i = !endVertical ? sourceDock.x : sourceDock.y;
					bends.add( new Integer(i));
					endVertical = !endVertical;
				}
				if (targetRay.dotProduct(targetToSource) > 0) {
					Ray p = end.getAdded(targetRay.getScaled(10));
					int i = targetRay.similarity(p);
					bends.add( new Integer(i));
					endVertical = !endVertical;
				} else {
					int i = !endVertical ? sourceDock.x : sourceDock.y;
					bends.add( new Integer(i));
					endVertical = !endVertical;
				}
			}
		} else if (sourceRay.dotProduct(targetRay) > 0){ 
			// Z or U bend
			int i;
			if (sourceRay.dotProduct(targetToSource) >= 0) {
				Ray p = start.getAdded(sourceRay.getScaled(10));
				i = sourceRay.similarity(p);
			} else {
				Ray p = end.getAdded(targetRay.getScaled(10));
				i = targetRay.similarity(p);
			}
			bends.add( new Integer(i));
			endVertical = !endVertical;
		} else {  // Z, S, or O Bend
			if (sourceRay.dotProduct(targetToSource) < 0) {
				Ray p = start.getAdded(sourceRay.getScaled(10));
				int i = sourceRay.similarity(p);
				bends.add( new Integer(i));
				endVertical = !endVertical;
			}
			int i = !endVertical ? sourceDock.x : sourceDock.y;
			bends.add( new Integer(i));
			endVertical = !endVertical;

			if (sourceRay.dotProduct(targetToSource) < 0) {
				Ray p = end.getAdded(targetRay.getScaled(10));
				i = targetRay.similarity(p);
				bends.add( new Integer(i));
				endVertical = !endVertical;
			}
		}
		// endVertical flips with each added value. With a horizontal source and no middle bends,
		// the list is start.y then end.x: an L turning at (end.x, start.y).
		if (endVertical ) 
			bends.add( new Integer(end.y));
		else  
			bends.add( new Integer(end.x));
		buildPoints(start, end, bends, sourceRay.isHorizontal(), conn);
	}


}
