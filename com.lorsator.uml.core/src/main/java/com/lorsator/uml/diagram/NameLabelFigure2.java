/*
 * Draws a named box with a gray gradient and border and sizes it from its name and stereotype
 * text. fillShape paints the box and sets the top of labelInsets below the name, setFont refreshes
 * the cached sizes, and getPreferredSize combines those sizes with the minimum width and height.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class NameLabelFigure2 extends LabelledShape implements
		BoundsProvidingFigure {

	private static final int PADDING = 10;

	private Insets labelInsets = new Insets(0, 0, 0, 0);

	/**
	 * Returns a new Rectangle, so callers can change it without moving the figure.
	 */
	public Rectangle getClientBounds() {
		return new Rectangle(bounds.x, bounds.y, bounds.width,
				bounds.height);
	}

	@Override
	public void fillShape(Graphics graphics) {

		// Setting the current font again runs updateSizes on every paint, before nameSize is read
		// below.
		this.setFont(getFont());
		graphics.setFont(getFont());
		Color presFColor = graphics.getForegroundColor();

		// draw a box and fill it with a gradient
		Rectangle r = bounds;
		// The box is inset one pixel on each side; the gradient covers the top 90 percent, e.g. 36
		// of 40 pixels.
		graphics.fillRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
		graphics.setForegroundColor(ColorManager.fogGray);
		graphics.fillGradient(r.x + 1, r.y + 1, r.width - 2, new Float(
				bounds.height * 0.9).intValue(), true);
		graphics.setForegroundColor(ColorManager.ashGray);
		graphics.drawRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);

		// adjust the label insets to the height of the name
		if (nameSize != null) {
			labelInsets.top = PADDING + nameSize.height;
		}

		// The caller's foreground colour is restored last.
		graphics.setForegroundColor(presFColor);
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateSizes();
	}

	/**
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Rectangle r = new Rectangle();
		r.width = getMinimumWidth();
		r.height = 0;

		int indices = 0;

		if (name != null && !name.equals("")) {
			// Each non-empty text needs its width plus 10 pixels on each side and adds its height;
			// with both texts the width grows by 15 percent.
			r.width = Math.max(r.width, nameSize.width + 2 * 10);
			r.height += nameSize.height;
			indices++;
		}

		if (stereotype != null && !stereotype.equals("")) {
			r.width = Math.max(r.width, stereotypeSize.width + 2 * 10);
			r.height += stereotypeSize.height;
			indices++;
		}

		if (indices == 2) {
			r.width = (int) (r.width * 1.15);
		}

		// Height is at least a third of the width, e.g. a lone 80 by 15 name gives width 100 and
		// height 33 when the minimums are smaller.
		r.height = Math.max(r.height, r.width / 3);
		r.height = Math.max(r.height, getMinimumHeight());
		return r.getSize();
	}

}
