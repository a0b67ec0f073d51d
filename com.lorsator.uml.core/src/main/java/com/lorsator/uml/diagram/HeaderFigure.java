/*
 * Draws a name compartment as a box with a stepped drop shadow, a gradient band and outline, the
 * centred stereotype and name, an optional image left of the name and a fixed icon at the top
 * right. fillShape does all the painting and also records the label location and rewrites
 * insets.top. getInsets hands out that same object, so layout below the header depends on a paint
 * having run; before that, top is 0.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class HeaderFigure extends NameCompartmentFigure {
    public final Insets insets = new Insets(0, 8, getShadowWidth(), getShadowWidth());
    public final static int PADDING2 = 8;

    public static final Image ICON = SystemResourcesManager.actorOnIcon.createImage();

    @Override
    public Insets getInsets() {
        return insets;
    }

    @Override
    public void fillShape(Graphics g) {
        g.setFont(getFont());

        // draw shadow to simulate depth
        int shadowWidth = getShadowWidth() + 1;
        // mainFigure is bounds shrunk by shadowWidth. The loop fills shadowWidth copies, stepping
        // from offset shadowWidth back to offset 1. For example, getShadowWidth() 2 gives offsets
        // 3, 2 and 1, with scaleColor arguments 3,4 then 2,4 then 1,4.
        Rectangle mainFigure = bounds.getCopy();
        mainFigure.resize(-shadowWidth, -shadowWidth);

        // save original colors
        Color savedForegroundColor = g.getForegroundColor();
        Color savedBackgroundColor = g.getBackgroundColor();

        ColorUtilities.getContrastColor(savedForegroundColor);

        Rectangle shadow = mainFigure.getCopy();
        shadow.translate(shadowWidth, shadowWidth);

        for (int i = shadowWidth - 1; i >= 0; i--) {
            // scale the background color by depth
            Color color = AbstractShapeFigure.scaleColor(savedBackgroundColor, i + 1, shadowWidth + 1);
            
            g.setBackgroundColor(color);
            g.setForegroundColor(color);
            g.fillRectangle(shadow);
            // move the shadow for the next depth
            
            if (i > 0) {
                shadow.translate(-1, -1);
            }
        }
        
        g.setForegroundColor(savedForegroundColor);
        g.setBackgroundColor(savedBackgroundColor);
        // The last shadow copy, made one pixel smaller, becomes the body, so the body sits one
        // pixel right of and below mainFigure. Its outline is drawn in the gradient color.
        shadow.resize(-1, -1);
        g.fillRectangle(shadow);
        
        g.setForegroundColor(ColorManager.gradientColor);
        g.fillGradient(shadow.x, shadow.y, shadow.width, 20, true);
        
        // now paint outlines
        g.drawRectangle(shadow);        
        
        g.setForegroundColor(savedForegroundColor);
        
        int nameStart = mainFigure.y + 1;
        if (!stereotype.equals("")) {

            int x = mainFigure.x + PADDING2;
            x += (mainFigure.width - stereotypeSize.width - getShadowWidth()) / 2;
            
            g.drawText(stereotype, x, nameStart);
            nameStart += stereotypeSize.height;
        }

        int x = mainFigure.x + PADDING2 + 1;
        // Centring example: mainFigure at x 0 and width 100, a name 40 wide and getShadowWidth() 3
        // give 0 + 8 + 1 + 57 / 2 = 37.
        x += (mainFigure.width - nameSize.width - getShadowWidth()) / 2;
        
        setLabelLocation(x, nameStart);
        g.drawText(name, x, nameStart);
        
        // keep the text area below the name
        insets.top = nameStart + nameSize.height - mainFigure.y;
        
        if (getImage() != null) {
            g.drawImage(getImage(), getLabelLocation().x - getImage().getImageData().width - 2,
                    getLabelLocation().y - 2);
        }
        
        // draw the icon in the top right corner
        g.drawImage(ICON, mainFigure.x + mainFigure.width - ICON.getImageData().width - PADDING2 - 2, mainFigure.y + 10);
    }
}
