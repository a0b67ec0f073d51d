package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

/**
 * Fixed-size circle with an "H" label, or "H*" when starred, centred inside it.
 */
public class CircleLabelFigure extends AbstractShapeFigure {

	/** Inset */
	private static final int INSET = 3;

	/** Default size */
	private static final int DEFAULT_SIZE = 30;

	/** Starred state indicator. */
	private boolean starred;

	/**
	 * Sets whether the label is shown with an asterisk ('H*').
	 * 
	 * @param starred
	 *            is it starred?
	 */
	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Size hints are ignored, so the figure always asks for 30 by 30.
		return new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	@Override
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		graphics.setForegroundColor(ColorManager.mediumGray);
		graphics.setAntialias(SWT.ON);
		Rectangle r = bounds.getCopy();
		// Shrinking by one pixel keeps the oval outline inside the bounds.
		r.shrink(1, 1);
		graphics.fillOval(r);
		graphics.drawOval(r);
		int xPadding = 0;
		int yPadding = 0;
		// Calculate Label's position
		Dimension te = getLabelExtents();
		// Label's location
		int labelX = r.x + (r.width - te.width) / 2;
		// With a 28-pixel circle and a 10-pixel-high label, the label starts 9 pixels below r.y.
		int labelY = r.y + (r.height - te.height) / 2;
		graphics.drawText(getLabel(), labelX, labelY);
	}

	@Override
	public void outlineShape(Graphics graphics) {
		// nop
	}

	// ------------------------------------------- Private methods

	/**
	 * Returns a label of the circled figure.
	 * 
	 * @return label
	 */
	private String getLabel() {
		return starred ? "H*" : "H";
	}

	/**
	 * Returns label's extents.
	 * 
	 * @return extents
	 */
	private Dimension getLabelExtents() {
		// Without a font the extents are 30 by 30, so a 28-pixel circle places the label one pixel
		// up and left of r.
		if (font == null)
			return new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
		else
			return FigureUtilities.getTextExtents(getLabel(), font);
	}

}
