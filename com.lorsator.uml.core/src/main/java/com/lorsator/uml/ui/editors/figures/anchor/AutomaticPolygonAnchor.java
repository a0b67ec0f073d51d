package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.ShapeBoundsProvider2;
import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.GeometryHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/** 
 * <code>AutomaticPolygonAnchor</code>
 *
 * ConnectionAnchor that allow to calculate any point arround
 * UML figure that is neither a rectangle nor a circle
 * 
 */
public class AutomaticPolygonAnchor extends LorsatorAbstractConnectionAnchor{

	/**
	 * Constructor
	 */
	public AutomaticPolygonAnchor(ShapeBoundsProvider2 owner) {
		super(owner);
	}

    /**
     * This method returns a connector location on the Figure's
     * border, on the line from its center to the reference Point. The figure
     * must know all points that connect sides of its shapes.
     * 
     * @param reference The point used to select a line of intersection,
     * by connecting it with the Figure's center, and
     * determing the location on the Figure's perimeter 
     * that lies on that line.
     */
    public Point getLocation(Point reference){
    	PointList pl = ((ShapeBoundsProvider2)getOwner()).getPoints();
		// The centre of the points' bounding box is used, not the polygon's centroid.
		Point center = pl.getBounds().getCenter();
		Point intersection = GeometryHelper.getIntersect(pl,center,reference);
		// With no border crossing found, the anchor falls back to the centre.
		if (intersection == null) intersection = center;      

		Point p = getConnectorLocation(intersection); 
		PrecisionPoint pp = new PrecisionPoint(p);
		// The border point is turned into absolute coordinates through the owner.
		getOwner().translateToAbsolute(pp);
		return pp;
    }
}
