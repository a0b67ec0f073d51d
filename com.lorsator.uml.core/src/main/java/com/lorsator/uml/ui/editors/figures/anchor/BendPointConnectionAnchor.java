package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * Anchors a connection to a point of its owner polyline: the second point for a source, the
 * second-to-last point for a target.
 */
public class BendPointConnectionAnchor extends LorsatorAbstractConnectionAnchor{

	/**
	 * Attaches to the source until setAttachTarget is called.
	 */
	private boolean fAttachSource = true;
	
	/**
	 * Constructor
	 */
	public BendPointConnectionAnchor() {
		super();
	}
	
	/**
	 * Constructor
	 */
	public BendPointConnectionAnchor(IFigure owner) {
		super(owner);
	}
	
	/**
	 * Sets the anchor to attach to the source of the connectionFigure
	 */
	public void setAttachSource() {
		fAttachSource = true;
	}

	/**
	 * @return true if the anchor is attached to the source of the connectionFigure
	 */
	public boolean isAttachSource() {
		return fAttachSource;
	}

	/**
	 * Sets the anchor to attach to the target of the connectionFigure
	 */
	public void setAttachTarget() {
		fAttachSource = false;
	}
	/**
	 * @return true if the anchor is attached to the target of the connectionFigure
	 */
	public boolean isAttachTarget() {
		return !fAttachSource;
	}

	/**
	 * @see ConnectionAnchor#getLocation(Point)
	 */
	public Point getLocation(Point loc) {
		
		Point p = new Point(0,0);
		// Requires the owner to be a PolylineConnection with at least one point; otherwise
		// polylineFig is null or getPoint fails.
		PolylineConnection polylineFig = getConnectionFigure();
		PointList points = polylineFig.getPoints();
		int length = points.size();
		if (isAttachSource()) {
			//If the polyline connection is longer than two points load the second point
			if (length > 2) {
				p = points.getPoint(1);
			} else {
				p = points.getPoint(0);
			}
		} else {
			//If the polyline connection is longer than two points load the second-last point.
			if (length > 2) {
				p = points.getPoint(length-2);
			} else {
				p = points.getPoint(length-1);
			}
		}
				
		p = getConnectorLocation(p); 
		PrecisionPoint pp = new PrecisionPoint(p);
		getOwner().translateToAbsolute(pp);
		return pp;
	}

	/**
	 * Returns the location computed without a reference point.
	 * @see ConnectionAnchor#getReferencePoint()
	 */
	public Point getReferencePoint() {
		// getLocation ignores its argument, so passing null is allowed.
		return getLocation(null);
	}
	
	/**
	 * Returns the owner connection of this anchor.
	 * @return The owner connection of this anchor
	 */
	public PolylineConnection getConnectionFigure() {
		IFigure owner = getOwner();
		if (owner instanceof PolylineConnection) {
			return (PolylineConnection)owner;
		}
		return null;
	}
}
