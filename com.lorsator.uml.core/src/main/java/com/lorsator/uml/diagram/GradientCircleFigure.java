/*
 * Paints a fixed-size 16×16 circular icon filled with shades of blue. fillShape draws ovals from
 * darkest to lightest. Each oval is smaller than the one before and shifted right, with its top
 * edge pinned to the top of the bounds, which gives a highlight toward the upper right. Nothing is
 * drawn as an outline. getPreferredSize ignores both hints, so the size always comes from
 * ICON_SIZE.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * Small circle painted as stacked ovals in shades of blue.
 */
public class GradientCircleFigure extends AbstractShapeFigure {

    final public static int ICON_SIZE = 16;

    @Override
    public void fillShape(Graphics graphics) {
        // The bounds are copied so that reading the offsets never changes the figure's own
        // rectangle.
        Rectangle r = getBounds().getCopy();
        graphics.setAntialias(SWT.ON);

        // Saves the caller's background colour; it is put back once the last oval is drawn.
        Color bg = graphics.getBackgroundColor();
        graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(21, 80, 130));
        graphics.fillOval(r.x, r.y, r.width - 1, r.height - 1);
        graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(41, 91, 136));
        graphics.fillOval(r.x + 1, r.y + 0, r.width - 3, r.height - 3);
        graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(66, 107, 146));
        graphics.fillOval(r.x + 3, r.y + 0, r.width - 7, r.height - 7);
        // For a 16-pixel icon, this oval and the next are 7×7. Later ovals overpaint earlier ones,
        // so the order of these calls decides the shading.
        graphics.fillOval(r.x + 3, r.y + 0, r.width - 9, r.height - 9);
        graphics.setBackgroundColor(SystemResourcesManager.colorFromRgb(106, 137, 163));
        graphics.fillOval(r.x + 4, r.y + 0, r.width - 9, r.height - 9);
        graphics.fillOval(r.x + 4, r.y + 0, r.width - 9, r.height - 11);
        // Restores the saved colour so that later painting with the same Graphics is not tinted
        // blue.
        graphics.setBackgroundColor(bg);
    }

    @Override
    public void outlineShape(Graphics graphics) {
    }

    /**
     * The width and height hints are ignored.
     */
    @Override
    public Dimension getPreferredSize(int wHint, int hHint) {
        return new Dimension(ICON_SIZE, ICON_SIZE);
    }
}
