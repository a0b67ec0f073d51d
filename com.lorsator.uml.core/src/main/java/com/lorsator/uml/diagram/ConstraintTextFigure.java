/*
 * Renders a folded note whose text is shown wrapped in braces; measuring and drawing build the
 * same braced string, so the reported extent matches what is painted.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConstraintTextFigure extends FoldedNoteFigure
    implements EditMarker2, LabelledFigure {

    @Override
    public Dimension getTextExtent() {
        return FigureUtilities.getTextExtents((new StringBuilder()).append("{").append(text).append("}").toString(), getFont());
    }

    @Override
    public void drawText(Graphics graphics, Rectangle textBounds) {
        // The string is drawn at the text bounds' origin, shifted by the left and top of the
        // PADDING insets.
        graphics.drawText((new StringBuilder()).append("{").append(text).append("}").toString(),
                PADDING.left + textBounds.x, PADDING.top + textBounds.y);
    }

    public ConstraintTextFigure(String text) {
        super(text);
    }
}
