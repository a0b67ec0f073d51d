/*
 * Draws a collaboration instance as a box sized to fit its text. Every setter stores its value and
 * calls revalidate and repaint, so layout asks getPreferredSize again. getDisplayText builds the
 * underlined line, and getPreferredSize and fillShape both measure that same string, so the size
 * and the drawing agree. Text is measured with the figure's font and counts as zero size while no
 * font is set.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * An instance in a collaboration: a box with an optional title line over the underlined
 * "name : Classifier" text. The display style picks the parts of that text: NAME_AND_CLASSIFIER
 * shows both, NAME_ONLY the name, CLASSIFIER_ONLY ": Classifier".
 */
public class NameLabelFigure extends AbstractShapeFigure {

	public static final int NAME_AND_CLASSIFIER = 0;
	public static final int NAME_ONLY = 1;
	public static final int CLASSIFIER_ONLY = 2;

	private static final int PADDING = 5;

	private String text;
	private String classifierName;
	private String titleText;
	private int displayStyle = NAME_AND_CLASSIFIER;
	private Image icon;

	public void setText(String text) {
		this.text = text;
		revalidate();
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setClassifierName(String classifierName) {
		this.classifierName = classifierName;
		revalidate();
		repaint();
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
		revalidate();
		repaint();
	}

	public void setDisplayStyle(int displayStyle) {
		this.displayStyle = displayStyle;
		revalidate();
		repaint();
	}

	public void setIcon(Image icon) {
		this.icon = icon;
		revalidate();
		repaint();
	}

	/**
	 * Sends setIcon2 to setIcon, so both paths get the same layout refresh.
	 */
	@Override
	public void setIcon2(Image icon) {
		setIcon(icon);
	}

	/**
	 * @return the instance text the display style asks for
	 */
	public String getDisplayText() {
		// A null name becomes "", and a null or empty classifier drops the " : " part. Example:
		// text "a" with classifier "B" gives "a : B" by default, "a" for NAME_ONLY and ": B" for
		// CLASSIFIER_ONLY, where trim removes the leading space. Any style other than 1 or 2 uses
		// the default.
		String name = text == null ? "" : text;
		String type = classifierName == null || classifierName.length() == 0 ? "" : " : " + classifierName;
		switch (displayStyle) {
		case NAME_ONLY:
			return name;
		case CLASSIFIER_ONLY:
			return type.trim();
		default:
			return name + type;
		}
	}

	private Dimension textSize(String s) {
		Font font = getFont();
		// Missing text or a missing font measures 0 by 0, so absent parts take no space.
		if (s == null || s.length() == 0 || font == null)
			return new Dimension();
		return FigureUtilities.getTextExtents(s, font);
	}

	private int iconWidth() {
		// The icon's width plus a padding gap that separates it from the text.
		return icon == null ? 0 : icon.getBounds().width + PADDING;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension title = textSize(titleText);
		Dimension main = textSize(getDisplayText());
		// Example: title width 40, text width 30, icon width 16 gives max(40, 30 + 21) + 10 = 61.
		// The height is title + text + 10, and the icon's height is not counted. The size hints
		// are ignored.
		return new Dimension(Math.max(title.width, main.width + iconWidth()) + 2 * PADDING,
				title.height + main.height + 2 * PADDING);
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		// Drawn one pixel narrower and shorter, so the fill matches the rectangle that
		// outlineShape draws.
		g.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
		Dimension title = textSize(titleText);
		String shown = getDisplayText();
		Dimension main = textSize(shown);
		// Centres the title line and the main line vertically as one block.
		int y = r.y + (r.height - title.height - main.height) / 2;
		if (titleText != null && titleText.length() > 0)
			g.drawText(titleText, r.x + (r.width - title.width) / 2, y);
		y += title.height;
		// Centres the icon and the text horizontally as one group.
		int x = r.x + (r.width - main.width - iconWidth()) / 2;
		if (icon != null) {
			// Centres the icon vertically against the text line.
			g.drawImage(icon, x, y + (main.height - icon.getBounds().height) / 2);
			x += iconWidth();
		}
		if (shown.length() > 0) {
			g.drawText(shown, x, y);
			// The underline sits on the text's last pixel row and is exactly as wide as the text.
			g.drawLine(x, y + main.height - 1, x + main.width - 1, y + main.height - 1);
		}
	}

	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
	}
}
