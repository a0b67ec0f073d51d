/*
 * Holds a name, stereotype, note and side for a draw2d shape, and mirrors the name and stereotype
 * into two child labels whose measured sizes drive the figure's size. Each setter turns null into
 * the empty string. The name and stereotype setters push the text into their label and call
 * updateSizes, which measures only once a font is set and then revalidates. setFont calls
 * updateSizes again, so sizes skipped before a font existed are filled in. Subclasses override
 * getMinimumWidth and getMinimumHeight, and getPreferredSize widens that result to fit both
 * labels.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;

/**
 * Base of the small node figures (activity, final node, pins, buttons, headers): a shape drawn in
 * its client area with a name label and a stereotype label. The labels are children of the figure,
 * so a LabelledFigureLayout stacks them from the bottom edge, name lowest. The note and the side are
 * free texts that subclasses and styles read, such as the pin side "X1", "X2", "Y1" or "Y2".
 */
public abstract class FigureBase extends Shape {

	/**
	 * Public, but writing it directly skips the label text and size update that setName does;
	 * updateSizes calls equals on it, so it must not be null.
	 */
	public String name = ""; //$NON-NLS-1$
	public String stereotype = ""; //$NON-NLS-1$
	private String note = ""; //$NON-NLS-1$
	private String side = ""; //$NON-NLS-1$

	public Label nameLabel = new Label();
	public Label stereotypeLabel = new Label();

	/**
	 * Text sizes of the two labels, recomputed by updateSizes. An empty text has size 0x0.
	 */
	public Dimension nameSize = new Dimension(0, 0);
	public Dimension stereotypeSize = new Dimension(0, 0);

	public FigureBase() {
		super();
		add(nameLabel);
		add(stereotypeLabel);
	}

	public void setName(String name) {
		this.name = name == null ? "" : name; //$NON-NLS-1$
		nameLabel.setText(this.name);
		// Runs after the label text changes, because the size is measured from the label's
		// preferred size.
		updateSizes();
	}

	public String getName() {
		return name;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype == null ? "" : stereotype; //$NON-NLS-1$
		stereotypeLabel.setText(this.stereotype);
		updateSizes();
	}

	public String getStereotype() {
		return stereotype;
	}

	/**
	 * A null note is kept as "", so getNote never returns null.
	 */
	public void setNote(String note) {
		this.note = note == null ? "" : note; //$NON-NLS-1$
		repaint();
	}

	public String getNote() {
		return note;
	}

	/**
	 * A null side is kept as "", so getSide never returns null.
	 */
	public void setSide(String side) {
		this.side = side == null ? "" : side; //$NON-NLS-1$
		repaint();
	}

	public String getSide() {
		return side;
	}

	/**
	 * Text sizes depend on the font, so they are recomputed on every font change.
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		updateSizes();
	}

	/**
	 * Recomputes the label sizes and gives each label its size. Without a font (before the figure
	 * gets one) the sizes stay as they are.
	 */
	public void updateSizes() {
		if (getFont() == null) {
			return;
		}
		// An empty text gets 0x0 without asking the label, so an empty label adds nothing to the
		// width maximum or the height sum.
		nameSize = name.equals("") ? new Dimension(0, 0) : nameLabel.getPreferredSize(); //$NON-NLS-1$
		stereotypeSize = stereotype.equals("") ? new Dimension(0, 0) : stereotypeLabel.getPreferredSize(); //$NON-NLS-1$
		nameLabel.setSize(nameSize);
		stereotypeLabel.setSize(stereotypeSize);
		// Lets the layout pick up the new label sizes and the new preferred size.
		revalidate();
	}

	/**
	 * As wide as the wider label; shapes with an icon or a frame override this.
	 */
	public int getMinimumWidth() {
		return Math.max(nameSize.width, stereotypeSize.width);
	}

	/**
	 * As high as both labels; shapes with an icon or a frame override this.
	 */
	public int getMinimumHeight() {
		return nameSize.height + stereotypeSize.height;
	}

	/**
	 * Wide enough for the shape and for each label, and as high as the shape with its labels.
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		int width = getMinimumWidth();
		// A subclass may return only its icon width from getMinimumWidth, so both labels are
		// compared again here; for example, an icon 21 wide and a name 60 wide give 60. With the
		// base getMinimumWidth these lines change nothing.
		width = Math.max(width, nameSize.width);
		width = Math.max(width, stereotypeSize.width);
		return new Dimension(width, getMinimumHeight());
	}

	/**
	 * Paints no outline; figures that draw one override this.
	 */
	@Override
	protected void outlineShape(Graphics graphics) {
	}
}
