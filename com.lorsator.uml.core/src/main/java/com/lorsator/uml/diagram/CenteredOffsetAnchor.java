/*
 * Computes a connection point on an interface figure's box. It takes the direction from the box
 * centre toward the anchor's stored offset and steps along it to the ellipse inscribed in the box.
 * That point goes through getConnectorLocation and is then shifted by the owner's absolute origin.
 * getBox needs the owner to be an InterfaceFigure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.figures.anchor.OffsetAnchor;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class CenteredOffsetAnchor
	extends OffsetAnchor
{
	public CenteredOffsetAnchor(InterfaceFigure abstractFigure, Point point)
	{
		super(abstractFigure, point);
	}
	 
	public Point getLocation(Point point)
	{
        Rectangle r = Rectangle.SINGLETON;
        r.setBounds(getBox());
        
        Rectangle ur = getOwner().getBounds().getCopy();
        TranslationUtils.translateToAbsolute(getOwner().getParent(), ur);
        TranslationUtils.translateToAbsolute(getOwner().getParent(), r);
        
        Point offset = getLocation();
        
        // Centre of the box relative to the owner: a box at (110,220) of size 40x20 inside an
        // owner at (100,200) gives (30,30).
        float xx = r.x-ur.x;
        float yy = r.y-ur.y;
        xx = xx + 0.5f*r.width;
        yy = yy + 0.5f*r.height;
        Point whereCenter = new Point(Math.round(xx), Math.round(yy));
        
        // An offset equal to the truncated centre is replaced by (0,0), so the direction points
        // from the centre toward the owner's corner instead.
        if (offset.x == (int)xx && offset.y == (int)yy)
        {
            offset.x = 0;
            offset.y = 0;
        }
        
        Point whereX = offset.getTranslated(whereCenter.getNegated());
        
        double l1 = whereX.getDistance(new Point());
        
        double sin = whereX.y/l1;
        double cos = whereX.x/l1;
        
        // An offset of (60,30) against the centre (30,30) gives cos 1 and sin 0, so the point
        // moves half the width, 20, to (50,30). translate changes whereCenter itself.
        Point whereCenterWithOffset = whereCenter.translate((int)(cos*(r.width/2)), (int)(sin*(r.height/2)));
        
        whereCenterWithOffset = getConnectorLocation(whereCenterWithOffset);
        
        whereCenterWithOffset.x += ur.x;
        whereCenterWithOffset.y += ur.y;
        
        return whereCenterWithOffset;
	}

	public Rectangle getBox()
	{
		return ((InterfaceFigure)getOwner()).getFigureBounds();
	}
}
