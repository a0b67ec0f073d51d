/*
 * Draws a sequence item's header text and its dashed lifeline, and keeps the measured text size in
 * step with the text and the font. Setting the name or the font reruns updateTextExtents. That
 * method rebuilds displayText through the overridable updateDisplayText and then measures it.
 * fillShape draws that text at getTextLocation, and outlineShape draws the lifeline below
 * HEADER_HEIGHT, adding the cross once setDestroyed(true) has been called.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * A sequence item drawn as a text header with a dashed lifeline running down from it. The header
 * is HEADER_HEIGHT pixels high; a destroyed item ends its lifeline with a cross.
 */
public abstract class AbstractTextFigure extends AbstractShapeFigure {

	/**
	 * Height of the header box; the lifeline starts below it.
	 */
	public static final int HEADER_HEIGHT = 65;

	/**
	 * Half the width of the destruction cross.
	 */
	private static final int CROSS_SIZE = 8;

	/**
	 * The raw name; null is shown as empty text.
	 */
	public String text;
	/**
	 * The text as shown; subclasses add to it in updateDisplayText.
	 */
	public String displayText;
	/**
	 * Size of displayText in the current font; it stays 0 x 0 until a font is available.
	 */
	public Dimension textExtents = new Dimension(0, 0);
	public Insets textInsets = new Insets(5, 5, 5, 5);
	/**
	 * Each figure gets its own copy, since getPreferredSize may widen it in place.
	 */
	public Dimension defaultSize = SequenceItemEditModel.DEFAULT_SIZE.getCopy();
	private boolean destroyed;

	/**
	 * Measures at once, but with no font yet the extents stay empty until setFont is called.
	 */
	public AbstractTextFigure(String text) {
		this.text = text;
		updateTextExtents();
	}

	public void setInstanceName(String name) {
		this.text = name;
		updateTextExtents();
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setDestroyed(boolean destroyed) {
		this.destroyed = destroyed;
		repaint();
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * Shows the icon beside the header text.
	 */
	public void setIcon(Image icon) {
		setIcon2(icon);
		repaint();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		// Text size depends on the font, so a new font must remeasure or the text would be centred
		// wrongly.
		updateTextExtents();
	}

	public void updateDisplayText() {
		displayText = text == null ? "" : text;
	}

	/**
	 * Rebuilds the shown text and measures it with the current font; with no font yet the
	 * extents are empty.
	 */
	public void updateTextExtents() {
		updateDisplayText();
		Font font = getFont();
		if (font == null)
			textExtents = new Dimension(0, 0);
		else
			textExtents = FigureUtilities.getTextExtents(displayText, font);
	}

	/**
	 * The text is centred horizontally, textInsets.top below the top edge.
	 */
	public Point getTextLocation() {
		// Example: bounds x 10 and width 100 with text 40 wide give x = 10 + 30 = 40.
		return new Point(bounds.x + (bounds.width - textExtents.width) / 2, bounds.y + textInsets.top);
	}

	/**
	 * The bounds of the shown text.
	 */
	public Rectangle getOutlineBounds() {
		return new Rectangle(getTextLocation(), textExtents);
	}

	@Override
	public void fillShape(Graphics graphics) {
		if (displayText == null || displayText.length() == 0)
			return;
		graphics.drawText(displayText, getTextLocation());
	}

	/**
	 * Draws the dashed lifeline from the header down the middle of the bounds, and the cross at
	 * its end once the item is destroyed.
	 */
	@Override
	public void outlineShape(Graphics graphics) {
		Rectangle r = getBounds();
		int x = r.x + r.width / 2;
		int top = r.y + HEADER_HEIGHT;
		// bottom() is one past the last pixel row, so one is subtracted to stay inside the bounds.
		int bottom = r.bottom() - 1;
		// When the bounds are no taller than the header there is no lifeline and no cross.
		if (bottom <= top)
			return;
		int style = graphics.getLineStyle();
		graphics.setLineStyle(Graphics.LINE_DASH);
		graphics.drawLine(x, top, x, bottom);
		// Restores the caller's style so that later drawing is not dashed.
		graphics.setLineStyle(style);
		if (destroyed) {
			// The two diagonals fill a 16 x 16 square whose base is the lifeline's end, e.g. x 50
			// and bottom 200 give (42,184) to (58,200) and (42,200) to (58,184).
			graphics.drawLine(x - CROSS_SIZE, bottom - 2 * CROSS_SIZE, x + CROSS_SIZE, bottom);
			graphics.drawLine(x - CROSS_SIZE, bottom, x + CROSS_SIZE, bottom - 2 * CROSS_SIZE);
		}
	}
}
