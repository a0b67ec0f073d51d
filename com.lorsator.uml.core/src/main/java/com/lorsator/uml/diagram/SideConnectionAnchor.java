/*
 * Connection anchor fixed at a point on its owner figure's edge, with that point given relative to
 * the figure's top-left corner. getLocation works out which side the point lies on, turns it into
 * a position on that side, passes it through getConnectorLocation and converts it to absolute
 * coordinates. The reference point is that same location.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SideConnectionAnchor extends LorsatorAbstractConnectionAnchor {
	
	private Point anchorPoint;
	
	public SideConnectionAnchor (IFigure aFigure, Point anchorPoint) {
		super (aFigure);
		this.anchorPoint = anchorPoint;
	}

	public Point getLocation(Point reference) {
		Rectangle r = getOwner ().getBounds ();
		Point topLeft = r.getLocation ();
		
		// Works on a copy so the owner's bounds stay unchanged; topLeft was taken beforehand and
		// keeps the real position.
		r = r.getCopy ();
		r.setLocation (0, 0);
		
		// The side is found against bounds at the origin because anchorPoint is relative to the
		// figure.
		int side = RectangleHelper.getSide (r, anchorPoint);
		
		switch (side) {
			case PositionConstants.TOP :
				topLeft.x += anchorPoint.x;
				break;
			case PositionConstants.LEFT :
				topLeft.y += anchorPoint.y;
				break;
			case PositionConstants.RIGHT :
				if (anchorPoint.y < (r.height / 2))
					topLeft.x += r.width - anchorPoint.y;
				else
					topLeft.x += r.width - r.height + anchorPoint.y;
				topLeft.y += anchorPoint.y;
				break;
			case PositionConstants.BOTTOM :
				// For example, anchor (20, 50) on a 100x50 figure gives top-left plus (20, 50).
				topLeft.x += anchorPoint.x;
				topLeft.y += r.height;
				break;
		}
		
		topLeft = getConnectorLocation (topLeft);
		
		PrecisionPoint absPoint = new PrecisionPoint (topLeft);
		// A PrecisionPoint keeps fractional parts while translateToAbsolute scales for zoom.
		getOwner().translateToAbsolute(absPoint);
		return absPoint;
	}

	public Point getReferencePoint() {
		// Passing null is fine because getLocation never reads its argument.
		return getLocation (null);
	}
}
