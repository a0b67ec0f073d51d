/*
 * Places an anchor on the border of its owner's bounds from the stored offset location, ignoring
 * the reference point. It then adjusts the point through getConnectorLocation and converts it to
 * absolute coordinates.
 */
package com.lorsator.uml.ui.editors.figures.anchor;

import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * ConnectionAnchor that allow to calculate any point arround
 * UML figure that is formed by straight lines.
 *
 */
public class BoxAnchor extends OffsetAnchor{

	/**
	 * Constructor
	 */
	public BoxAnchor(IFigure owner, Point location) {
		super(owner, location);
	}
	
    /**
     * @see ConnectionAnchor#getLocation(Point)
     */
	@Override
	public Point getLocation(Point reference){
		//reference point is not relevant
		Rectangle bounds = getOwner().getBounds();
		Point p = bounds.getLocation();
		Rectangle r = bounds.getCopy();
		r.setLocation( 0,0);
		Point referencePoint = getLocation();

		// The side is judged on the bounds moved to the origin. For bounds (10,20,100,50), an
		// offset of (30,0) reported as NORTH gives (40,20). Any other side value leaves p at the
		// top-left.
		switch( RectangleHelper.getSide(r, referencePoint)) {
			case PositionConstants.NORTH: p.x += referencePoint.x; break;
			case PositionConstants.SOUTH: p.x += referencePoint.x;p.y += r.height; break;
			case PositionConstants.WEST: p.y += referencePoint.y; break;
			case PositionConstants.EAST: p.y += referencePoint.y;p.x += r.width; break;
		}

		p = getConnectorLocation(p);
		PrecisionPoint pp = new PrecisionPoint(p);
		getOwner().translateToAbsolute(pp);
		return pp;
	}
}
