/*
 * Paints a text label inside a five-point outline whose right edge has a V-shaped notch, with an
 * optional icon to the left of the text and a stepped shadow to the lower right. A bounds change
 * rebuilds the outline points, and a font or text change re-measures the text. Both steps must
 * have run before painting, because fillShape and getTextLocation read the points and textSize.
 * fillShape draws the shadow, fill, icon and text; outlineShape draws nothing.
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

public class ArrowLabelFigure extends AbstractShapeFigure implements ShapeBoundsProvider2, LabelledFigure
{

	/**
	 * Stays null until a font is set; until then getPreferredSize returns a fixed 20x10.
	 */
	private Dimension textSize;

	/**
	 * Rebuilt by updateArrowPoints and translated in place by fillShape, whose moves cancel out
	 * over each paint.
	 */
	private PointList arrowPoints = new PointList(5);

	private String text = "";

	private static final int PADDING = 10;

	private Image icon;

	@Override
	public void setBounds(Rectangle rect)
	{
		super.setBounds(rect);
		updateArrowPoints();
	}

	@Override
	public void setFont(Font f)
	{
		super.setFont(f);
		updateTextSize();
	}

	public void setText(String newText)
	{
		if (newText == null)
			newText = "";
		text = newText;
		updateTextSize();
	}

	public PointList getPoints()
	{
		return arrowPoints;
	}

	public Dimension getPreferredSize(int wHint, int hHint)
	{
		if (textSize == null)
			return new Dimension(20, 10);
		int iconSize = 0;
		if (icon != null)
		{
			iconSize = icon.getBounds().width + PADDING;
		}
		// Width grows by PADDING, the notch depth (half the current height), the icon width plus
		// PADDING, and height by PADDING. For example, 50x12 text at height 20 with no icon gives
		// 50+10+10 = 70 by 22.
		return textSize.getExpanded(PADDING + bounds.height / 2 + iconSize, PADDING);
	}

	public Rectangle getOutlineBounds()
	{
		return new Rectangle(getTextLocation(), textSize);
	}

	public String getLabelText()
	{
		return text;
	}

	public void fillShape(Graphics graphics)
	{
		Rectangle rect = bounds.getCopy();
		int shadow = getShadowWidth();
		graphics.setAntialias(SWT.ON);
		rect.resize(-1 - shadow, -1 - shadow);
		// With shadow 2 the points move by +3, then by -1 in each of two shadow steps, then by -1
		// for the fill, which ends back at zero offset.
		arrowPoints.translate(shadow + 1, shadow + 1);
		Color foreground = graphics.getForegroundColor();
		Color background = graphics.getBackgroundColor();
		ColorUtilities.cacheColor(foreground);
		// Draw shadow...
		for (int i = shadow - 1; i >= 0; i--)
		{
			// Each ring is one pixel further up-left, and is drawn twice with a one-pixel
			// horizontal shift to thicken it.
			graphics.setForegroundColor(scaleColor(background, i + 1,
					shadow + 1));
			arrowPoints.translate(-1, -1);
			graphics.drawPolygon(arrowPoints);
			arrowPoints.translate(-1, 0);
			graphics.drawPolygon(arrowPoints);
			arrowPoints.translate(1, 0);
		}
		// Draw the solid box next, but offset it by 1 pixel to overlap the
		// last shadow.
		Color gradient = ColorManager.ashGray;
		// Graphics.fillPolygon uses the background colour, so ashGray only colours the outline
		// drawn on the next lines.
		graphics.setForegroundColor(gradient);
		arrowPoints.translate(-1, -1);
		graphics.fillPolygon(arrowPoints);
		graphics.drawPolygon(arrowPoints);
		graphics.setForegroundColor(foreground);
		if (icon != null)
		{
			// center the icon vertically on the text
			int offsetY = getTextLocation().y + 1 + (textSize.height - icon.getBounds().height) / 2; 
			graphics.drawImage(icon, getTextLocation().x, offsetY);
			// Draw text
			graphics.drawText(text, new Point(getTextLocation().x + icon.getBounds().width + 5, getTextLocation().y));
		}
		else
		{
			// Draw text
			graphics.drawText(text, getTextLocation());
		}
	}

	public void outlineShape(Graphics graphics)
	{
	}

	private Point getTextLocation()
	{
		Rectangle rect = bounds;
		int shadowPadding = 1 + getShadowWidth();
		int iconPadding = bounds.height / 2;
		int iconSize = 0;
		if (icon != null)
		{
			iconSize = icon.getBounds().width;
		}
		// Centres text and icon in the space left after the notch and shadow. For example, x=0,
		// width 100, height 20, text 50x12, shadow 2 and no icon give x = (100-50-10-0-3)/2 = 18
		// and y = (20-12-3)/2 = 2.
		int x = rect.x + (rect.width - textSize.width - iconPadding - iconSize - shadowPadding) / 2;
		int y = rect.y + (rect.height - textSize.height - shadowPadding) / 2;
		return new Point(x, y);
	}

	private void updateArrowPoints()
	{
		Rectangle rect = bounds.getCopy();
		// Shrinking by shadow+1 keeps the shape clear of the shadow that fillShape paints below
		// and to the right.
		rect.resize(-1 - getShadowWidth(), -1 - getShadowWidth());
		// Half the height places the notch vertex at the vertical middle of the right edge.
		int inset = rect.height / 2;
		arrowPoints.removeAllPoints();
		arrowPoints.addPoint(rect.x, rect.y);
		arrowPoints.addPoint(rect.right(), rect.y);
		arrowPoints.addPoint(rect.right() - inset, rect.y + inset);
		arrowPoints.addPoint(rect.right(), rect.bottom());
		arrowPoints.addPoint(rect.x, rect.bottom());
	}

	private void updateTextSize()
	{
		// Calling setText before any font is set leaves textSize null until setFont measures it.
		if (getFont() != null)
			textSize = FigureUtilities.getTextExtents(text, getFont());
	}

	/**
	 * Gets the icon.
	 * 
	 * @return icon
	 */
	public Image getImage()
	{
		return icon;
	}

	/**
	 * Sets the value of icon
	 * 
	 * @param icon
	 *            the icon drawn left of the text
	 */
	@Override
	public void setIcon2(Image icon)
	{
		// The new icon changes the preferred size and the drawing the next time they are computed;
		// nothing is refreshed here.
		this.icon = icon;
	}

}
