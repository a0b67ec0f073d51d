/*
 * Draws a swimlane box and sizes it from its header content. The private size helpers measure the
 * stereotype and the icon-plus-name line, and getHeaderHeight and getPreferredSize combine those
 * measurements. fillShape and outlineShape lay out with the same helpers, so the drawn band
 * matches the measured one. Every setter revalidates and then repaints, since each value changes
 * the preferred size.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * An activity partition (swimlane): a box whose header band holds the stereotype over the icon
 * and name; the partition's nodes lie in the area below the band.
 */
public class PartitionFigure extends AbstractShapeFigure {

	private static final int PADDING = 5;
	private static final int MINIMUM_WIDTH = 100;
	private static final int MINIMUM_HEIGHT = 150;

	private String name;
	private String stereotype;
	private Image icon;

	public void setName(String name) {
		this.name = name;
		revalidate();
		repaint();
	}

	public String getName() {
		return name;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
		revalidate();
		repaint();
	}

	public void setIcon(Image icon) {
		this.icon = icon;
		revalidate();
		repaint();
	}

	@Override
	public void setIcon2(Image icon) {
		setIcon(icon);
	}

	/**
	 * Measures text in the figure's font; null or empty text, or no font yet, gives a zero size,
	 * so absent parts take no room in the layout.
	 */
	private Dimension textSize(String s) {
		Font font = getFont();
		if (s == null || s.length() == 0 || font == null)
			return new Dimension();
		return FigureUtilities.getTextExtents(s, font);
	}

	private int iconWidth() {
		// No icon gives 0; otherwise the result is the icon's width plus PADDING as the gap before
		// the name.
		return icon == null ? 0 : icon.getBounds().width + PADDING;
	}

	private Dimension getNameLineSize() {
		Dimension n = textSize(name);
		int iconHeight = icon == null ? 0 : icon.getBounds().height;
		return new Dimension(n.width + iconWidth(), Math.max(n.height, iconHeight));
	}

	/**
	 * @return the height of the header band
	 */
	public int getHeaderHeight() {
		// Stereotype height, name line height, and PADDING above and below; for example 15 + 16 +
		// 10 = 41.
		return textSize(stereotype).height + getNameLineSize().height + 2 * PADDING;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		int width = Math.max(textSize(stereotype).width, getNameLineSize().width) + 2 * PADDING;
		return new Dimension(Math.max(MINIMUM_WIDTH, width), Math.max(MINIMUM_HEIGHT, getHeaderHeight()));
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		g.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
		int y = r.y + PADDING;
		Dimension s = textSize(stereotype);
		if (stereotype != null && stereotype.length() > 0)
			g.drawText(stereotype, r.x + (r.width - s.width) / 2, y);
		y += s.height;
		Dimension line = getNameLineSize();
		int x = r.x + (r.width - line.width) / 2;
		if (icon != null) {
			g.drawImage(icon, x, y + (line.height - icon.getBounds().height) / 2);
			x += iconWidth();
		}
		if (name != null && name.length() > 0)
			g.drawText(name, x, y + (line.height - textSize(name).height) / 2);
	}

	/**
	 * The box and the line under the header band.
	 */
	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
		int band = r.y + getHeaderHeight();
		g.drawLine(r.x, band, r.right() - 1, band);
	}
}
