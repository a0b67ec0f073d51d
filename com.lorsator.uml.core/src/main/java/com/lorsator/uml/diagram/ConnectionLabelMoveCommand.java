/*
 * Moves a connection label by a drag and records its place relative to one segment of the
 * connection. The constructor turns the drag into a target location. Execute applies that location
 * and stores the projection and offset computed by placeLabelOnSegment. Undo restores the hidden
 * flag, location, angle and distance that execute saved.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConnectionLabelMoveCommand extends LorsatorAbstractCommand
{
	public IFigure figure;
	public LabelEditModel model;
	public Point newLocation;
	public Point oldLocation;
	public boolean oldFlag;
	private double oldRatio, oldOffset;
	
	public ConnectionLabelMoveCommand(ResettableLabelEditPart ep, Point translation)
	{
		figure = ep.getFigure();
		model = (LabelEditModel) ep.getModel();

		IFigure parent = figure.getParent();
		Point oldLocation = figure.getBounds().getLocation();
		Point newLocation = oldLocation.getTranslated(translation);
		// translateToRelative works in place, so the difference of the two converted points is the
		// drag in the parent's coordinates.
		parent.translateToRelative(oldLocation);
		parent.translateToRelative(newLocation);
		Point newTranslation = newLocation.translate(oldLocation.negate());
		// The location is read again from the bounds because the steps above changed the local
		// points in place.
		this.oldLocation = figure.getBounds().getLocation();
		this.newLocation = this.oldLocation.getTranslated(newTranslation);		
	}

	public String getLabel()
	{
		return UMLResources.getString(578);
	}
	
	public void execute()
	{
		oldFlag = model.isHidden();
		model.setHidden(false);
		model.setLocation(newLocation);
		
		IFigure parent = figure.getParent();
		PolylineConnection connection;
		
		if (parent instanceof PolylineConnection)
		{
			// label figure placed directly on the connection
			connection = (PolylineConnection) parent;
		}
		else
		{
			// label figure nested in a child of the connection
			connection = (PolylineConnection) parent.getParent();
		}
		
		LabelAnchorType anchor = model.getAnchorType();
		PointList connectionPoints = connection.getPoints();
		int size = connectionPoints.size();
		Point p1 = null, p2 = null;
		
		// Anchor 0 uses the first and last points, 1 the first segment, 2 the middle segment and 3
		// the last segment; with five points, case 2 uses points 1 and 2.
		switch (anchor.getValue())
		{
			case 0:
				p1 = connectionPoints.getFirstPoint();
				p2 = connectionPoints.getLastPoint();
				break;
			case 1:
				p1 = connectionPoints.getPoint(0);
				p2 = connectionPoints.getPoint(1);
				break;
			case 2:
				p1 = connectionPoints.getPoint(size / 2 - 1);
				p2 = connectionPoints.getPoint(size / 2);
				break;
			case 3:
				p1 = connectionPoints.getPoint(size - 2);
				p2 = connectionPoints.getPoint(size - 1);
				break;
			default:
				break;
		}
		// The previous angle and distance are saved before placeLabelOnSegment overwrites them, so
		// undo can restore them.
		oldRatio = model.getAngle();
		oldOffset = model.getDistance();
		placeLabelOnSegment(p1, p2);
		
		// The parent is grown to contain the label, and then the connection is grown to contain
		// that union, so the label stays inside both.
		Rectangle r1 = parent.getBounds().getCopy();
		Rectangle r2 = model.getBounds();
		Rectangle r3 = r1.union(r2);
		
		parent.setBounds(r3);
		r1 = connection.getBounds();
		r3 = r3.union(r1);
		connection.setBounds(r3);
		model.updateLabel();
	}
	
	public void undo()
	{
		model.setHidden(oldFlag);
		model.setLocation(oldLocation);
		model.setAngle(oldRatio);
		model.setDistance(oldOffset);
	}
	
	/**
	 * Stores the projection of the label center onto the segment from p1 to p2,
	 * measured from the segment's middle, and the signed distance of the label
	 * center from the segment.
	 */
	public void placeLabelOnSegment(Point p1, Point p2)
	{
		Point zero = new Point();
		Point rp = model.getBounds().getCenter();
		Point middle = p1.getTranslated(p2.getTranslated(p1.getNegated()).getScaled(0.5));
		p2 = p2.getTranslated(middle.getNegated());
		rp = rp.getTranslated(middle.getNegated());
		double d1, d2, ratio, dist;
		d1 = rp.getDistance(zero);
		d2 = p2.getDistance(zero);
		// Dividing the dot product by d2 gives the signed projection length. For p1 (0,0), p2
		// (10,0) and centre (8,3), the shifted vectors are (3,3) and (5,0), so ratio is 15/5 = 3.
		// That makes dist √(18-9) = 3, which is negated to -3 because the cross product is -15.
		ratio = d1 * ((rp.x * p2.x + rp.y * p2.y) / (d1 * d2));
		model.setAngle(ratio);
		dist = Math.sqrt(d1 * d1 - ratio * ratio);
		if ((rp.x * p2.y - rp.y * p2.x) < 0)
		{
			dist = -dist;
		}
		model.setDistance(dist);
	}
	
}
