/*
 * Draws an actor either as a stick man with its name below or as a box holding the keyword and the
 * name, chosen by displayMode. Both getPreferredSize and fillShape measure text through textSize,
 * so the same sizes set the layout and the drawing. Changing the name or the mode revalidates so
 * the layout picks up the new size, then repaints.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;

/**
 * An actor. In display mode 0 it is the stick man with the name below it; in any other mode it
 * is a box holding the actor keyword and the name.
 */
public class ActorFigure extends AbstractShapeFigure {

	public static final int STICK_MODE = 0;

	/**
	 * Size of the stick man.
	 */
	public static final int STICK_WIDTH = 30;
	public static final int STICK_HEIGHT = 50;

	private static final String KEYWORD = "\u00abactor\u00bb";
	private static final int GAP = 4;

	private String actorName;
	private int displayMode = STICK_MODE;

	public ActorFigure(String actorName) {
		this.actorName = actorName;
	}

	public void setActorName(String actorName) {
		this.actorName = actorName;
		revalidate();
		repaint();
	}

	public String getActorName() {
		return actorName;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
		revalidate();
		repaint();
	}

	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * Returns 0 x 0 for null or empty text or a missing font, so sizing works before a font is
	 * set.
	 */
	private Dimension textSize(String text) {
		Font font = getFont();
		if (text == null || text.length() == 0 || font == null)
			return new Dimension();
		return FigureUtilities.getTextExtents(text, font);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension name = textSize(actorName);
		if (displayMode == STICK_MODE) {
			// Example: a name 60 x 15 gives max(30, 60) = 60 wide and 50 + 4 + 15 = 69 high.
			return new Dimension(Math.max(STICK_WIDTH, name.width), STICK_HEIGHT + GAP + name.height);
		}
		Dimension keyword = textSize(KEYWORD);
		// Example: keyword 50 x 15 and name 60 x 15 give 60 + 16 = 76 wide and 30 + 12 = 42 high.
		return new Dimension(Math.max(keyword.width, name.width) + 4 * GAP,
				keyword.height + name.height + 3 * GAP);
	}

	@Override
	public void fillShape(Graphics g) {
		Rectangle r = getBounds();
		g.setAntialias(SWT.ON);
		Dimension name = textSize(actorName);
		if (displayMode == STICK_MODE) {
			// The head is 10 pixels; the hip sits 30 below the top, and the arms sit at neck + 20
			// / 3 = top + 16.
			int head = STICK_WIDTH / 3;
			int cx = r.x + r.width / 2;
			int top = r.y;
			g.fillOval(cx - head / 2, top, head, head);
			g.drawOval(cx - head / 2, top, head, head);
			int neck = top + head;
			int hip = top + STICK_HEIGHT * 3 / 5;
			// The stick man keeps its fixed size whatever the bounds; only its horizontal centre
			// follows them.
			int foot = top + STICK_HEIGHT - 1;
			int arms = neck + (hip - neck) / 3;
			g.drawLine(cx, neck, cx, hip);
			g.drawLine(cx - STICK_WIDTH / 2, arms, cx + STICK_WIDTH / 2, arms);
			g.drawLine(cx, hip, cx - STICK_WIDTH / 2, foot);
			g.drawLine(cx, hip, cx + STICK_WIDTH / 2, foot);
			if (actorName != null)
				g.drawText(actorName, r.x + (r.width - name.width) / 2, top + STICK_HEIGHT + GAP);
		} else {
			// Width and height less one keep the right and bottom edges inside the bounds.
			g.fillRectangle(r.x, r.y, r.width - 1, r.height - 1);
			g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
			Dimension keyword = textSize(KEYWORD);
			int y = r.y + GAP;
			g.drawText(KEYWORD, r.x + (r.width - keyword.width) / 2, y);
			if (actorName != null)
				g.drawText(actorName, r.x + (r.width - name.width) / 2, y + keyword.height + GAP);
		}
	}

	/**
	 * Every outline is drawn in fillShape, so nothing is left to draw here.
	 */
	@Override
	public void outlineShape(Graphics g) {
	}
}
