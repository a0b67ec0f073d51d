/*
 * Draws an activity node as an 18-pixel square centred at the top of the figure bounds, with a
 * vertical gradient fill and a grey outline; the minimum height leaves room for a name and a
 * stereotype line.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ActivityFigure extends FigureBase implements BoundsProvidingFigure {	
	public static final int ICON_SIZE = 18;
	
	public Rectangle getClientBounds() {
		// For bounds x=10, width=100 the square starts at x = 10 + (100 - 18) / 2 = 51, the same y
		// as the bounds.
		return new Rectangle(bounds.x + ( ( bounds.width - ICON_SIZE ) / 2 ), bounds.y, ICON_SIZE, ICON_SIZE);
	}

	public int getMinimumHeight() {
	    // With both a name and a stereotype set the height is 18 + 10 + 10 = 38.
	    int height = ICON_SIZE;
	    if( name != null && ! name.equals("") )
	    	height += 10;
	    if( stereotype != null && ! stereotype.equals("") )
	    	height += 10;
		return height;
	}
	
	public int getMinimumWidth() {
		return ICON_SIZE;
	}
	
	public void outlineShape(Graphics graphics) {}
	
	public void fillShape(Graphics graphics) {
		Rectangle r = getClientBounds();
		Color fg = graphics.getForegroundColor();
		Color bg = graphics.getBackgroundColor();

	    // Moving in by 1 and shrinking by 3 gives a 15x15 square that sits inside the client
	    // bounds with its outline.
	    r.translate(1, 1);
	    r.resize(-3, -3);
	    graphics.fillRectangle( r );
	    
	    graphics.setForegroundColor( ColorManager.fogGray ); 
	    // The gradient covers 90% of the square's height: 15 * 0.90 = 13.5, truncated to 13.
	    int gradientHeight = new Float(r.height * 0.90).intValue();
	    graphics.fillGradient(r.x, r.y, r.width, gradientHeight, true);
	    
	    graphics.setForegroundColor( ColorManager.ashGray );
	    // draw outline
	    graphics.drawRectangle( r );
	    
	    // reset colors
	    graphics.setForegroundColor(fg);
	    graphics.setBackgroundColor(bg);
	}

}
