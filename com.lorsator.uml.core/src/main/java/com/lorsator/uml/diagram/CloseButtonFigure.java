/*
 * Draws a close button as a gray antialiased cross inside a 21-pixel square at the top center of
 * the figure. Its minimum height is that square plus one text line each for a non-empty name and
 * stereotype.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class CloseButtonFigure extends FigureBase implements BoundsProvidingFigure {

	public static final int ICON_SIZE = 21;

	public Rectangle getClientBounds() {
		// The square is centered horizontally and top-aligned; with bounds at x 0 and width 61 it
		// starts at x 20.
		return new Rectangle(bounds.x + (bounds.width-ICON_SIZE)/2, bounds.y, ICON_SIZE, ICON_SIZE);
	}

	@Override
	public int getMinimumHeight() {
		int height = ICON_SIZE;
		
		if(name != null && !name.equals("")) {
			height += FigureUtilities.getTextSize(name, getFont()).height;
		}
		if(stereotype != null && !stereotype.equals("")) {
			height += FigureUtilities.getTextSize(stereotype, getFont()).height;
		}
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return ICON_SIZE;
	}

	/**
	 * Draws a cross inside the client bounds.
	 * @param graphics Graphics used to draw with
	 */
	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getClientBounds().shrink(4, 4); // Allow for recess
		graphics.setForegroundColor(ColorManager.mediumGray);
		graphics.setAntialias(SWT.ON);
		Color originalB = graphics.getBackgroundColor();
		graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(0,0,0));
		// From the 21-pixel square, shrink(4,4) gives 13 pixels at offset 4, expand(3,3) gives 19
		// at offset 1, and resize(-1,-1) leaves an 18-pixel box whose corners the two lines join.
		r.expand(3, 3); r.resize(-1, -1);
		graphics.setBackgroundColor(originalB);
		graphics.drawLine(r.getTopLeft(), r.getBottomRight());
		graphics.drawLine(r.getBottomLeft(), r.getTopRight());
    
	}
}
