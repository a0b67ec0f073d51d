package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Figure drawn as an outlined circle around a filled circle.
 */
public class FinalNodeFigure extends FigureBase implements BoundsProvidingFigure {
	public final static int ICON_SIZE = 21;

	/**
	 * Returns the icon bounds, centered horizontally at the top of the figure.
	 * 
	 * @return the icon bounds
	 */
	public Rectangle getClientBounds() {
		// Example: a figure 41 pixels wide gives an x offset of (41 - 21) / 2 = 10. A figure
		// narrower than 21 gives a negative offset.
		return new Rectangle(bounds.x + (bounds.width - ICON_SIZE) / 2, bounds.y, ICON_SIZE, ICON_SIZE);
	}

	/**
	 * The icon height plus one text line each for a non-empty name and a non-empty stereotype.
	 */
	public int getMinimumHeight() {
		int h = ICON_SIZE;
		if (name != null && !name.equals(""))
			h += FigureUtilities.getTextSize(name, getFont()).height;
		if (stereotype != null && !stereotype.equals(""))
			h += FigureUtilities.getTextSize(stereotype, getFont()).height;
		return h;
	}

	public int getMinimumWidth() {
		return ICON_SIZE;
	}
	public void fillShape(Graphics graphics) {
		// Bounds of 21x21 shrink to 13x13 here, expand to 19x19, then resize to the 18x18 outline.
		// The filled inner circle is 16x16.
		Rectangle r = getClientBounds().shrink(4, 4);

		Color bg = graphics.getBackgroundColor();

		graphics.setForegroundColor(ColorManager.mediumGray);
		graphics.setAntialias(1);
		graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(0, 0, 0));
		r.expand(3, 3);
		r.resize(-1, -1);
		graphics.drawOval(r);
		r.expand(-1, -1);
		graphics.fillOval(r);
		// The inner circle is filled black; the background color that was active on entry is restored.
		graphics.setBackgroundColor(bg);

	}

	

}
