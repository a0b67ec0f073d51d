/*
 * Figure for one compartment of a class box. A vertical toolbar layout stacks the children
 * left-aligned at their own width, two pixels apart, and a border draws a line above them.
 */
package com.lorsator.uml.ui.properties.utils;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;

/**
 * A compartment of a class figure, e.g. the attributes or the operations: its children are
 * stacked one under the other, and a line separates it from what is above.
 */
public class CompartmentFigure extends Figure {

	public CompartmentFigure() {
		ToolbarLayout layout = new ToolbarLayout();
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
		layout.setStretchMinorAxis(false);
		layout.setSpacing(2);
		setLayoutManager(layout);
		setBorder(new CompartmentFigureBorder());
	}

	/**
	 * Draws a line along the top of the compartment.
	 */
	public static class CompartmentFigureBorder extends AbstractBorder {

		public Insets getInsets(IFigure figure) {
			// The one-pixel top inset keeps the children clear of the line that paint draws.
			return new Insets(1, 0, 0, 0);
		}

		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			// getPaintRectangle stores its result in the shared tempRect, and arguments are
			// evaluated left to right, so tempRect.getTopRight() reads the rectangle just
			// computed.
			graphics.drawLine(getPaintRectangle(figure, insets).getTopLeft(), tempRect.getTopRight());
		}
	}
}
