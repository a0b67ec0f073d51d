package com.lorsator.uml.ui.editors.figures.anchor;

import com.lorsator.uml.diagram.ComponentShape;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This anchor overrides the <i>getLocation(...)</i> and <i>getBox()</i> methods
 * of {@link OffsetAnchor} in order to place the connection automatically
 * at the proper location around the actor.
 *
 */
public class ActorAnchor extends OffsetAnchor {

	/**
	 * Constructor
	 * @param figure the owner
	 * @param location the anchor position
	 */
	public ActorAnchor(IFigure figure, Point location){
		super(figure, location);
	}

	/**
	 * @see OffsetAnchor#getLocation(Point)
	 */
	@Override
	public Point getLocation(Point source){
		// SINGLETON is a shared static rectangle, so r is valid only until the next use elsewhere.
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getBox());
		Rectangle savR = new Rectangle();
		savR = r.getCopy();
		getOwner().translateToAbsolute(r);
		
		Point offsetPoint = getLocation().getCopy();
		// Converts the stored offset to absolute scale, e.g. local width 100 and absolute width
		// 150 give 1.5, so (20,40) becomes (30,60).
		float scaleRatio =  (float)r.width / (float)savR.width;
		offsetPoint.scale(scaleRatio);
		Point referencePoint = r.getLocation().translate(offsetPoint);
		
		int xCenter = r.x + r.width / 2;
		int y1 = r.y;
		int h = r.height;
		IFigure fig = getOwner();
		if (fig instanceof ComponentShape)
		{
			ComponentShape cdfig = (ComponentShape)fig;
			// For ComponentShape owners the figure starts 10 pixels lower.
			y1 += 10;
		}
		
		// For h=82, delta is 10: the head centre sits 10 below y1, and the middle point 22 below.
		int delta = (h-12)/7;
		Point headCenter  = new Point( xCenter, y1 + delta);
		// The branches are tested in order and the first match wins.
		if (referencePoint.y < headCenter.y)
		{
			// top
			return new Point(xCenter , y1 - 1);
		}
		else if ( referencePoint.y < (r.y + r.height/3 + 10))
		{
			// middle
			return new Point(referencePoint.x , y1 + 2*delta  + 2);
		}
		else if ( referencePoint.y < (r.y))
		{
			// extend left
			return new Point(referencePoint.x - r.width/2 - 5 , referencePoint.y);
		}
		else if ( referencePoint.y > (y1 + 4*delta) )
		{
			// bottom
			if (referencePoint.x > headCenter.x)
				return new Point(xCenter  + delta, y1 + h - h/8);
			return new Point(xCenter - delta, y1 + h - h/8);
		}
		
		// default
		return new Point(r.x + r.width/2, referencePoint.y);

	}

	/**
	 * @see OffsetAnchor#getBox()
	 */
	@Override
	public Rectangle getBox(){
		return getOwner().getBounds().getCopy();
	}
}
