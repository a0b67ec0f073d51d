/*
 * Paints a Draw2D label, then, when the text is underlined and not empty, a line under the visible
 * text; setUnderlined repaints only on a change.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A label whose text can be underlined, e.g. the name of an instance or of a static member.
 */
public class UnderlinedLabel extends Label {

	private boolean underlined;

	public UnderlinedLabel() {
		super();
	}

	public UnderlinedLabel(String text) {
		super(text);
	}

	public void setUnderlined(boolean underlined) {
		// An unchanged value returns early, which avoids a needless repaint.
		if (this.underlined == underlined)
			return;
		this.underlined = underlined;
		repaint();
	}

	public boolean isUnderlined() {
		return underlined;
	}

	/**
	 * The underline runs along the bottom row of the shown text, in the foreground colour.
	 */
	@Override
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (!underlined || getText() == null || getText().length() == 0)
			return;
		// The shown text may be cut short with an ellipsis; the line runs under what is shown.
		Rectangle textBounds = new Rectangle(getTextLocation(), getSubStringTextSize());
		// getTextLocation is relative to the figure, so it is shifted by the bounds origin into
		// the coordinates that paintFigure draws in.
		textBounds.translate(bounds.x, bounds.y);
		// Bottom and right edges lie one pixel past the text, so the -1 offsets keep the line on
		// the last row of the text.
		Point start = textBounds.getBottomLeft().translate(0, -1);
		Point end = textBounds.getBottomRight().translate(-1, -1);
		graphics.drawLine(start, end);
	}
}
