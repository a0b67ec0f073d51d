/*
 * Draws a filled, antialiased circle. The diameter sets both the preferred size and, through
 * setDiameter, the current size, so the figure starts out square and the oval drawn inside its
 * bounds is a circle.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * A filled circle of a given diameter: the ball of a provided interface, and the marker of a
 * sequence return.
 */
public class SequenceReturnFigure extends AbstractShapeFigure {

	public int diameter;

	public SequenceReturnFigure(int diameter) {
		setDiameter(diameter);
	}

	/**
	 * Sets the figure's size at once as well as the field, so the bounds match the new diameter
	 * without waiting for a layout.
	 */
	public void setDiameter(int diameter) {
		this.diameter = diameter;
		setSize(diameter, diameter);
	}

	public int getDiameter() {
		return diameter;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Hints are ignored: a diameter of 12 gives 12 x 12 whatever width or height is offered.
		return new Dimension(diameter, diameter);
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		g.setAntialias(SWT.ON);
		// Width and height minus one keep the right and bottom edges inside the bounds.
		g.fillOval(r.x, r.y, r.width - 1, r.height - 1);
	}

	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		// Uses the same one-pixel inset as fillShape, so the outline traces the edge of the filled
		// oval.
		g.drawOval(r.x, r.y, r.width - 1, r.height - 1);
	}
}
