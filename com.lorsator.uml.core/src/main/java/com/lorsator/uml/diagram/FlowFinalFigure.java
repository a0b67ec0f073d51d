/*
 * Draws a fixed 21-pixel circle crossed by an X as the node's icon, centred at the top of the
 * figure's bounds. The figure is sized to that icon plus one text line each for a non-empty name
 * and stereotype; the base class adds the labels and widens the width to fit them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * Flow final (and exit point) node: a circle crossed by an X, above its name and stereotype.
 */
public class FlowFinalFigure extends FigureBase implements BoundsProvidingFigure {

	public static final int ICON_SIZE = 21;

	/**
	 * The square icon, centred horizontally at the top of the figure.
	 */
	public Rectangle getClientBounds() {
		// Example: bounds x 10 and width 61 give an icon x of 10 + (61 - 21) / 2 = 30.
		return new Rectangle(bounds.x + (bounds.width - ICON_SIZE) / 2, bounds.y, ICON_SIZE, ICON_SIZE);
	}

	/**
	 * The icon height, plus one text line each for a non-empty name and stereotype.
	 */
	@Override
	public int getMinimumHeight() {
		int height = ICON_SIZE;
		if (name != null && !name.equals(""))
			height += FigureUtilities.getTextSize(name, getFont()).height;
		if (stereotype != null && !stereotype.equals(""))
			height += FigureUtilities.getTextSize(stereotype, getFont()).height;
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return ICON_SIZE;
	}

	/**
	 * Fills the circle with the background colour, then draws its outline and the X joining the
	 * points of the circle at 45 degrees.
	 */
	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getClientBounds();
		// Shrunk by one pixel so the oval outline, which SWT draws one pixel past its rectangle on
		// the right and bottom, stays inside the square.
		r.resize(-1, -1);
		graphics.setAntialias(SWT.ON);
		graphics.fillOval(r);
		// Set after the fill, so the fill uses the background colour while the outline and the X
		// use medium gray.
		graphics.setForegroundColor(ColorManager.mediumGray);
		graphics.drawOval(r);
		// The inset puts the X's ends on the circle at 45 degrees; for a 20-pixel box it is
		// round(20 × (1 − 0.7071) / 2) = round(2.93) = 3.
		int inset = (int) Math.round(r.width * (1 - Math.sqrt(0.5)) / 2);
		Rectangle x = r.getCopy().shrink(inset, inset);
		graphics.drawLine(x.getTopLeft(), x.getBottomRight());
		graphics.drawLine(x.getBottomLeft(), x.getTopRight());
	}
}
