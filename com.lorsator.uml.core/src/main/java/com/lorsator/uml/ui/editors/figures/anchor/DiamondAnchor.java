package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.DiamondFigure;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class DiamondAnchor extends OffsetAnchor{

	/**
	 * Constructor
	 */
	public DiamondAnchor(DiamondFigure fig, Point location) {
		super(fig, location);
	}
	
	/**
	 * @see ConnectionAnchor#getLocation(Point)
	 */
	@Override
	public Point getLocation(Point reference) {
	        
		Rectangle r = getOwner().getBounds().getCopy();
		Point c = r.getLocation();
		// These two calls shift the box in by one pixel and shrink it by one.
		r.translate(1, 1);
		r.resize(-1, -1);
		int xr = r.width / 2;
		int yr = r.height / 2;
		// Point.translate changes c; q is the un-inset top-left plus the stored offset.
		Point q = c.translate(this.getLocation() ) ;    
		// The four vertices are top, right, bottom and left, each pulled a few pixels inward.
		Point t = new Point(r.x + xr - 1, r.y);
		Point l = new Point(r.right() - 3, r.y + yr);
		Point b = new Point(r.x + xr - 1, r.bottom() - 1);
		Point rr = new Point(r.x, r.y + yr);
		PointList p = new PointList();
		p.addPoint(t);
		p.addPoint(l);
		p.addPoint(b);
		p.addPoint(rr);
		// Snaps to the nearest vertex rather than to a point along an edge.
		Point one = getProximatePoint(q, p);                            
		Point pp = getConnectorLocation(one);  
		PrecisionPoint ppp = new PrecisionPoint(pp);
		getOwner().translateToAbsolute(ppp);
		return ppp;
	}

	/**
	 * <code>getProximatePoint</code> returns the proximate Point of a Point List.
	 * 
	 * @param reference The reference Point to which Distance is calculate
	 * @param pl PointList. Contains Points from which we seek for the Proximate
	 * @return The proximate Point
	 */
	private Point getProximatePoint(Point reference, PointList pl) {
		// Squared distances are enough for comparing; ties keep the earlier vertex, and pl must
		// not be empty.
		int distance = reference.getDistance2(pl.getPoint(0));
		int pos = 0;
		for (int i = 1; i < pl.size(); i++) {
			Point p = pl.getPoint(i);
			if (reference.getDistance2(p) < distance){
				distance = reference.getDistance2(p);
				pos = i;
		 	}
	 	}
		return pl.getPoint(pos);
	}
}
