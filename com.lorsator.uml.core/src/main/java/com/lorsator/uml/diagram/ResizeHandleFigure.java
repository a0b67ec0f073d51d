/*
 * Draws a resize handle as a thick black X from corner to corner of its bounds, with no outline.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ResizeHandleFigure extends AbstractShapeFigure {

    /**
     * The constructor sets 20-by-20 bounds at the origin, while getPreferredSize answers 7 by 7
     * whatever the hints.
     */
    static private int size = 20;

    public ResizeHandleFigure() {
        super();
        this.setBounds(new Rectangle(0, 0, size, size));
    }

    public Dimension getPreferredSize (int wHint, int hHint) {
        return new Dimension(7, 7);
    }

    public void outlineShape (Graphics graphics) {}

    public void fillShape (Graphics graphics) {
        Rectangle bounds = this.bounds;

        // Colors and line width are saved here and restored at the end, so later painting on the
        // same Graphics keeps its settings.
        Color backgroundColor = graphics.getBackgroundColor();
        Color foregroundColor = graphics.getForegroundColor();
        int lineWidth = graphics.getLineWidth();

        graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(0, 0, 0));
        graphics.setForegroundColor(SystemResourcesManager.colorFromRgb(0, 0, 0));
        // Draw Cross
        graphics.setLineWidth(5);
        graphics.drawLine(bounds.getTopLeft(), bounds.getBottomRight());
        graphics.drawLine(bounds.getTopRight(), bounds.getBottomLeft());

        graphics.setBackgroundColor(backgroundColor);
        graphics.setForegroundColor(foregroundColor);
        graphics.setLineWidth(lineWidth);
    }
}
