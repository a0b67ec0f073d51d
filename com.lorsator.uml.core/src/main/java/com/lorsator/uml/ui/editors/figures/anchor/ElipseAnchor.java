package com.lorsator.uml.ui.editors.figures.anchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ElipseAnchor extends OffsetAnchor{

	/**
	 * Constructor
	 * @param f IFigure - the owner of the anchor
	 * @param location Point - the anchor's location relative to the figure
	 */
	public ElipseAnchor(IFigure f, Point location) {
		super(f, location);
	}

    /**
     * Returns a connector location for the elipse shape UML Class. This is necessary, 
     * otherwise a line would be drawn from the elipse border to the
     * elipse center.
     *
     * @param reference The point used to select a line of intersection,
     * 					by connecting it with the Figure's center, and
     * 					determing the location on the Figure's perimeter 
     * 					that lies on that line.
     * @return the reference point for the connector
     */
	@Override
	public Point getLocation(Point reference) {
	    Rectangle r = Rectangle.SINGLETON;
	    r.setBounds(getBox());
	    r.translate(-1, -1);
	    r.resize(1, 1);
		
		Rectangle savR = new Rectangle();
		savR = r.getCopy();
		getOwner().translateToAbsolute(r);
	    
		Point offsetPoint = getLocation().getCopy();
		// For local width 41 and absolute width 82, the ratio is 2, so offset (10,5) becomes
		// (20,10).
		float scaleRatio =  (float)r.width / (float)savR.width;
		offsetPoint.scale(scaleRatio);
		Point referencePoint = r.getLocation().translate(offsetPoint);
		
	    float x = r.x + .5f * r.width;
	    float y = r.y + .5f * r.height;
	    Point c = new Point(Math.round(x), Math.round(y));
	    
	    // An empty box or an offset at the centre returns the centre and avoids dividing by a zero
	    // distance.
	    if (r.isEmpty() || (referencePoint.x == (int)x && referencePoint.y == (int)y))
	    	return new Point((int)x, (int)y);      
	    Point p = referencePoint.getTranslated( c.getNegated() );
	    double divisor =  p.getDistance(new Point());
	    double cos = p.y / divisor;
	    double sin = p.x / divisor;
	
	    // Places the point at (w/2·sin, h/2·cos) from the centre, with the angle measured from the
	    // vertical axis.
	    return getConnectorLocation(c.translate( (int)(r.width * sin / 2), (int)(r.height * cos / 2)));
	}

	/**
	 * @see OffsetAnchor#getBox()
	 */
	@Override
	public Rectangle getBox(){
		// Returns a copy, so callers may move or resize it.
		return getOwner().getBounds().getCopy();
	}
}
