package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class NameCompartmentFigure extends LabeledFigure3 implements InsetsProvider {

    private Image image;
    /** Margins around the sides of the compartment. */
    public final Insets insets = new Insets(0, TEXT_INDENT, getShadowWidth(), getShadowWidth());

    /** Width of the margin between an image and the name */
    public static final int IMAGE_GAP = 5;

    /** Amount by which the compartment is inset from the outer boundary. */
    public static final int TEXT_INDENT = 8;

    /** Margin between stereotype, name, and the edges and compartment border top and bottom. */
    public static final int HEIGHT_MARGIN = 16;

    /** Margin between stereotype, name, and the edges of the compartment rectangle. */
    private static final int WIDTH_MARGIN = TEXT_INDENT - 1;

    public Insets getInsets() {
        return insets;
    }

    @Override
    public Dimension getMinimumSize(int wHint, int hHint) {
    	// Width leaves 26 pixels around the wider of the name and the stereotype, plus the shadow.
    	int width = 26 + Math.max(nameSize.width,stereotypeSize.width) + getShadowWidth();
        int height = 0;
        // Base height is 31 (16 + 15), and a non-empty stereotype adds its own line. stereotype
        // must not be null here.
        height = HEIGHT_MARGIN + 15;
        if (!stereotype.equals("")) {
             height += stereotypeSize.height;
        }
        return new Dimension(width, height);
    }

    /**
     * Uses the superclass minimum size, not the override above.
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        return super.getMinimumSize(wHint, hHint);
    }

    public void fillShape(Graphics g) {
        g.setFont(getFont());
        int sw = getShadowWidth() + 1;
        Rectangle r = bounds.getCopy();
        r.resize(-sw, -sw);

        Color c = g.getForegroundColor();
        Color bg = g.getBackgroundColor();

        ColorUtilities.adjustColor(c);

        // Example: a shadow width of 3 gives sw 4. r2 starts 4 pixels down and right of r, and the
        // loop steps it back three times, so it ends 1 pixel off.
        Rectangle r2 = r.getCopy();
        r2.translate(sw, sw);

        // draw the shadow, one pixel layer at a time
        for (int i = sw - 1; i >= 0; i -= 1) {
            Color newBG = AbstractShapeFigure.scaleColor(bg, i + 1, sw + 1);
            g.setBackgroundColor(newBG);
            g.setForegroundColor(newBG);
            g.fillRectangle(r2);
            if (i > 0) {
            	r2.translate(-1, -1);
            }
        }

        g.setForegroundColor(c);
        g.setBackgroundColor(bg);

        r2.resize(-1, -1);
        g.fillRectangle(r2);
        
        g.setForegroundColor(ColorManager.mediumGray);
        // Only the top 20 pixels get the gradient.
        g.fillGradient(r2.x, r2.y, r2.width, 20, true);
        
        g.drawRectangle(r2);

        g.setForegroundColor(c);

        int textHeight = 0;
        int y = r.y + 1;

        if (!stereotype.equals("")) {
            int x = (r.x + TEXT_INDENT) + (r.width - stereotypeSize.width - getShadowWidth()) / 2;
            g.drawText(stereotype, x, y);
            textHeight = stereotypeSize.height;
            y += textHeight;
        }

        // Centred in r less the shadow, after the indent. The name sits one pixel further right
        // than the stereotype.
        int x = (r.x + TEXT_INDENT) + 1 + (r.width - nameSize.width - getShadowWidth()) / 2;
        setLabelLocation(x,y);
        g.drawText(name, x, y);
        textHeight = nameSize.height;
        y += textHeight;

        // Records how far the text reaches below r.y, so getInsets places content under
        // the name.
        insets.top = y - r.y;

        // The icon sits left of the name, with its right edge IMAGE_GAP pixels before the text.
        if (getImage() != null) {
        	g.drawImage(getImage(),
        			getLabelLocation().x - getImage().getImageData().width - IMAGE_GAP,
        			getLabelLocation().y);
        }
    }

	public Image getImage() {
		return image;
	}
	
	@Override
	public void setIcon2(Image image) {
		this.image = image;
	}
	
}
