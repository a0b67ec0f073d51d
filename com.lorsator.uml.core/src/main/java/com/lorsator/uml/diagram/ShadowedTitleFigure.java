/*
 * Paints a rectangle over a stepped shadow, with a centered title Label that the constructor adds
 * as the first child. fillShape draws the shadow layers, then the body and border, then a
 * separator under the title when other children follow the label. outlineShape draws nothing, so
 * all painting happens in fillShape, and setBackgroundColor also passes the color to each child.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;

import java.util.Iterator;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A rectangle with a stepped shadow and a centered title label. A line is drawn below the title when the
 * figure holds more than the label.
 *
 */
public class ShadowedTitleFigure extends AbstractShapeFigure implements EditMarker2
{	
	private Label label;
	
	public ShadowedTitleFigure(String text) 
	{
		super();
		
		label = new Label(text);
		label.setTextAlignment(PositionConstants.CENTER);
		add(label);
	}	
	
	/**
	 * The top value, 30, is the distance from the figure's top edge to the title separator.
	 */
	public static final Insets LABEL_INSETS = new Insets(30, 9, 0, 9);
	
	@Override
	public void setBackgroundColor(Color bg)
	{
		super.setBackgroundColor(bg);
		Iterator iter = getChildren().iterator();
		
		while(iter.hasNext())
		{
			IFigure figure = (IFigure)iter.next();
			figure.setBackgroundColor(bg);
		}
	}
	
	public void setLabelText(String text)
	{
		label.setText(text);
	}
	
	public Label getLabel()
	{
		return label;
	}
	
	public void fillShape(Graphics g)
	{
		g.setFont(getFont());
		Rectangle bounds = this.bounds;
		
		int shadowGap = getShadowWidth();

		int width = bounds.width  - shadowGap;
		int height = bounds.height - shadowGap;

		Color originalForeground = g.getForegroundColor();
		Color originalBackground = g.getBackgroundColor();

		ColorUtilities.adjustColor(originalForeground);

		int i = bounds.x + shadowGap;
		int j = bounds.y + shadowGap;
		
		// Layers go from the farthest offset inward, and each one overdraws the last. With a
		// shadow width of 3, rectangles land at offsets 3, 2 and 1 with scaleColor weights 3, 2
		// and 1 out of 4; a width of 0 draws no layers.
		for(int k = shadowGap - 1; k >= 0; k--)
		{
			// the shadowed color
			Color pastel = scaleColor(originalBackground, k + 1, shadowGap + 1);
			
			g.setBackgroundColor(pastel);
			g.fillRectangle(i, j, width, height);			

			i--;
			j--;
		}

		g.setBackgroundColor(originalBackground);
		g.setForegroundColor(originalForeground );
		
		// SWT's drawRectangle outlines width + 1 by height + 1 pixels, so the border uses the
		// reduced size while the fill uses the full one.
		width -= 1;
		height -= 1;
		
		g.fillRectangle(bounds.x, bounds.y, width + 1, height + 1);		
		g.drawRectangle(bounds.x, bounds.y, width, height);
		
		
		// More than one child means something besides the title label is present.
		if(getChildren().size() > 1)
		{
			// separator below the title
			g.drawLine(bounds.x, bounds.y + LABEL_INSETS.top, bounds.x + width, bounds.y + LABEL_INSETS.top);
		}
	}
	
	public void outlineShape(Graphics graphics)
	{
	}
}
