/*
 * Paints a controller figure. fillShape sizes a circle from the bounds less the label heights,
 * fills and outlines it, and adds an arrow head at its top.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Robustness controller: a circle with an arrow head on its top, above the labels.
 */
public class CircleShape extends RobustnessFigure {

	/**
	 * Half the length of the arrow head's sides.
	 */
	private static final int ARROW = 5;

	/**
	 * Draws the circle in the space the labels leave, then the arrow head at its top, pointing
	 * left.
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

		// Same sizing as the entity circle: the smaller of width and remaining height, less a
		// 5-pixel margin on each side.
		int d = Math.min(h, r.width) - 10;
		// For example, bounds of 60x80 with a 15-pixel name and no stereotype give h 65 and d 50,
		// so the circle sits 5 pixels in from each side.
		int x = r.x + (r.width - d) / 2;
		int y = r.y + 5;
		graphics.fillOval(x, y, d, d);
		graphics.drawOval(x, y, d, d);

		// The tip lies 5 pixels left of the circle's top point, and both strokes end 10 pixels to
		// the right of the tip.
		int tipX = x + d / 2 - ARROW;
		graphics.drawLine(tipX, y, tipX + 2 * ARROW, y - ARROW);
		graphics.drawLine(tipX, y, tipX + 2 * ARROW, y + ARROW);
	}
}
