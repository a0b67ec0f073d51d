/*
 * Draws a class box with a drop shadow that holds two centered labels: a fixed metaclass
 * stereotype line and the class name with an optional icon on its left. getPreferredSize stacks
 * the two labels' text heights and uses the wider of the two widths, then adds padding and room
 * for the shadow. fillShape paints the shadow layers, then the box and its outline over them, so
 * outlineShape has nothing left to draw.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.ui.util.ColorUtilities;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Shadowed figure showing a metaclass stereotype label above a name label.
 */

public class ClassFigure extends AbstractShapeFigure
{
    /**
     * Always shows the wrapped "metaclass" stereotype, in the font given to the constructor.
     */
    private Label metaclassLabel = new Label();
    
    private Label nameLabel;
    
	/**
	 * Horizontal padding added to the preferred width.
	 */
	private static final int PADDING = 6;
	
	public ClassFigure(Font font)
	{
	    metaclassLabel.setFont(font);
		metaclassLabel.setTextAlignment(PositionConstants.CENTER);
		metaclassLabel.setText(Stereotypes.wrap("metaclass"));

		add(metaclassLabel);
		
		nameLabel = new Label();
		nameLabel.setTextAlignment(PositionConstants.CENTER);
		add(nameLabel);
	}
	
	@Override
	public void setIcon2(Image icon)
	{
	    // The icon sits on the name label, and its width counts toward the preferred width.
	    nameLabel.setIcon(icon);
		nameLabel.setIconAlignment(PositionConstants.LEFT);
	}
    	
    /**
     * Left empty because fillShape already draws the outline.
     */
    public void outlineShape(Graphics graphics)
    {
    }
	
    /**
     * Set the name of the class; null is shown as an empty name.
     */
	public void setName(String name)
	{
	    if (name == null)
	    {
	    	name = "";
	    }
		nameLabel.setText(name);
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		// Measured with the figure's font field, not with the labels' own fonts.
		Dimension d = FigureUtilities.getTextExtents(nameLabel.getText(), font);
		Rectangle primaryIconSize = nameLabel.getIconBounds();
		// The icon adds width only; the height comes from the text alone.
		d.expand(primaryIconSize.width, 0);
		
		Dimension extents = FigureUtilities.getTextExtents(metaclassLabel.getText(), font);
		d.width = Math.max(d.width, extents.width);
		d.height += extents.height;

		// Continuing the example with a shadow of 3: 96 + 6 + 3 = 105.
		d.width += PADDING + getShadowWidth();
		return d;
	}
		
	public void fillShape(Graphics graphics)
	{
		graphics.setFont(getFont());
		
		Rectangle r = bounds;
		int width = getShadowWidth();
		
		// The box is shrunk by the shadow width so the shadow fits inside the bounds.
		int boxWidth = r.width - width;
		int boxHeight = r.height - width;
		
		Color fore = graphics.getForegroundColor();
		Color back = graphics.getBackgroundColor();
		ColorUtilities.normalize(fore);
			
		/* Shadowed */
		int x = r.x + width;
		int y = r.y + width;
		// With a shadow width of 3, layers are filled at offsets 3, 2 and 1 with scale arguments
		// 3/4, 2/4 and 1/4; the box at offset 0 then covers all but the lower and right edges.
		for(int i = width - 1; i >= 0; i--)
		{
			graphics.setBackgroundColor(scaleColor(back, (i + 1), (width + 1)));
			graphics.fillRectangle(x--, y--, boxWidth, boxHeight);
		}
		
		graphics.setBackgroundColor(back);
		graphics.setForegroundColor(fore);
		graphics.fillRectangle(r.x, r.y, boxWidth, boxHeight);
		// One pixel smaller so the outline stays inside the filled box.
		graphics.drawRectangle(r.x, r.y, boxWidth - 1, boxHeight - 1);
	}
}
