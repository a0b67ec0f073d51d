/*
 * Figure of a required-interface socket whose size follows its arc height. Setting the height
 * resizes the figure, lays it out again and repaints it; painting draws only an outline, never a
 * fill.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * The socket of a required interface: a half circle, open to the right, whose height is the arc
 * height.
 */
public class ConsumerArcFigure extends AbstractShapeFigure {

	public int arcHeight;

	public ConsumerArcFigure(int arcHeight) {
		setArcHeight(arcHeight);
	}

	/**
	 * The figure is as high as the arc and half as wide.
	 */
	public void setArcHeight(int arcHeight) {
		// An unchanged height skips the resize, relayout and repaint.
		if (this.arcHeight == arcHeight)
			return;
		this.arcHeight = arcHeight;
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public int getArcHeight() {
		return arcHeight;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// A height of 20 gives 11 by 20: half the circle plus one pixel.
		return new Dimension(arcHeight / 2 + 1, arcHeight);
	}

	@Override
	public void fillShape(Graphics g) {
	}

	/**
	 * The left half of a circle as high as the arc.
	 */
	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		g.setAntialias(SWT.ON);
		// The bounding box is as wide as the arc is high, so only the left half, from 90 to 270
		// degrees, falls inside the figure.
		g.drawArc(r.x, r.y, arcHeight - 1, r.height - 1, 90, 180);
	}
}
