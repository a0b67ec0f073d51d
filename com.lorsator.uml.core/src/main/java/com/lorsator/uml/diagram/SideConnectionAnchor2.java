package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 
 * A ConnectionAnchor that is located on the side of the owner figure given by
 * the anchor point. The size and position of the parent figure is used to
 * calculate the location.
 * 
 */
public class SideConnectionAnchor2 extends LorsatorAbstractConnectionAnchor {

	private Point anchorPoint;

	/**
	 * 
	 * Creates an anchor on the given owner at the given relative point.
	 * 
	 * @param owner
	 *            the owner
	 * @param anchorPoint
	 *            the point relative to the owner's bounds
	 */
	public SideConnectionAnchor2(IFigure owner, Point anchorPoint) {
		super(owner);
		this.anchorPoint = anchorPoint;
	}

	@Override
	public Point getLocation(Point reference) {
		// Bounds are in the owner's parent coordinates; p starts at the top-left corner and the
		// anchor offset is added to it.
		Rectangle r = getOwner().getBounds();
		Point p = r.getLocation();
		// A copy with its origin moved to zero, so anchorPoint, which is relative, can be
		// classified against it without touching the owner's bounds.
		Rectangle rr = r.getCopy();
		rr.setLocation(0, 0);
		// The pointed right end takes half the height off the width, e.g. 100x40 bounds give width
		// 80 and gap 80.
		rr.width = rr.width - rr.height / 2;
		int gap = rr.width;
		// If the side is none of the four cases, p stays at the owner's top-left corner.
		switch (RectangleHelper.getSide(rr, anchorPoint)) {
		case PositionConstants.NORTH:
			p.x += anchorPoint.x;
			break;
		case PositionConstants.SOUTH:
			p.x += anchorPoint.x;
			p.y += rr.height;
			break;
		case PositionConstants.WEST:
			p.y += anchorPoint.y;
			break;
		case PositionConstants.EAST:
			// the right side is pointed, so x follows the distance from the tip
			if (anchorPoint.y < rr.height / 2) {
				p.x += gap + anchorPoint.y;
			} else {
				p.x += gap + rr.height - anchorPoint.y;
			}
			p.y += anchorPoint.y;
			break;
		}
		Point location = getConnectorLocation(p);
		// A PrecisionPoint keeps fractional results when the translation to absolute coordinates
		// scales.
		PrecisionPoint pp = new PrecisionPoint(location);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	@Override
	public Point getReferencePoint() {
		// getLocation ignores its reference, so passing null here is allowed.
		return getLocation(null);
	}

}
