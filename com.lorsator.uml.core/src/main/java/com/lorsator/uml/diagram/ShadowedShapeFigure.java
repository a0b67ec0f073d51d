/*
 * Draw2d figure that paints a stepped drop shadow, a gradient-filled body and an outline, with a
 * fixed preferred size.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ShadowedShapeFigure extends LabeledFigure3 {

    public Dimension getPreferredSize(int wHint, int hHint) {
        // Both size hints are ignored; the preferred size is always 16 by 16.
        return new Dimension(16, 16);
    }


    public void fillShape(Graphics graphics) {

        graphics.setFont(getFont());

        // A shadow width of 2 gives shadowSize 3. The body is then 3 pixels narrower and 3 pixels
        // shorter than the bounds.
        int shadowSize = getShadowWidth() + 1;

        Rectangle backgroundBounds = bounds.getCopy();
        backgroundBounds.resize(-shadowSize, -shadowSize);

        // The shadow colour is registered with ColorUtilities and is set as the foreground after
        // painting.
        Color shadowColor = new Color(null, 0, 0, 128);
        Color gradientBaseColor = graphics.getBackgroundColor();

        ColorUtilities.register(shadowColor);

        Rectangle clipRect = backgroundBounds.getCopy();
        // The first shadow layer sits shadowSize pixels below and to the right of the body.
        clipRect.translate(shadowSize, shadowSize);

        // With shadowSize 3, layers are filled at offsets 3, 2 and 1, using scale arguments 3, 2
        // and 1 over 4. The last layer is not moved, so clipRect ends at offset 1.
        for (int i = shadowSize - 1; i >= 0; i--) {
            Color c = scaleColor(gradientBaseColor, i + 1, shadowSize + 1);
            graphics.setBackgroundColor(c);
            graphics.setForegroundColor(c);
            graphics.fillRectangle(clipRect);
            if (i > 0) {
                clipRect.translate(-1, -1);
            }
        }
        graphics.setForegroundColor(shadowColor);
        graphics.setBackgroundColor(gradientBaseColor);
        // Covers the last shadow layer with the original background colour before the body is
        // painted.
        graphics.fillRectangle(clipRect);

        // fill the background
        graphics.setForegroundColor(ColorManager.fogGray);
        // The gradient is inset by 1 pixel and covers 90% of the body height; a height of 50 fills
        // 45 pixels.
        graphics.fillGradient(backgroundBounds.x + 1, backgroundBounds.y + 1, backgroundBounds.width - 1, new
                Float(backgroundBounds.height * .9).intValue(), true);

        // draw the edge
        graphics.setForegroundColor(ColorManager.ashGray);
        // The outline uses clipRect, which ends 1 pixel below and to the right of the body.
        graphics.drawRectangle(clipRect);

        graphics.setForegroundColor(shadowColor);
        graphics.setBackgroundColor(gradientBaseColor);
    }

}
