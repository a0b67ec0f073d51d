/*
 * Draws a folded note holding Javadoc text and shows the placeholder "No Java Doc " when the text
 * is empty; getTextExtent and drawText pick the same string, so the measured size matches what is
 * drawn.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class JavaDocFigure extends FoldedNoteFigure implements EditMarker2, LabelledFigure {


	public JavaDocFigure(String text) {
		super(text);
	}


	@Override
	public Dimension getTextExtent() {
		Dimension dim;
		if ("".equals(text)) {
			dim = FigureUtilities.getTextExtents("No Java Doc ", getFont());
		} else {
			dim = FigureUtilities.getTextExtents(text, getFont());
		}
		return dim;
	}

	@Override
	public void drawText(Graphics graphics, Rectangle r) {
		if ("".equals(text)) {
			graphics.drawText("No Java Doc ", PADDING.left + r.x, PADDING.top + r.y);
		} else {
			graphics.drawText(text, PADDING.left + r.x, PADDING.top + r.y);
		} 
	}
}
