/*
 * Abstract Draw2d figure that centres a label area in its bounds and paints a box around it.
 * Unselected figures get layered rectangles in scaled background colours, then two offset
 * overlapping boxes when shadowed or a single gradient-filled box otherwise. Subclasses supply
 * refresh, which the name, font and text setters call after storing the new value. Selection
 * switches painting to a filled box with a thick border.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public abstract class LabeledShapeFigure extends AbstractShapeFigure implements LabelledFigure
{
	// =========================================================================
	// Constants
	public static final int  SHADOW_OFFSET = 8;

	// =========================================================================
	// Member variables
	public Dimension  preferredSize;
	public String     name;
	public String     label;
	public String     text;
	public boolean    selected;
	public boolean    shadowed;

	// =========================================================================
	// Setters
	//--------------------------------------------------------------------------
	public void setSelected(boolean value)
	{
		this.selected = value;
	}

	//--------------------------------------------------------------------------
	public void setName(String name)
	{
		this.name = name;
		refresh();
	}

	//--------------------------------------------------------------------------
	@Override
	public void setFont(Font font)
	{
		super.setFont(font);
		refresh();
	}

	//--------------------------------------------------------------------------
	public void setShadowed(boolean value)
	{
		shadowed = value;
	}

	//--------------------------------------------------------------------------
	public void setText(String text)
	{
		this.text = text;
		refresh();
	}

	// =========================================================================
	// LabeledShapeFigure interface methods
	// -------------------------------------------------------------------------
	public abstract void refresh();

	// =========================================================================
	// Layout and painting
	@Override
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		if (preferredSize == null)
			return new Dimension(40, 40);

		// The label size grows by 20 in each direction, plus the shadow offset when the figure is
		// shadowed and not selected. For a shadowed 100 by 30 label, getExpanded(28, 28) gives 128
		// by 58.
		int delta = 20;
		if (shadowed && !selected)
			delta = delta + SHADOW_OFFSET;

		return preferredSize.getExpanded(delta, delta);
	}

	//--------------------------------------------------------------------------
	public Rectangle getOutlineBounds()
	{
		return new Rectangle(getLabelLocation(), preferredSize);
	}

	//--------------------------------------------------------------------------
	public String getLabelText()
	{
		return text;
	}

	//--------------------------------------------------------------------------
	// Top left corner of the label area, centred in the bounds
	public Point getLabelLocation()
	{
		// Takes the shadow width and, for an unselected shadowed figure, the offset off the bounds
		// before centring, then adds the offset back to y. With bounds 0,0,128,58, a 100 by 30
		// label and a shadow width of 0, x is (128-8-100)/2 = 10 and y is (58-8-30)/2 + 8 = 18.
		int FigureHeight  = preferredSize.height;
		int FigureWidth   = preferredSize.width;
		int shadowDist = getShadowWidth();
		int selectDist = (shadowed && !selected) ? SHADOW_OFFSET : 0;
		int x = (bounds.width  - selectDist - FigureWidth - shadowDist)/2 + bounds.x;
		int y = (bounds.height - selectDist - FigureHeight - shadowDist)/2 + selectDist + bounds.y;
		return new Point(x, y);
	}

	//--------------------------------------------------------------------------
	@Override
	public void outlineShape(Graphics graphics)
	{
	}

	//--------------------------------------------------------------------------
	public void drawLabel(Graphics graphics, Point location)
	{
		// Draws the label field, not text. It then moves the passed point down by the label height
		// and underlines there across the label width, so the caller's Point is changed.
		graphics.drawText(label, location.x, location.y);
		location.y += preferredSize.height;
		graphics.drawLine(location.x, location.y, location.x + preferredSize.width, location.y);
	}

	//--------------------------------------------------------------------------
	// Paint the figure
	@Override
	public void fillShape(Graphics graphics)
	{
		graphics.setFont(getFont());

		Rectangle r = bounds;
		int shadowDist = getShadowWidth();
		Point location = getLabelLocation();
		// A selected figure skips the shadow and the gradient. It fills the bounds, draws the
		// border three pixels wider than the current line width, restores that width and draws the
		// label.
		if (selected)
		{
			int lineWidth = graphics.getLineWidth();
			graphics.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
			graphics.setLineWidth(lineWidth + 3);
			graphics.drawRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
			graphics.setLineWidth(lineWidth);
			drawLabel(graphics, location);
			return;
		}

		// Selected figures returned above, so this matches the shadowed-and-not-selected test used
		// for layout.
		int selectDist = shadowed ? SHADOW_OFFSET : 0;
		int width  = r.width - shadowDist;
		int height = r.height - shadowDist;

        Color foregroundColor = graphics.getForegroundColor();
        Color backgroundColor = graphics.getBackgroundColor();

		ColorUtilities.getMiddleColor(foregroundColor);

        // Paints shadowWidth + 1 rectangles, moving one pixel up and left each pass, with depth+1
        // over that count passed to scaleColor. With a shadow width of 2, the passes start at r.x
        // + 2, r.x + 1 and r.x, using 3, 2 and 1 over 3.
        int setAlpha = shadowDist + 1;
        int depth = 0;
        int x = r.x + shadowDist;
        int y = r.y + shadowDist;
        for (depth = setAlpha - 1; depth >= 0; depth--)
        {
            Color color = scaleColor(backgroundColor, depth+1, setAlpha);
            graphics.setBackgroundColor(color);
            graphics.fillRectangle(x, y + selectDist, (width - selectDist), (height - selectDist));
            if (shadowed)
            	graphics.fillRectangle(x + selectDist, y, (width - SHADOW_OFFSET), (height - SHADOW_OFFSET));
            --x;
            --y;
        }
        
        graphics.setBackgroundColor(backgroundColor);
        graphics.setForegroundColor(foregroundColor);
        
    	width = width - 1;
    	height = height - 1;
    	
    	// Two boxes overlap, one shifted right by the offset and one shifted down by it, each
    	// outlined in the restored foreground colour.
    	if (shadowed) {
    		graphics.fillRectangle(r.x + SHADOW_OFFSET, r.y, width + 1 - SHADOW_OFFSET, height + 1 - SHADOW_OFFSET);
    		graphics.drawRectangle(r.x + SHADOW_OFFSET, r.y, width - SHADOW_OFFSET, height - SHADOW_OFFSET);

    		graphics.fillRectangle(r.x, r.y + SHADOW_OFFSET, width + 1 - SHADOW_OFFSET, height + 1 - SHADOW_OFFSET);
    		graphics.drawRectangle(r.x, r.y + SHADOW_OFFSET, width - SHADOW_OFFSET, height - SHADOW_OFFSET);    		
    	} else {
    		graphics.fillRectangle(r.x, r.y, width + 1, height + 1);
    		
    		graphics.setForegroundColor(ColorManager.fogGray);
    		// The gradient covers 90 percent of the height, truncated by intValue; a height of 58
    		// gives 52.
    		graphics.fillGradient(r.x + 1, r.y + 1, r.width - 2, new Float(0.9 * (double)r.height).intValue(), true);
    		
    		graphics.setForegroundColor(ColorManager.ashGray);

    		graphics.drawRectangle(r.x, r.y, width, height);
    	}
        
		graphics.setBackgroundColor(backgroundColor);
		graphics.setForegroundColor(foregroundColor);

		drawLabel(graphics, location);
	}
}
