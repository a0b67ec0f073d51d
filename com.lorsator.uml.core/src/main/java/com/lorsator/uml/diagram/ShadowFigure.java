package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A shape that paints a graduated shadow behind its rectangle.
 */

public class ShadowFigure extends AbstractShapeFigure implements ColorableFigure {

	/**
	 * The style in which this instance displays its shadow.
	 * 
	 * @see #setStyle
	 */
	public int style;

	/**
	 * Sets the value for {@link #style}. Style 1 keeps the shadow above the bottom
	 * edge, style 8 keeps it left of the right edge.
	 * 
	 * @param style the style
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * Gets the value for {@link #style}.
	 * 
	 * @return the style
	 */
	public int style() {
		return style;
	}

	/**
	 * Paints the shadow as offset rectangles in graduated background colors, then
	 * the rectangle itself on top.
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	public void fillShape(Graphics graphics) {
		Rectangle rect = getBounds();
		int depth = getShadowWidth();
		int width = rect.width - depth;
		int height = rect.height - depth;
		int right = rect.x + rect.width;
		int bottom = rect.y + rect.height;

		// Style 1 clamps the shadow's bottom to rect.y + height, and style 8 clamps its right edge
		// the same way. Any other style clips only to the bounds.
		switch (style) {
			case 1:
				bottom -= depth;
				break;
			case 8:
				right -= depth;
				break;
		}

		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorUtilities.darken(foreground);

		int x = rect.x + depth;
		int y = rect.y + depth;

		// Example: bounds 0,0 100x50 with depth 3 give width 97 and height 47. With no style set,
		// shadow rectangles are filled at 3,3 then 2,2 then 1,1, each 97x47. scaleColor receives
		// 3/4, then 2/4, then 1/4. With style 1, bottom is 47, so they shrink to 97x44, 97x45 and
		// 97x46.
		for (int i = depth - 1; i >= 0; --i, --x, --y) {
			graphics.setBackgroundColor(scaleColor(background, i + 1, depth + 1));
			int x1 = x + width;
			int y1 = y + height;
			if (y1 > bottom) y1 = bottom;
			if (x1 > right) x1 = right;
			graphics.fillRectangle(x, y, x1 - x, y1 - y);
		}
		// The original background is restored before the body fill, so the body covers the
		// shadow's overlap in its own colour.
		graphics.setBackgroundColor(background);
		graphics.setForegroundColor(foreground);
		graphics.fillRectangle(rect.x, rect.y, width, height);
		// drawRectangle covers width + 1 pixels, so subtracting 1 keeps the outline inside the
		// filled body.
		graphics.drawRectangle(rect.x, rect.y, width - 1, height - 1);
	}

	/**
	 * No outline is drawn.
	 * 
	 * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	public void outlineShape(Graphics graphics) {}

}
