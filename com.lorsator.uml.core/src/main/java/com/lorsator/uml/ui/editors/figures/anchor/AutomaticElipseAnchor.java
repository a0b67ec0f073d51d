package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * <code>AutomaticElipseAnchor</code>
 *
 * Anchors a connection to a circle at connection terminals
 * 
 */
 public class AutomaticElipseAnchor extends LorsatorAbstractConnectionAnchor{

	/**
	 * Constructor
	 * @param owner the figure to which the anchor is attached
	 */
	public AutomaticElipseAnchor(IFigure owner) {
		super(owner);
	}

    /**
     * <code>getLocation</code>This method returns a connector location for 
     * the elipse shape UML Class. This is necessary, 
     * otherwise a line would be drawn from the elipse border to the
     * elipse center.
     *
     * @param reference The point used to select a line of intersection,
     * 					by connecting it with the Figure's center, and
     * 					determing the location on the Figure's perimeter 
     * 					that lies on that line.
     * @return the reference point for the connector
     */
    public Point getLocation(Point reference){
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getBox());
		// These two calls move the origin up-left by one pixel and keep the right and bottom
		// edges, e.g. (10,10,40,20) becomes (9,9,41,21).
		r.translate(-1, -1);
		r.resize(1, 1);
		getOwner().translateToAbsolute(r);
		
		float cx = r.x + .5f * r.width;
		float cy = r.y + .5f * r.height;
		Point c = new Point(Math.round(cx), Math.round(cy));
		
		// An empty box or a reference at the centre returns the centre and avoids dividing by a
		// zero distance.
		if (r.isEmpty() || (reference.x == (int)cx && reference.y == (int)cy))
			return new Point((int)cx, (int)cy);		
		Point p = reference.getTranslated( c.getNegated() );
		double divisor = p.getDistance(new Point() );
		// The angle is measured from the vertical axis: a reference straight to the right gives
		// sin 1 and cos 0, so the point lands at (cx + w/2, cy).
		double cos = p.y / divisor;
		double sin = p.x / divisor;
				
		return getConnectorLocation(c.translate((int)(r.width / 2 * sin), (int)(r.height / 2 * cos)));
    }

    /**
     * This method returns a Rectangle object with a size
     * equal to the owner figure's bounds
     */
	public Rectangle getBox(){
		// Returns a copy, so callers may move or resize it.
		return getOwner().getBounds().getCopy(); 
	}
}
