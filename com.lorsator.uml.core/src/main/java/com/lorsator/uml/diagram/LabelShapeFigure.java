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
 * Label figure drawn as an arrow-like pentagon with a shadow, optional icon and text.
 */
public class LabelShapeFigure extends AbstractShapeFigure implements ShapeBoundsProvider2,LabelledFigure {

    /** inset padding **/
    private static final int PADDING = 10;

    /** figure outline coordinates **/
    private PointList outlinePoints = new PointList(5);

    /** label text **/
    private String text = ""; //$NON-NLS-1$

    /** text size computed from current text and font **/
    private Dimension textSize;

    /** Image associated with this label **/
    private Image image;

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setBounds(Rectangle rectangle) {
        // The outline is derived from the bounds, so it must be rebuilt after every bounds change.
        super.setBounds(rectangle);
        updateOutline();
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void setFont(Font font) {
        // Text extents depend on the font, so they are measured again.
        super.setFont(font);
        updateTextSize();
    }

    /**
     * Set label text
     * 
     * @param text label text
     */
    public void setText(String text) {
        // Null becomes the empty string so text is never null.
        if (text == null)
            text = ""; //$NON-NLS-1$
        this.text = text;
        updateTextSize();
    }

    /**
     * Get polygon points
     * 
     * @return figure outline coordinates
     */
    public PointList getPoints() {
        return outlinePoints;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
     */
    @Override
    public Dimension getPreferredSize(int wHint, int hHint) {
        // textSize stays null until a font is known, so a fixed 20x10 is used until then.
        if (textSize == null)
            return new Dimension(20, 10);
        // Example: text 50x12, height 30, no image gives width 50 + 10 + 15 = 75 and height 12 +
        // 10 = 22.
        int w = 0;
        if (image!= null)
        	w = image.getBounds().width + PADDING;
        // width depends on figure height
        return textSize.getExpanded(PADDING + bounds.height / 2 + w, PADDING);
    }

    /**
     * Get bounds of text area
     * 
     * @return text bounds
     */
    public Rectangle getOutlineBounds() {
        return new Rectangle(computeTextLocation(), textSize);
    }

    /**
     * Get currently set label text
     * 
     * @return label text
     */
    public String getLabelText() {
        return text;
    }

    /**
     * {@inheritDoc}
     */
    public void fillShape(Graphics graphics) {
        graphics.setFont(getFont());
        int shadowBand = getShadowWidth();

        // derive text location based on shadow band
        Rectangle rect = bounds.getCopy();
        graphics.setAntialias(SWT.ON);
        // The copy shrinks by the shadow band plus one so the shadow fits inside the bounds.
        rect.resize(-1 - shadowBand, -1 - shadowBand);

        // compute text location
        int h = rect.height / 2;
        int x = rect.x + (rect.width - textSize.width - h) / 2;
        int y = rect.y + (rect.height - textSize.height) / 2;

        // draw figure shadow
        outlinePoints.translate(shadowBand + 1, shadowBand + 1);
        Color fcolor = graphics.getForegroundColor();
        Color bcolor = graphics.getBackgroundColor();
        ColorUtilities.adjustColor(fcolor);
        // The outermost band is painted first, scaled by i + 1 out of shadowBand + 1.
        for (int i = shadowBand - 1; i >= 0; i--) {
            Color color = scaleColor(bcolor, i + 1, shadowBand + 1);
            graphics.setForegroundColor(color);
            outlinePoints.translate(-1, -1);
            graphics.drawPolygon(outlinePoints);
            // A second polygon one pixel to the left widens the shadow horizontally.
            outlinePoints.translate(-1, 0);
            graphics.drawPolygon(outlinePoints);
            outlinePoints.translate(1, 0);
        }

        // draw figure fill
        graphics.setForegroundColor(ColorManager.ashGray);
        outlinePoints.translate(-1, -1);
        graphics.fillPolygon(outlinePoints);
        graphics.drawPolygon(outlinePoints);

        // draw text
        graphics.setForegroundColor(fcolor);
        if (this.image != null) {
	        int yoffset=(textSize.height - this.image.getBounds().height) / 2;
	        // The icon sits at the text location, centred vertically on the text, and the text
	        // moves right by the icon width plus 5.
	        graphics.drawImage(this.image, computeTextLocation().x, computeTextLocation().y+1+yoffset);
	        graphics.drawText(text, new Point(computeTextLocation().x+this.image.getBounds().width+5, computeTextLocation().y));
        } else {
        	graphics.drawText(text, x, y);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void outlineShape(Graphics graphics) {
        // already handled in fillShape
    }

    /**
     * Compute text location
     * 
     * @return text paint location
     */
    private Point computeTextLocation() {
        // This uses the live bounds, and the band includes one extra pixel.
        Rectangle rect = bounds;
        int shadowBand = 1 + getShadowWidth();

        // compute text location
        int h = rect.height / 2;
        int w = 0;
        if (image!= null)
        	w = image.getBounds().width;
        // Example: bounds x 0, width 100, height 30, text 50x12, no image, shadow 2 gives x = (100
        // - 50 - 15 - 3) / 2 = 16 and y = 15 / 2 = 7.
        int x = rect.x + (rect.width - textSize.width - h - w- shadowBand) / 2 ;
        int y = rect.y + (rect.height - textSize.height - shadowBand) / 2;
        return new Point(x, y);
    }

    /**
     * Update locations
     */
    private void updateOutline() {
        // The outline is a pentagon pointing right. The tip is at mid height, and its depth is
        // half the shrunken height.
        int shadowBand = getShadowWidth();
        Rectangle rect  = bounds.getCopy();
        rect.resize(-1 - shadowBand, -1 - shadowBand);
        int h = rect.height / 2;
        outlinePoints.removeAllPoints();

        // compute outline coordinates
        outlinePoints.addPoint(rect.x, rect.y);
        outlinePoints.addPoint(rect.right() - h, rect.y);
        outlinePoints.addPoint(rect.right(), rect.y + h);
        outlinePoints.addPoint(rect.right() - h, rect.bottom());
        outlinePoints.addPoint(rect.x, rect.bottom());
    }

    /**
     * Update figure text size
     */
    private void updateTextSize() {
        // Without a font the previous size is kept, and it may still be null.
        if (getFont() != null) {
            textSize = FigureUtilities.getTextExtents(text, getFont());
        }
    }

	public Image getImage() {
		return this.image;
	}
	
	@Override
	public void setIcon2(Image image) {
		// Preferred size and text location read the image each time they are computed.
		this.image=image;
	}
}
