package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A simple textLabelFigure.
 */
public class TextLabelFigure extends AbstractShapeFigure {

    private String text;

    /** the text inset, in pixels */
    private static final int TEXT_INSET = 3;

    /**
     * Create a new empty textLabelFigure.<br>
     * Will position in 0,0 with 0,0 width and 0,0 height.
     */
    public TextLabelFigure() {
	// The bounds stay empty until a layout sets them.
	this.bounds.x = 0;
	this.bounds.y = 0;
	this.bounds.width = 0;
	this.bounds.height = 0;
    }

    /**
     * Sets the text value to output
     * 
     * @param text
     *            text to output
     */
    public void setText(final String text) {
	this.text = text;
    }

    /**
     * Override to calculate proper size of this label figure
     */
    @Override
    public Dimension getPreferredSize(final int wHint, final int hHint) {
	if (this.getLayoutManager() != null) {
	    final Dimension prefSize = this.getLayoutManager()
		    .getPreferredSize(this, wHint, hHint);
	    if (prefSize != null) {
		return prefSize;
	    }
	}
	// With no layout manager, or a null result from it, the size hints are not passed on.
	return super.getPreferredSize();
    }

    @Override
    public void fillShape(final Graphics graphics) {
	final Rectangle r = this.bounds.getCopy();

	// Shrinking by 1 on each side leaves a border strip, so the text starts 4 pixels in from the
	// bounds.
	r.shrink(1, 1);
	// Paint background
	graphics.fillRectangle(r);

	final IFigure parent = this.getParent();

	// Text is drawn only when this label is its parent's sole child; a parent must be present
	// here.
	if (this.text != null && this.text != ""
		&& parent.getChildren().size() == 1) {
	    graphics.drawText(this.text, r.x + TextLabelFigure.TEXT_INSET,
		    r.y + TextLabelFigure.TEXT_INSET);
	}
    }

    @Override
    public void outlineShape(final Graphics graphics) {

    }
}
