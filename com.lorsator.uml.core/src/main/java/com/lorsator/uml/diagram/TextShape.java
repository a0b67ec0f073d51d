/*
 * Draws a label's text 10 pixels in from the left and 2 pixels below the top of its bounds. It
 * draws no outline and starts with zero width and height; layout bounds and alignment are only
 * stored and returned here.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Displays the text of a label.
 */
public class TextShape extends AbstractShapeFigure implements LabelledFigure
{

	private String text;
	private Rectangle layoutBounds;	
	private int alignment;	
	private static final int TEXT_MARGIN = 10;

	public TextShape()
	{
		bounds.width = 0;
		bounds.height = 0;
	}

	// A null text is stored as an empty string.
	public void setText(String newText)
	{
		if (newText == null)
			newText = "";
		text = newText;
	}
	public void setLayoutBounds(Rectangle newLayoutBounds){layoutBounds = newLayoutBounds;}
	public void setAlignment(int newAlignment){alignment = newAlignment;}
	public void setMinimumSize(Dimension size) {this.minSize = size;}
	
	public int getAlignment(){return alignment;}
	public Rectangle getLayoutBounds(){return layoutBounds;}

	public Rectangle getOutlineBounds()
	{
		// Outline bounds are not available for this shape; any call throws.
		throw new RuntimeException();
	}

	public String getLabelText()
	{
		return text;
	}

	public void fillShape(Graphics graphics){
	    	
			Rectangle r = getBounds();			
	        int mx = 1;
			int cellWidth = r.width;
	        int cellHeight = r.height;	                       	            
	        // The text is drawn at its natural width, with no clipping or alignment applied.
	        graphics.drawText(text,r.x+TEXT_MARGIN,r.y+2);
	} 

	public void outlineShape(Graphics graphics)
	{}
}
