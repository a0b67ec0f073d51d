/*
 * Draws a draw2d figure whose outline is a six-point polygon with the top-left and bottom-right
 * corners cut off by CORNER_SIZE. setBounds rebuilds that polygon, leaving room for a shadow on
 * the right and bottom. fillShape paints the shadow by shifting the same point list, then fills
 * and outlines it and draws three fold lines and a gradient. On top it draws the stereotype and
 * the name, with an optional icon and an optional separator. The outline shifts add up to zero, so
 * after painting it is back where updateOutline placed it. fillShape also rewrites the top inset
 * so that getInsets reports the area below the name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class NamedElementFigure extends LabeledFigure3 implements InsetsProvider, ShapeBoundsProvider2 {

    /**
     * The Insets order is top, left, bottom, right. Top starts at CORNER_SIZE and is overwritten
     * on each paint.
     */
    private final Insets shapeInsets = new Insets(CORNER_SIZE, 0, getShadowWidth(), CORNER_SIZE + getShadowWidth() + 1);
    private PointList outline = new PointList(5);
    private String subtitle;
    private boolean hasSeparator;
    public static final int CORNER_SIZE = 8;
    
    private Image icon = null;

    
    /**
     * Notifies the figure that its bounds have changed to <code>rect</code>.
     * 
     * @param rect
     *            A read only copy of the Figure's new bounds.
     */
    @Override
    public void setBounds(Rectangle rect) {
        // The outline depends on the bounds, so it is rebuilt whenever they change.
        super.setBounds(rect);
        updateOutline();
    }

    /**
     * Returns the insets of the area below the name.
     */
    public Insets getInsets() {
        // This is the same object that fillShape mutates, so its top value follows the last paint.
        return shapeInsets;
    }

    /**
     * Sets the separator visible
     */
    public void setSeparatorVisible(boolean visible) {
    	hasSeparator = visible;
    }
    
    /**
     * Returns the minimum size of the figure.
     * 
     * @see org.eclipse.draw2d.IFigure#getMinimumSize(int, int)
     */
    @Override
    public Dimension getMinimumSize(int wHint, int hHint) {
    	// The icon adds its width plus 5 to the name row. For example, stereotype width 40, name
    	// width 50, icon width 16 and shadow 3 give max(40, 50 + 21) + 4 + 8 + 8 + 3 = 94.
    	int iconSize = 0;
    	if (icon != null)
    		iconSize = icon.getBounds().width + 5;
        int width = Math.max(stereotypeSize.width, nameSize.width + iconSize) + 4 + CORNER_SIZE +
                    8 + getShadowWidth();
        // For example, name height 16, stereotype height 14 and shadow 3 give 16 + 14 + 6 + 8 + 3
        // = 47.
        int height = nameSize.height + stereotypeSize.height + 6 + CORNER_SIZE + getShadowWidth();
        return new Dimension(width, height);
    }
    
    /**
     * Gets the outline points
     */
    public PointList getPoints() {
    	return outline;
    }

    /**
     * Returns the preferred size, which is the minimum size.
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        return getMinimumSize(wHint, hHint);
    }

    /**
     * Sets the subtitle
     */
    public void setSubtitle(String s) {
        // null is stored as an empty string, so updateName can test the subtitle with equals
        // without a null check.
        if (s == null) {
        	s = "";
        }
        subtitle = s;
        updateSizes();
    }

    @Override
    public void updateName() {
        String n = label;
        // A non-empty subtitle is appended after " : ". For example, label "order" and subtitle
        // "Order" give "order : Order".
        if (subtitle != null && !subtitle.equals("")) {
            n = n + " : " + subtitle;
        }
        name = n;
    }

    public void fillShape(Graphics g) {

        // The shape is shrunk by shadow + 1 so the shadow fits inside the bounds. For example,
        // 100×60 bounds with shadow 3 become 96×56.
        Rectangle r = this.bounds.getCopy();
        int shadowSize = getShadowWidth();
        r.resize(-1 - shadowSize, -1 - shadowSize);

        g.setAntialias(SWT.ON);

        // paint shadow
        outline.translate(shadowSize+1, shadowSize+1);
        Color oldColor = g.getForegroundColor();
        Color graphColor = g.getBackgroundColor();
        ColorUtilities.deriveColor(oldColor);
        // Each pass moves the outline by a net (-1, -1) and draws it twice, one pixel apart
        // horizontally, with a colour scaled by i + 1 out of shadowSize + 1. So after shadowSize
        // passes the initial +(shadow + 1) shift is down to +1.
        for (int i = shadowSize-1; i >= 0; i--) {
            g.setForegroundColor(scaleColor(graphColor, i + 1, shadowSize + 1));
	        outline.translate(-1, -1);
	        g.drawPolygon(outline);
	        outline.translate(-1, 0);
	        g.drawPolygon(outline);
	        outline.translate(1, 0);
        } 

        // fill and outline the polygon
        g.setForegroundColor(ColorManager.ashGray);
        g.setBackgroundColor(graphColor);
        // This last move cancels the remaining +1, so the outline is back at the points
        // updateOutline set, and later paints and getPoints see the same geometry.
        outline.translate(-1, -1);
        g.fillPolygon(outline);
        g.drawPolygon(outline);

        // draw the fold lines from the inner corner
        Point p1 = new Point(r.x, r.y + CORNER_SIZE);
        Point p2 = new Point(r.right(), r.y);
        Point p3 = new Point(r.right() - CORNER_SIZE, r.bottom());
        // pm is the inner corner where the three fold lines meet: the left cut point, the
        // top-right corner and the bottom cut point.
        Point pm = new Point(r.right() - CORNER_SIZE, r.y + CORNER_SIZE);
        g.drawLine(pm, p1);
        g.drawLine(pm, p2);
        g.drawLine(pm, p3);

        // fill the front face with a gradient
        g.setForegroundColor(ColorManager.fogGray);
        // The gradient fills the front face left of pm, starting one pixel inside it, down to 90%
        // of the height from pm to the bottom. For example, p3.y - pm.y = 40 gives a height of 36.
        int w = pm.x - p1.x - 1;
        double h = (p3.y - pm.y) * 0.90;
        g.fillGradient(p1.x + 1, p1.y + 1, w, new Float(h).intValue(), true);

        // paint stereotype
        int x = r.x + (r.width - stereotypeSize.width - CORNER_SIZE) / 2 + 1;
        int y = r.y + CORNER_SIZE + 2;
        g.setForegroundColor(oldColor);
        // An empty stereotype is skipped and the name moves up into its row. stereotype must be
        // non-null for equals.
        if (!stereotype.equals("")) {
        	g.drawText(stereotype, x, y);
	        y = y + stereotypeSize.height + 1;
        }

        // icon width
        int iconSize = 0;
        if (icon != null)
        	iconSize = icon.getBounds().width + 5;

        // paint name
        x = r.x + (r.width - nameSize.width - CORNER_SIZE - iconSize) / 2 + 1;
        // The label location is set to the start of the name row before the icon offset, so it
        // tracks the centred position on each paint.
        setLabelLocation(x, y);
        g.setForegroundColor(oldColor);
        if (icon != null) {
        	// The icon is centred on the name row. For example, name height 16 and icon height 12
        	// put it at y + 1 + 2.
        	int iconY = y+1+(nameSize.height-icon.getBounds().height)/2;
        	g.drawImage(icon, x, iconY);
        	g.drawText(name, new Point(x+iconSize, y));
        }
        else
        	g.drawText(name, x, y);

        if (hasSeparator) {
            // The separator is drawn just under the name text and spans only the name's width,
            // starting after the icon when there is one.
            int lineY = y + nameSize.height;
            // draw separator
            if (icon != null)
            	g.drawLine(x+iconSize, lineY, x+iconSize+nameSize.width, lineY);
            else
                g.drawLine(x, lineY, x+nameSize.width, lineY);
            // The extra 2 pixels also move the top inset below the separator, since the inset is
            // computed from y just after this.
            y += 2;
        }
        
        // update insets
        shapeInsets.top = y + nameSize.height - r.y;
        // The background is set back to the colour read at the start, after the gradient and text
        // drawing.
        g.setBackgroundColor(graphColor);
    }

    /**
     * The points go clockwise from the left cut point. For example, r = (0, 0, 96, 56) with corner
     * 8 gives (0,8), (8,0), (96,0), (96,48), (88,56) and (0,56).
     */
    private void updateOutline() {

        // update polygon points
        Rectangle r = this.bounds.getCopy();
        int shadowSize = getShadowWidth();
        r.resize(-1 - shadowSize, -1 - shadowSize);

        Point p1 = new Point(r.x, r.y + CORNER_SIZE);
        Point p2 = new Point(r.right(), r.y);
        Point p3 = new Point(r.right() - CORNER_SIZE, r.bottom());
        outline.removeAllPoints();
        outline.addPoint(p1);
        outline.addPoint(r.x + CORNER_SIZE, r.y);
        outline.addPoint(p2);
        outline.addPoint(r.right(), r.bottom() - CORNER_SIZE);
        outline.addPoint(p3);
        outline.addPoint(r.x, r.bottom());
    }

    /**
     * @return the icon
     */
    public Image getIcon() {
        return icon;
    }

    /**
     * @see com.lorsator.uml.diagram.LabeledFigure3#setIcon2(org.eclipse.swt.graphics.Image)
     */
    @Override
    public void setIcon2(Image icon) {
        // Only the field is stored here. The minimum size and the painted name pick up the icon on
        // their next call.
        this.icon = icon;
    }
}
