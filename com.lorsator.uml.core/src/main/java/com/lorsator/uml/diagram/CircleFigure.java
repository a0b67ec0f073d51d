/*
 * Paints a filled, outlined circle in the space above the labels, with a line under it.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleFigure extends RobustnessFigure {

	/**
	 * Draws a circle above the labels with a line along its bottom.
	 */
	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();

		int h = r.height;
		if (stereotype != null && !stereotype.equals("")) {
			h -= stereotypeSize.height;
		}

		if (name != null && !name.equals("")) {
			h -= nameSize.height;
		}

		// Example: bounds 60 wide and 80 high, name height 15, no stereotype: h = 65, d = 50, x =
		// r.x + 5, y = r.y + 5.
		int d = Math.min(h, r.width) - 10;
		int x = r.x + (r.width - d) / 2;
		int y = r.y + 5;
		graphics.fillOval(x, y, d, d);
		graphics.drawOval(x, y, d, d);
		graphics.drawLine(x, y + (d + 1), x + d, y + (d + 1));
	}
}
