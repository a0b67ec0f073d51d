/*
 * Paints a titled box with a stepped drop shadow, a gradient header band, an optional centred
 * stereotype line above the name, an optional image left of the figure and a fixed stereotype icon
 * at the top right. fillShape lays out the text and stores in insets.top how far the title
 * reaches, so the insets returned by getInsets change after each paint.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class GradientTitleFigure extends LabeledFigure3 implements InsetsProvider {

    /**
     * The top inset is 0, the left inset 8, and the bottom and right insets are the shadow width;
     * fillShape overwrites the top on every paint.
     */
    public final Insets insets = new Insets(0, 8, getShadowWidth(), getShadowWidth());
    public static final int SMALL_GAP = 5;
    public static final int TEXT_INSET = 8;
    public static final int LARGE_GAP = 16;
    private static final int ICON_INSET = 7;
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final Image STEREOTYPE_ICON = SystemResourcesManager.nodeOnIcon.createImage();
    private Image image;
    
    
    public Insets getInsets() {
        return insets;
    }

    @Override
    public Dimension getMinimumSize(int wHint, int hHint) {
        int h = 0;
        // Example: a name 60 wide, a stereotype 40 wide and a shadow of 4 give 8 + 10 + 8 + 60 + 4
        // = 90.
        int w = TEXT_INSET + 10 + 8 + Math.max(nameSize.width, stereotypeSize.width)
                + getShadowWidth();
        // 31 is the height with no stereotype; a stereotype line adds its own text height.
        h = 31;
        if (!stereotype.equals("")) { //$NON-NLS-1$
            h += (stereotypeSize.height);
        }
        return new Dimension(w, h);
    }

    public Dimension getPreferredSize(int wHint, int hHint) {
        // The preferred size comes from the superclass minimum size, not from the override above.
        return super.getMinimumSize(wHint, hHint);
    }

    public void fillShape(Graphics graphics) {
        Rectangle r;
        graphics.setFont(getFont());
        // s covers the shadow plus one pixel; the body r is shrunk by s so that the shadow fits
        // inside bounds.
        int s = getShadowWidth() + 1;
        r = bounds.getCopy();
        r.resize(-s, -s);
        Color fc = graphics.getForegroundColor();
        Color bc = graphics.getBackgroundColor();
        ColorUtilities.isWhite(fc);
        Rectangle rr = r.getCopy();
        rr.translate(s, s);
        // shadow: each step one pixel up-left and a little closer to the background color
        for (int i = s - 1; i >= 0; i--) {
            Color newc = AbstractShapeFigure.scaleColor(bc, i + 1, s + 1);
            graphics.setBackgroundColor(newc);
            graphics.setForegroundColor(newc);
            graphics.fillRectangle(rr);
            if (i > 0)
                rr.translate(-1, -1);
        }
        graphics.setForegroundColor(fc);
        graphics.setBackgroundColor(bc);
        rr.resize(-1, -1);
        graphics.fillRectangle(rr);
        
        graphics.setForegroundColor(ColorManager.mediumGray);
        // Only the top 20 pixels get the vertical gradient, running from medium gray to the
        // current background color.
        graphics.fillGradient(rr.x, rr.y, rr.width, 20, true); 
        graphics.drawRectangle(rr);
        graphics.setForegroundColor(fc);
    
        int yy = r.y;
        int xx = 0;
        yy++;
        if (!stereotype.equals("")) { //$NON-NLS-1$
            // Centres the text in the width left after the text and shadow, then shifts it right
            // by TEXT_INSET: for example, r.width 100, stereotype 40 and shadow 4 give r.x + 8 +
            // 28.
            xx = r.x + TEXT_INSET + (r.width - stereotypeSize.width - getShadowWidth()) / 2;
            graphics.drawText(stereotype, xx, yy);
            yy += stereotypeSize.height;
        }
        xx = r.x + TEXT_INSET + 1
                + (r.width - nameSize.width - getShadowWidth()) / 2;
        
        setLabelLocation(xx,yy);
        graphics.drawText(name, xx, yy);
        // The top inset becomes the distance from the body's top to the bottom of the name, so
        // content placed by the insets starts below the title.
        insets.top = (yy + nameSize.height - r.y);
        
        if (this.getImage()!=null)
            graphics.drawImage(this.getImage(), getLocation().x-this.getImage().getImageData().width-2, getLocation().y-2);
        // The stereotype icon is placed 10 pixels in from the body's right and top edges.
        graphics.drawImage(STEREOTYPE_ICON, r.x + r.width - STEREOTYPE_ICON.getImageData().width - 10, r.y + 10);  
      
    } 
    
    public Image getImage() {
        return image;
    }
    @Override
    public void setIcon2(Image image) {
        this.image = image;
    }

}
