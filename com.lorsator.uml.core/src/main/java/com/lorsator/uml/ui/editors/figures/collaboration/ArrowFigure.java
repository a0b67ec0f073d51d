/*
 * Draws a label whose text starts after a square slot at its left edge. Once source and target
 * points are given, it also draws a short arrow in that slot, parallel to the source-target line,
 * either as a filled black head or as a single open wing. Setting either point clears the cached
 * base and tip, and paintFigure rebuilds them through updateEndpoints when they are missing or lie
 * outside the current bounds. Changes to text or font remeasure the text, so the preferred size
 * covers both the slot and the text.
 */
package com.lorsator.uml.ui.editors.figures.collaboration;

import com.lorsator.uml.diagram.HighlightableLabel;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class ArrowFigure extends HighlightableLabel {

	/**
	 * Measured text extent, widened by MARGIN plus one text height to make room for the arrow
	 * slot; it stays null until both text and font have been set.
	 */
	private Dimension textSize;

	private Point sourcePoint;

	/**
	 * These are absolute coordinates, so moving the figure leaves them outside its bounds and
	 * forces a recomputation.
	 */
	private Point tip, wingLeft, wingRight;

	private Point targetPoint;

	private Point base;

	private PointList arrowHead = new PointList();

	private boolean filled;

	private static final int MARGIN = 3;

	public void setSourcePoint(Point p) {
		sourcePoint = p;
		base = tip = null;
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateTextSize();
	}

	@Override
	public Dimension getPreferredSize(int hint, int hint2) {
		// Hints are ignored; for example, text measuring 40x12 gives a textSize of 55x12 and a
		// preferred size of 58x15.
		return textSize.getExpanded(MARGIN, MARGIN);
	}

	public void setTargetPoint(Point p) {
		targetPoint = p;
		base = tip = null;
	}

	public void setFilled(boolean flag) {
		filled = flag;
	}

	@Override
	public void setText(String text) {
		// Null becomes the empty string, so later measuring and drawing always have a string to
		// work with.
		if (text == null) {
			text = "";
		}
		super.setText(text);
		updateTextSize();
	}

	/* Code for making the arrow */
	@Override
	public void paintFigure(Graphics g) {
		Rectangle r = bounds;
		g.drawText(getText(), r.x + MARGIN + r.height, r.y);
		if (sourcePoint == null && targetPoint == null) {
			return;
		}
		// Recompute when nothing is cached, or when the cached points fall outside the bounds
		// after a move or resize.
		if (tip == null || base == null || !r.contains(base) || !r.contains(tip)) {
			updateEndpoints();
		}
		if (base != null) {
			g.drawLine(base, tip);
			if (filled) {
				Color c = g.getBackgroundColor();
				g.setBackgroundColor(SystemResourcesManager.colorFromRgb(0x00,0x00,0x00));
				g.fillPolygon(arrowHead);
				g.drawPolygon(arrowHead);
				g.setBackgroundColor(c);
			} else {
				// The unfilled form draws only the line from the left wing to the tip.
				g.drawLine(wingLeft, tip);
			}
		}
	}

	private void updateEndpoints() {
		Rectangle r = bounds.getCopy();
		r.shrink(MARGIN, MARGIN);
		// Centre of the square of side r.height at the left of the shrunk bounds; the arrow is
		// drawn inside this square.
		double midX = r.x + ((double) r.height) / 2;
		double midY = r.y + ((double) r.height) / 2;
		int dx = targetPoint.x - sourcePoint.x;
		int dy = targetPoint.y - sourcePoint.y;
		// A vertical line has no slope, so base and tip sit on the square's vertical centre line,
		// with the base on the side the target lies toward.
		if (dx == 0) {
			int x = (int) midX;
			if (targetPoint.y > sourcePoint.y) {
				base = new Point(x, r.bottom());
				tip = new Point(x, r.y);
			} else {
				base = new Point(x, r.y);
				tip = new Point(x, r.bottom());
			}
		} else {
			double slope = dy / ((double) dx);
			// Line through the square's centre with the source-target slope. Points one square
			// side away on either side of the centre are projected onto the square by
			// RectangleHelper: the one toward the target gives the base and the opposite one gives
			// the tip.
			double b = midY - slope * midX;
			double outCenter = (dx > 0) ? (midX + r.height) : (midX - r.height);
			Point pRightOut = new Point(Math.round(outCenter),
					Math.round(slope * outCenter + b));
			Rectangle square = r.getCopy();
			square.width = r.height;
			base = RectangleHelper.getIntersect(square, pRightOut);
			pRightOut.x = (int) Math.round((dx > 0) ? (midX - r.height)
					: (midX + r.height));
			pRightOut.y = (int) Math.round(slope * pRightOut.x + b);
			tip = RectangleHelper.getIntersect(square, pRightOut);
		}

		/* Compute the arrowhead points */
		int arrowLength = 5;
		double lineLen = Math.sqrt(dx * dx + dy * dy);
		double sin = dy / lineLen, cos = dx / lineLen;
		// Wing offsets come from fixed vectors turned by the line direction; for dx=10, dy=0 (sin
		// 0, cos 1), wingLeft is tip+(5,5) and wingRight is tip+(5,-5).
		wingLeft = new Point(-arrowLength * sin + arrowLength * cos,
				arrowLength * cos + arrowLength * sin);
		wingRight = new Point(arrowLength * sin + arrowLength * cos,
				-arrowLength * cos + arrowLength * sin);
		wingLeft = tip.getTranslated(wingLeft);
		wingRight = tip.getTranslated(wingRight);
		// The head polygon is rebuilt in the order left wing, tip, right wing.
		arrowHead.removeAllPoints();
		arrowHead.addPoint(wingLeft);
		arrowHead.addPoint(tip);
		arrowHead.addPoint(wingRight);
	}

	private void updateTextSize() {
		if (getText() == null || getFont() == null) {
			return;
		}
		textSize = FigureUtilities.getTextExtents(getText(), getFont());
		textSize.width += MARGIN + textSize.height;
	}

};
