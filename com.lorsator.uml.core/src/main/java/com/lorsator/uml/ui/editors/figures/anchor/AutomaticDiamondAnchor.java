/*
 * Finds where a connection meets a diamond figure. It intersects the line from the diamond's
 * center toward the reference point with the diamond edge in that point's quadrant, then passes
 * the result through getConnectorLocation and converts it to absolute coordinates.
 */
package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.DiamondFigure;
import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.GeometryHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/** 
 * <code>AutomaticDiamondAnchor</code>
 *
 * Anchors a connection automatically on the border of a diamond shaped figure.
 *
 */

public class AutomaticDiamondAnchor extends LorsatorAbstractConnectionAnchor{

	/** Body of the class constructor. */
	public AutomaticDiamondAnchor(DiamondFigure fig) {
		super(fig);
	}

    /**
     * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(
     *										org.eclipse.draw2d.geometry.Point)
     */
	@Override
	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds().getCopy();
		Point c = r.getLocation();
		Point p = null;
		Point q = null;
		int xr = r.width / 2;
		int yr = r.height / 2;
		q = reference.getTranslated(-c.x, -c.y);
		Point t = q.getTranslated(-xr, -yr);
		Point v1 = null;
		Point v2 = null;
		// The edges join the midpoints of the sides of the bounds. For 100x60 bounds, a point
		// right of and below the center uses the edge from (100,30) to (50,60).
		if (t.x >= 0 && t.y >= 0) {
			v1 = new Point(r.width, yr);
			v2 = new Point(xr, r.height);
		} else if (t.x > 0 && t.y <= 0) {
			v1 = new Point(r.width, yr);
			v2 = new Point(xr, 0);
		} else if (t.x <= 0 && t.y < 0) {
			v1 = new Point(xr, 0);
			v2 = new Point(0, yr);
		} else {
			v1 = new Point(0, yr);
			v2 = new Point(xr, r.height);
		}
		Point center = new Point(xr, yr);
		// Moving the center one pixel keeps the line through center and q defined when the two
		// coincide.
		if (q.equals(center))
			center.x--;
		p = GeometryHelper.getLineIntersect(v1,v2,center, q);

		q = getConnectorLocation(c.translate(p));
		PrecisionPoint pp = new PrecisionPoint(q);
		getOwner().translateToAbsolute(pp);
		return pp;
	}
}
