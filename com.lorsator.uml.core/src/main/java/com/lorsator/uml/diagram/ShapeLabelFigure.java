/*
 * Paints a tag whose left edge is notched inward, with a graded shadow, the label, an optional
 * icon before it and an optional secondary text. Bounds changes rebuild the five polygon points,
 * and font or text changes remeasure the cached text sizes, which stay null until a font is set.
 * fillShape reads those sizes and the current bounds, so a font must be set before it runs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * A tag with a notched left side, showing a label, an optional icon and an
 * optional secondary text.
 */
public class ShapeLabelFigure
    extends AbstractShapeFigure
    implements ShapeBoundsProvider2, LabelledFigure {

    private Dimension textSize;
    /**
     * Rebuilt by updatePoints; fillShape shifts it for the shadow and moves it back to where it
     * started.
     */
    private PointList shape =
        new PointList(5);

    private String text = "";

    private String secondaryText;
    private Dimension secondaryTextSize;

    private Image icon;

    private static final int MARGIN = 10;

    /**
     * @see org.eclipse.draw2d.Figure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
     */
    @Override
    public void setBounds(Rectangle rect) {
        super.setBounds(rect);
        updatePoints();
    }

    /**
     * @see org.eclipse.draw2d.Figure#setFont(org.eclipse.swt.graphics.Font)
     */
    @Override
    public void setFont(Font f) {
        super.setFont(f);
        // Both sizes are measured with the font; the secondary one only once secondary text has
        // been set.
        updateTextSize();
        if (this.secondaryText != null) {
            updateSecondaryTextSize();
        }
    }

    /**
     * Sets the label text.
     * @param newText the new text
     */
    public void setLabel(String newText) {
        // Null becomes empty, so measuring never gets null.
        if (newText == null) {
        	newText = "";
        }
        this.text = newText;
        updateTextSize();
    }

    /**
     * Returns the shape points.
     * @return the points
     */
    public PointList getPoints() {
        return shape;
    }

    /**
     * Returns the preferred size.
     * @param wHint the width hint
     * @param hHint the height hint
     * @return the preferred size
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
    	// Without a font the text is unmeasured, so a fixed 20 by 10 is returned; the width and
    	// height hints are not used.
    	if (this.textSize == null) {
    		return new Dimension(20, 10);
    	}
    	
    	int helper = 0;
    	
        if (this.icon != null) {
        	helper = icon.getBounds().width + 10;
        }
        
        // Blank or unmeasured secondary text adds nothing to the size, though fillShape draws any
        // non-null secondary text.
        if (this.secondaryText != null&&
        	!this.secondaryText.trim().equalsIgnoreCase("")&&
        	this.secondaryTextSize != null) {
        	
            // getExpanded returns a copy, so union and expand leave textSize unchanged. Example:
            // text 60x14, height 40, no icon: 60+10+20 by 14+10 gives 90x24; with secondary text
            // 50x14, union keeps 90x24 and expand adds 10 each way, giving 100x34.
            return this.textSize.getExpanded(
                MARGIN + bounds.height / 2 + helper,
                MARGIN).union(this.secondaryTextSize).expand(MARGIN + helper,
                MARGIN);
        } else {
        	return this.textSize.getExpanded(
                    MARGIN + bounds.height / 2 + helper,
                    MARGIN);
        }
    }

    /**
     * Returns the bounds of the label text.
     * @return the bounds
     */
    public Rectangle getOutlineBounds() {
        return new Rectangle(getTextLocation(), textSize);
    }

    /**
     * Returns the label text.
     * @return the text
     */
    public String getLabelText() {
        return text;
    }

    /**
     * Draws the shadow, the tag shape, the icon and the texts.
     * @param g the graphics
     */
    public void fillShape(Graphics g) {
        Rectangle bounds = this.bounds.getCopy();

        int side = getShadowWidth();

        // Draw shadow
        g.setAntialias(SWT.ON);
        bounds.resize(-1 - side, -1 - side);
        shape.translate(side + 1, side + 1);

        Color oldForeground =
            g.getForegroundColor();
        Color oldBackground =
            g.getBackgroundColor();

        ColorUtilities.registerColor(oldForeground);

        // Starting at offset side+1, each pass moves up-left one pixel and draws at (k,k) then
        // (k-1,k). With side 3 the layers sit at offsets 3, 2, 1 with shades 3, 2, 1 of range 4;
        // the loop ends at (1,1), undone below, so the points end where updatePoints put them.
        for (int i = side - 1; i >= 0; i--) {
            int shade =
                i + 1;
            int range =
                side + 1;

            g.setForegroundColor(scaleColor(
                oldBackground, shade, range));
            shape.translate(-1, -1);
            g.drawPolygon(shape);
            shape.translate(-1, 0);
            g.drawPolygon(shape);
            shape.translate(1, 0);
        }

        g.setForegroundColor(ColorManager.ashGray);

        // Draw foreground
        shape.translate(-1, -1);

        // The fill uses the graphics' background, which the shadow loop never changes; the outline
        // is ashGray.
        g.fillPolygon(shape);
        g.drawPolygon(shape);
        g.setForegroundColor(oldForeground);
            
        if (this.icon != null) {
            // Centers the icon on the text height one pixel lower: text 15 and icon 16 give
            // (15-16)/2 = 0, so y+1. The text then starts icon width plus 5 px to the right.
            int yIgom =
                getTextLocation().y + 1 + (this.textSize.height - this.icon.getBounds().height) / 2;
            
            g.drawImage(this.icon, getTextLocation().x, yIgom);
            g.drawText(this.text, new Point(this.getTextLocation().x + this.icon.getBounds().width + 5, this.getTextLocation().y));
        } else {
            g.drawText(this.text, getTextLocation());
        }
        // Draw secondary text
        if (this.secondaryText != null) {
            g.drawText(this.secondaryText, getSecondaryTextLocation());
        }
    }

    /**
     * @see AbstractShapeFigure#outlineShape(org.eclipse.draw2d.Graphics)
     */
    public void outlineShape(Graphics g) {
    } // no outline

    /**
     * Returns the location of the label text.
     * @return the location
     */
    private Point getTextLocation() {
        Rectangle bounds = this.bounds;
        int side = 1 + getShadowWidth();

        int helper = bounds.height / 2;
        int helper2 = 0;
        if (this.icon != null) {
        	helper2 = this.icon.getBounds().width;
        }
        
        // Example: bounds (0,0,120,40), shadow 2 so side 3, text 60x14, no icon: x =
        // (120-60+20-3)/2 = 38, y = (40-14-3)/2 = 11; with a 16 px icon x = 30 and the label
        // starts at 51.
        int x =
            bounds.x + (bounds.width - textSize.width + helper - helper2 - side) / 2;
        int y =
            bounds.y + (bounds.height - textSize.height - side) / 2;

        return new Point(x, y);
    }

    private Point getSecondaryTextLocation() {
        // Uses the shadow width without the extra pixel and ignores the icon. Needs
        // secondaryTextSize, which stays null until a font exists.
        int side = getShadowWidth();
        Rectangle bounds = this.bounds;

        int helper = bounds.height / 2;

        // Example: bounds (0,0,120,40), shadow 2, label height 14, secondary 50x14: x =
        // (120-50+20-2)/2 = 44, y = (40-14-14-5-2)/2 = 2.
        int x =
            bounds.x + (bounds.width - secondaryTextSize.width + helper - side) / 2;
        int y =
            bounds.y + (bounds.height - textSize.height - secondaryTextSize.height - 5 - side) / 2;

        return new Point(x, y);
    }

    /**
     * Updates point list.
     */
    private void updatePoints() {
        Rectangle bounds = this.bounds.getCopy();

        int side = getShadowWidth();

        bounds.resize(-1 - side, -1 - side);
        int helper = bounds.height / 2;

        shape.removeAllPoints();

        // The fifth point sits half the height in and down, so closing back to the top left cuts
        // the notch into the left side. Example: bounds (0,0,100,40), shadow 2: 97x37, helper 18,
        // points (0,0), (97,0), (97,37), (0,37), (18,18).
        shape.addPoint(bounds.x, bounds.y);
        shape.addPoint(bounds.right(), bounds.y);
        shape.addPoint(bounds.right(), bounds.bottom());
        shape.addPoint(bounds.x, bounds.bottom());
        shape.addPoint(bounds.x + helper, bounds.y + helper);
    }

    /**
     * Updates text size.
     */
    private void updateTextSize() {
        if (getFont() != null) {
            textSize =
                FigureUtilities.getTextExtents(text, getFont());
        }
    }

    public void setSecondaryText(String newText) {
    	// Null becomes empty but still counts as set, so setFont remeasures it.
    	if (newText == null) {
    		newText = "";
    	}
    	this.secondaryText = newText;
    	updateSecondaryTextSize();
    }

    private void updateSecondaryTextSize() {
        if (getFont() != null) {
        	this.secondaryTextSize =
                FigureUtilities.getTextExtents(this.secondaryText, getFont());
        }
    }

    public Image getIcon() {
        return this.icon;
    }

    @Override
    public void setIcon2(Image newIcon) {
        this.icon = newIcon;
    }
}
