/*
 * Draws a component label and sizes it from its texts. Each setter stores its value and repaints;
 * the text setters also revalidate. Preferred size and painting both measure the texts with the
 * figure's current font, and the outline is a plain rectangle.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * The label of a component: a box with the stereotype over the title, both centred, and an
 * optional icon in the top right corner.
 */
public class ComponentFigure extends AbstractShapeFigure {

	/**
	 * Gap around the texts and between the icon and the border.
	 */
	private static final int PADDING = 5;

	private String title;
	private String stereotype;
	private Image icon;

	public void setTitle(String title) {
		this.title = title;
		revalidate();
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
		revalidate();
		repaint();
	}

	public String getStereotype() {
		return stereotype;
	}

	public void setIcon(Image icon) {
		this.icon = icon;
		repaint();
	}

	public Image getIcon() {
		return icon;
	}

	@Override
	public void setIcon2(Image icon) {
		setIcon(icon);
	}

	private Dimension textSize(String text) {
		Font font = getFont();
		if (text == null || text.length() == 0 || font == null)
			return new Dimension();
		return FigureUtilities.getTextExtents(text, font);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension s = textSize(stereotype);
		Dimension t = textSize(title);
		// The icon width is reserved on both sides so the centred text stays clear of the icon.
		// Example: stereotype 40x12, title 60x12 and an icon 16 wide give iconWidth 21, width 60 +
		// 2*(5+21) = 112 and height 12 + 12 + 10 = 34.
		int iconWidth = icon == null ? 0 : icon.getBounds().width + PADDING;
		return new Dimension(Math.max(s.width, t.width) + 2 * (PADDING + iconWidth),
				s.height + t.height + 2 * PADDING);
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		// Filling one pixel less than the bounds keeps the fill inside the outline drawn by
		// outlineShape.
		g.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
		Dimension s = textSize(stereotype);
		Dimension t = textSize(title);
		// Centres the two stacked lines vertically; the title sits directly under the stereotype.
		int y = r.y + (r.height - s.height - t.height) / 2;
		if (stereotype != null && stereotype.length() > 0)
			g.drawText(stereotype, r.x + (r.width - s.width) / 2, y);
		if (title != null && title.length() > 0)
			g.drawText(title, r.x + (r.width - t.width) / 2, y + s.height);
		if (icon != null)
			g.drawImage(icon, r.right() - icon.getBounds().width - PADDING, r.y + PADDING);
	}

	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
	}
}
