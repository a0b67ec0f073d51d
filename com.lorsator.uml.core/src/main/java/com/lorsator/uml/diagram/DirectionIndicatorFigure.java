/*
 * Paints a small square icon holding an arrow whose direction comes from the figure's note text.
 * getClientBounds places the square at the top centre of the bounds. fillShape shrinks that
 * square, fills a gradient box and draws the arrow. The minimum-size methods reserve room for the
 * icon plus label lines.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class DirectionIndicatorFigure extends FigureBase implements BoundsProvidingFigure {


	/**
	 * Emptied at the start of every fill, so no points carry over from one paint to the next.
	 */
	private PointList points = new PointList(4);

	static public final int ICON_SIZE = 15;

	/**
	 * Centres a square of side ICON_SIZE on the top edge: x=10 and width=45 give
	 * x=10+(45-15)/2=25.
	 */
	public Rectangle getClientBounds(){
		return new Rectangle( bounds.x + (bounds.width-ICON_SIZE)/2, bounds.y,
						ICON_SIZE, ICON_SIZE);
	}

	/**
	 * Returns the minimum height of this figure, adding room for the name and the stereotype.
	 */
	@Override
	public int getMinimumHeight() {
		// Adds 10 for each non-empty name or stereotype, so having both gives 15+10+10=35.
		int h = ICON_SIZE;
		if(name!=null && !name.equals(""))
			h+= 10;
		if(stereotype!=null && !stereotype.equals(""))
			h+= 10;
		return h;
	}

	/**
	 * Returns the minimum width of this figure.
	 */
	@Override
	public int getMinimumWidth() {
		return ICON_SIZE;
	}
	
	@Override
	public void fillShape(Graphics graphics){
		Rectangle r = getClientBounds();
		Color fgColor = graphics.getForegroundColor();
    Color bgColor = graphics.getBackgroundColor();
        
    points.removeAllPoints();
    // Moving by one and shrinking by three keeps the box inside the client square: 15 by 15
    // becomes 12 by 12 at offset 1.
    r.translate(1,1);
    r.resize(-3,-3);
    graphics.fillRectangle(r);
     
    graphics.setForegroundColor(ColorManager.fogGray);
    // The gradient is inset by one pixel and covers nine tenths of the height; for a 12-high box,
    // intValue truncates 10.8 to 10.
    graphics.fillGradient(r.x+1,
                          r.y+1,
                          r.width-2,
                          new Float(r.height * 0.9).intValue(),
                          true);
        
    graphics.setForegroundColor(ColorManager.ashGray);
    graphics.drawRectangle(r);
        	
		
    graphics.setForegroundColor(ColorManager.black2);
    
    // Each branch draws three lines that meet at one midpoint, the arrow tip: top for Y2, bottom
    // for Y1, right for X1 and left for X2. Any other note draws only the box, and getNote() must
    // not return null.
    if(getNote().equals("Y2"))
		{
    	graphics.drawLine(r.getTop(),r.getBottom());
    	graphics.drawLine(r.getTop(),r.getRight());
    	graphics.drawLine(r.getTop(),r.getLeft());
		}
    else if (getNote().equals("Y1"))
		{
    	graphics.drawLine(r.getTop(),r.getBottom());
    	graphics.drawLine(r.getBottom(),r.getLeft());
    	graphics.drawLine(r.getBottom(),r.getRight());
		}
    else if (getNote().equals("X1"))
		{
    	graphics.drawLine(r.getLeft(),r.getRight());
    	graphics.drawLine(r.getTop(),r.getRight());
     	graphics.drawLine(r.getBottom(),r.getRight());
		}
		else if (getNote().equals("X2"))
	  {
    	graphics.drawLine(r.getLeft(),r.getRight());
    	graphics.drawLine(r.getTop(),r.getLeft());
    	graphics.drawLine(r.getBottom(),r.getLeft());
	  }
		
    // Puts back the colours read on entry, so later painting on the shared Graphics keeps them.
    graphics.setForegroundColor(fgColor);
    graphics.setBackgroundColor(bgColor);
	}

	
	@Override
	public void outlineShape(Graphics g)
	{
	}
	
	

}
