/*
 * Shape figure drawn as a bar of stored height with a fading drop shadow, a vertical gradient over
 * the upper nine tenths of its face, and a dark outline. Its preferred size asks only for that
 * height, fillShape does all the painting, and outlineShape draws nothing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class GradientBarFigure extends AbstractShapeFigure {
    private int height = 0;

    public GradientBarFigure(int height) {
        this.height = height;
    }

    public void setHeight(int newHeight) {
        height = newHeight;
        // Updates the current bounds as well as the stored height, so both hold the same value
        // without a new layout pass.
        bounds.height = newHeight;
    }

    public int getHeight() {
        return height;
    }

    public Dimension getPreferredSize(int wHint, int hHint) {
        // Asks for zero width and the stored height, whatever hints are passed.
        return new Dimension(0,height);
    }

    public void fillShape(Graphics graphics) {
        Rectangle r = getBounds();
        // Example: with a shadow width of 2 the offset is 3, so the face is 3 pixels narrower and
        // shorter than the bounds and starts 3 pixels in.
        int shadowWidth = getShadowWidth() + 1;
        int rheight = r.height - shadowWidth;
        int rwidth = r.width - shadowWidth;
        int x = r.x + shadowWidth;
        int y = r.y + shadowWidth;
        Color foreGround = graphics.getForegroundColor();
        Color end = SystemResourcesManager.colorFromRgb(255,255,255);
        Color bakColor = graphics.getBackgroundColor();
        Color begin = null;
        // fading shadow, drawn from the outermost offset inwards
        for (int i = shadowWidth -1; i >= 0; i--) {
            graphics.setBackgroundColor(scaleColor(end, i+1, shadowWidth+1));
            // Each layer moves one pixel up and left; after the loop x and y are back at the
            // bounds' origin, which is where the face is then drawn.
            graphics.fillRectangle(x--, y--, rwidth , rheight);
        }
        graphics.setBackgroundColor(bakColor);
        graphics.fillRectangle( x, y, rwidth, rheight );
        graphics.setForegroundColor(ColorManager.fogGray);
        // The gradient covers 90% of the inner height; for example, rheight 101 gives 0.9 * 100 =
        // 90 pixels.
        graphics.fillGradient(x, y, rwidth - 1, new Float (0.9 * (rheight - 1)).intValue(), true);
        graphics.setForegroundColor(SystemResourcesManager.colorFromRgb(75, 75, 75));
        graphics.drawRectangle( x, y, rwidth - 1, rheight - 1 );
        graphics.setForegroundColor( foreGround );
    }

    public void outlineShape(Graphics graphics) {}

}
