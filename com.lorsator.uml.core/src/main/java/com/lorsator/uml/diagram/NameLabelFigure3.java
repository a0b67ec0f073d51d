/*
 * Draws an activity instance as a rounded box holding up to three centred lines: label, text and
 * bracket text. Setters store a value, then revalidate and repaint. setFinal only repaints,
 * because the inner border does not change the size. getPreferredSize and fillShape measure the
 * same three strings, so every line drawn fits the preferred box.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * An activity instance: a rounded box with a small label line, the main text and, below it, the
 * bracket text shown as "[text]". A final instance gets a second, inner border.
 */
public class NameLabelFigure3 extends AbstractShapeFigure {

	private static final int PADDING = 6;
	private static final int ARC = 16;
	private static final int INNER = 3;

	private String label;
	private String text;
	private String bracketText;
	private boolean finalState;

	public void setLabel(String label) {
		this.label = label;
		revalidate();
		repaint();
	}

	public void setText(String text) {
		this.text = text;
		revalidate();
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setBracketText(String bracketText) {
		this.bracketText = bracketText;
		revalidate();
		repaint();
	}

	/**
	 * Only repaints, because the inner border is drawn inside the existing bounds.
	 */
	public void setFinal(boolean finalState) {
		this.finalState = finalState;
		repaint();
	}

	public boolean isFinal() {
		return finalState;
	}

	private String getShownBracketText() {
		// Null or empty gives null, so the line takes no space and is not drawn. Example: "x"
		// becomes "[x]".
		return bracketText == null || bracketText.length() == 0 ? null : "[" + bracketText + "]";
	}

	private Dimension textSize(String s) {
		Font font = getFont();
		if (s == null || s.length() == 0 || font == null)
			return new Dimension();
		return FigureUtilities.getTextExtents(s, font);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension l = textSize(label);
		Dimension t = textSize(text);
		Dimension b = textSize(getShownBracketText());
		// The extra ARC / 2 of width keeps text clear of the rounded corners. Example: widths 20,
		// 50 and 30 give 50 + 12 + 8 = 70.
		return new Dimension(Math.max(l.width, Math.max(t.width, b.width)) + 2 * PADDING + ARC / 2,
				l.height + t.height + b.height + 2 * PADDING);
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		g.fillRoundRectangle(new Rectangle(r.x, r.y, r.width - 1, r.height - 1), ARC, ARC);
		String bracket = getShownBracketText();
		Dimension l = textSize(label);
		Dimension t = textSize(text);
		Dimension b = textSize(bracket);
		// Centres the three lines vertically as one block; an empty line adds 0 height.
		int y = r.y + (r.height - l.height - t.height - b.height) / 2;
		if (label != null && label.length() > 0)
			g.drawText(label, r.x + (r.width - l.width) / 2, y);
		y += l.height;
		if (text != null && text.length() > 0)
			g.drawText(text, r.x + (r.width - t.width) / 2, y);
		y += t.height;
		if (bracket != null)
			g.drawText(bracket, r.x + (r.width - b.width) / 2, y);
	}

	@Override
	public void outlineShape(Graphics g) {
		Rectangle r = getBounds();
		g.drawRoundRectangle(new Rectangle(r.x, r.y, r.width - 1, r.height - 1), ARC, ARC);
		// The second border is inset by INNER on every side and uses the same arc.
		if (finalState)
			g.drawRoundRectangle(new Rectangle(r.x + INNER, r.y + INNER, r.width - 1 - 2 * INNER,
					r.height - 1 - 2 * INNER), ARC, ARC);
	}
}
