/*
 * Positions a label or arrow figure beside the middle segment of the polyline connection that is
 * its parent, as a draw2d Locator. relocate dispatches on the figure type; both relocate methods
 * take the two points of the middle segment and either store the wire's points in the wire model
 * when the figure is collapsed or hidden, or compute a new location and apply it. A wire whose
 * source and target are the same node is placed by the side of the node it leaves from, and any
 * other wire by an offset from the segment's midpoint. The distance field and the connection part
 * are shared by every computation.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.collaboration.ArrowFigure;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireLabelLocator2 implements Locator {

	/**
	 * Gap used in each placement formula, in the same units as the figure coordinates.
	 */
	public int distance;
	
	/**
	 * The parent of this part must be a WireEditPart whose model is a WireEditModel, since both
	 * relocate methods cast it so.
	 */
	public AbstractNodeEditPart connectionPart;
	
	public WireLabelLocator2(AbstractNodeEditPart parent, int distance) {
		connectionPart = parent;		
		this.distance = distance;
	}
	
	public void relocateLabel(IFigure target, NodeContentFigure label) {
		PolylineConnection wire = (PolylineConnection) target.getParent();		
		PointList points = wire.getPoints();
		
		// For a wire of 4 points, indices 1 and 2 are used, so the segment is the middle one; the
		// list needs at least two points.
		int length = points.size();
		Point startPoint = points.getPoint(length / 2 -1);
		Point endPoint = points.getPoint(length / 2);
		
		// A collapsed label is not moved; the current wire points are copied into the model
		// instead.
		if (! label.isExpanded()) {			
			WireEditModel wireModel = (WireEditModel) connectionPart.getParent().getModel();
			wireModel.setPoints(wire.getPoints());
			return;			
		}
		
		WireEditPart wireEditPart = (WireEditPart) connectionPart.getParent();
		WireEditModel wireModel = (WireEditModel) wireEditPart.getModel();		
		// Copied before setLocation, so it holds the label's bounds from before the move.
		Rectangle targetBounds = label.getBounds().getCopy();
		Point newPosition = null;
		
		if (wireModel.getSource() == wireModel.getTarget())
			newPosition = computeSidePosition(wireModel, startPoint, endPoint, targetBounds);
		else 
			newPosition = computeOffsetPosition(startPoint, endPoint, targetBounds);
		/**
		 * Special behaviour for State diagram transition edit parts
		 */
		if (wireModel instanceof StateTransitionEditModel && 
				((StateTransitionEditModel)wireModel).getLabelModel() != null && ((StateTransitionEditModel)wireModel).getLabelModel().equals(connectionPart.getModel())) {
			// Pushes the label of a state transition 20 down so it sits below the other transition
			// label.
			newPosition.translate(0, 20);
		}
			
				
		// When the label is the located figure itself, its parent is grown instead.
		IFigure modifiedTarget = label == target ? label.getParent() : target;
		label.setLocation(newPosition);
		Rectangle modifiedBounds = modifiedTarget.getBounds().getCopy();
		// Growing only by union means the bounds never shrink, and they still cover the label's
		// old place.
		modifiedBounds.union(targetBounds);
		modifiedTarget.setBounds(modifiedBounds);
	}
	
	public void relocateArrow(IFigure target, ArrowFigure label) {
			PolylineConnection wire = (PolylineConnection) target.getParent();
			
			PointList points = wire.getPoints();
			
			int length = points.size();
			Point startPoint = points.getPoint(length / 2 -1);
			Point endPoint = points.getPoint(length / 2);
			
			if (!label.isVisible()) {			
				WireEditModel wireModel = (WireEditModel) connectionPart.getParent().getModel();
				wireModel.setPoints(wire.getPoints());
				return;			
			}
			
			WireEditPart wireEditPart = (WireEditPart) connectionPart.getParent();
			WireEditModel wireModel = (WireEditModel) wireEditPart.getModel();		
			Rectangle targetBounds = label.getBounds().getCopy();
			Point newPosition = null;
			
			if (wireModel.getSource() == wireModel.getTarget())
				newPosition = computeSidePosition(wireModel, startPoint, endPoint, targetBounds);
			else 
				newPosition = computeOffsetPosition(startPoint, endPoint, targetBounds);
			
					
			IFigure modifiedTarget = label == target ? label.getParent() : target;
			label.setLocation(newPosition);
			Rectangle modifiedBounds = modifiedTarget.getBounds().getCopy();
			modifiedBounds.union(targetBounds);
			modifiedTarget.setBounds(modifiedBounds);
	}
	
	
	/**
	 * Figures of any other type are left where they are.
	 */
	public void relocate(IFigure target) {
		if (target instanceof NodeContentFigure)
			relocateLabel(target,(NodeContentFigure)target);
		else if (target instanceof ArrowFigure)
			relocateArrow(target,(ArrowFigure)target);
	}

	/**
	 * Example: start (0,0), end (100,0), distance 5, bounds 40 by 20 give slope 0, cosine 1, sine
	 * 0, midpoint (50,0), translationFactor 25; the first branch moves x by 10-25 to 35 and y by
	 * -20, returning (35,-20).
	 */
	public Point computeOffsetPosition(Point startPoint, Point endPoint, Rectangle targetBounds) {				
		Ray ray = new Ray(startPoint, endPoint);
		// a vertical segment gets a slope of zero
		double slope = ray.x == 0 ? 0.0 : ray.y / (double) ray.x;
		
		double length = Math.sqrt(ray.x * ray.x + ray.y * ray.y);
		double arcCos = ray.x / length;
		double arcSin = ray.y / length;

		Point midPoint = startPoint.getTranslated(ray.x / 2, ray.y / 2);						
		Point lines = endPoint.getTranslated(startPoint.getNegated());

		double labelHeight = targetBounds.width / 2.0;
		double labelWidth = targetBounds.height / 2.0;
		
		double translationFactor = arcCos * (labelHeight + distance);
		
		// The branch is chosen by the direction of the segment; the first branch to match wins on
		// the axes.
		if (lines.x >= 0 && lines.y >= 0) {
			midPoint.x += 2 * distance - translationFactor;
			midPoint.y -= arcCos * (targetBounds.height + translationFactor * slope) + arcSin * labelWidth; 
		} else
		if ( lines.x > 0 && lines.y < 0) {
			midPoint.x += 2 * distance - translationFactor;
			midPoint.y -= arcCos * translationFactor * slope - arcSin * labelWidth;
		} else
		if ( lines.x <= 0 && lines.y <= 0) {
			midPoint.x += 2 * distance + translationFactor;
			midPoint.y += arcCos * (targetBounds.height - translationFactor * slope) + arcSin * labelWidth;
		} else
		if (lines.x < 0 && lines.y > 0) {
			midPoint.x += 2 * distance + translationFactor;
			midPoint.y -= arcSin * labelWidth + arcCos * translationFactor * slope;
		}
		
		return midPoint;
		
	}

	
	
	/**
	 * Finds which side of the source node, taken at the origin with its preferred size, the source
	 * end's centre lies on, then puts the label just outside that side, shifted along the
	 * segment's direction. A side that matches no case leaves the start point unchanged.
	 */
	public Point computeSidePosition(WireEditModel wireModel, Point startPoint, Point endPoint, Rectangle targetBounds) {		
		
		Point intersection = wireModel.getSourceEnd().getCenter2();
		Dimension d = wireModel.getSource().getPreferredSize();

		Rectangle bounds = new Rectangle(0,0,d.width,d.height);
		Point newPosition = startPoint.getCopy();
		
		int side = RectangleHelper.getSide(bounds, intersection);
		switch (side) {
			case PositionConstants.NORTH: 
				newPosition.y -= distance + targetBounds.height; 
				if (startPoint.x < endPoint.x) 
					newPosition.x += distance;
				else
					newPosition.x -= distance + targetBounds.width;						
				break;
				
			case PositionConstants.SOUTH:
				newPosition.y += distance;
				if (startPoint.x < endPoint.x) 
					newPosition.x += distance;
				else
					newPosition.x -= distance + targetBounds.width;
				break;
	 		case PositionConstants.EAST:
				newPosition.x += distance; 
				if (startPoint.y < endPoint.y) 
					newPosition.y += distance;
				else
					newPosition.y -= distance + targetBounds.height;						
				break;
			case PositionConstants.WEST:
				newPosition.x -= distance + targetBounds.width; 
				if (startPoint.y < endPoint.y) 
					newPosition.y += distance;
				else
					newPosition.y -= distance + targetBounds.height;						
				break;
				
		}
		
		return newPosition;
	}
}
