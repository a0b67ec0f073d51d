/*
 * Draws a vertical marker down the figure's middle and, near the bottom, a centred text label with
 * an underline. The text extent is recomputed whenever the font or text changes and feeds both the
 * preferred size and the outline bounds. fillShape records where the text was drawn, which is what
 * getOutlineBounds reports.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class UnderlinedTitleFigure extends AbstractShapeFigure implements LabelledFigure {
    private Dimension textExtent;
    private Point location = new Point ();
    private String text;

    private static final int minWidth = 50;
    private static final int height = 100;
    private static final int margin = 5; // margin of 5 pixel on top and bottom of the shape

    @Override
    public void setFont (Font font) {
        super.setFont(font);
        updateTextExtent();
    }

    public void setText (String text) {
        this.text = text;
        updateTextExtent();
    }

    /**
     * Width is the text width plus 10, at least 50, and height is fixed at 100: text 70 pixels
     * wide gives 80 by 100, text 30 wide gives 50 by 100. textExtent stays null until a font is
     * set, and this then throws.
     */
    public Dimension getPreferredSize (int wHint, int hHint) {
        int width = minWidth;
        if (width < textExtent.width + 10) {
            width = textExtent.width + 10;
        }

        return new Dimension(width, height);
    }

    /**
     * Reflects the text position from the last fillShape call; before any paint the location is
     * (0, 0).
     */
    public Rectangle getOutlineBounds () {
        return new Rectangle(location, textExtent);
    }

    public String getLabelText () {
        return text;
    }

    public void fillShape (Graphics graphics) {
        int x = bounds.x + bounds.width / 2;
        int y1 = bounds.y + margin;
        int y2 = bounds.height - margin; 
        MarkerPainter.drawMarker(graphics, x, y1, y2);

        // With bounds x 10, width 100 and text width 40, textX is (100 - 40) / 2 + 10 = 40; textY
        // puts the text's bottom 5 pixels above the bottom edge.
        int textX = (bounds.width - textExtent.width) / 2 + bounds.x;
        int textY = bounds.y + bounds.height - margin - textExtent.height;
        graphics.drawText(text, textX, textY);
        location.setLocation(textX, textY);
        // The underline runs just below the text across its full width.
        int lineY = textY + textExtent.height;
        graphics.drawLine (textX, lineY, textX + textExtent.width, lineY);
    }

    public void outlineShape (Graphics graphics) {}

    /**
     * A null text becomes the empty string; without a font the extent keeps its previous value.
     */
    private void updateTextExtent () {
        if (text == null) {
            text = "";
        }
        if (getFont() != null) {
            textExtent = FigureUtilities.getTextExtents(text, getFont());
        }
    }

}
