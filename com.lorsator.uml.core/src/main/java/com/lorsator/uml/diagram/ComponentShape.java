/*
 * Paints a component as a single marker at the top centre of its bounds, with no outline, and
 * reports a fixed 70 by 100 size that ignores the size hints.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

public class ComponentShape extends AbstractShapeFigure {

	private static final int DEFAULT_WIDTH = 70;

	private static final int DEFAULT_HEIGHT = 100;

	public static final int ICON_Y_OFFSET = 10;

	public Dimension getPreferredSize(int wHint, int hHint) {
		return new Dimension(getDefaultWidth(), getDefaultHeight());
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		return new Dimension(getDefaultWidth(), getDefaultHeight());
	}

	public int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	public int getDefaultWidth() {
		return DEFAULT_WIDTH;
	}

	public void fillShape(Graphics graphics) {
		// The marker sits at the horizontal centre, 10 below the top: for x=20, width=70, y=5 that
		// is (55, 15).
		MarkerPainter.drawMarker(graphics, bounds.x + bounds.width / 2, bounds.y
				+ ICON_Y_OFFSET, bounds.height);
	}

	public void outlineShape(Graphics graphics) {}
}
