/*
 * Base figure for shapes drawn above a name label and a stereotype label. Setting the name,
 * stereotype, icon or font re-measures both labels in updateSizes, which stores their sizes in
 * nameSize and stereotypeSize. getPreferredSize and getShapeBounds read those stored sizes. The
 * shape area is what remains of the bounds once the label heights are taken off.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * A shape with its name and stereotype shown as child labels. The labels are sized to their text
 * and added name first, so a layout that stacks children from the bottom up (such as
 * LabelledFigureLayout) puts the name at the bottom and the stereotype above it.
 */
public abstract class LabelledShape extends AbstractShapeFigure implements LabelledFigure {

	/**
	 * Smallest preferred width and height of the shape.
	 */
	public static final int MINIMUM_WIDTH = 40;
	public static final int MINIMUM_HEIGHT = 20;

	/**
	 * Kept as given and possibly null; the label shows "" for null, and getName and getLabelText
	 * return the raw value.
	 */
	public String name;
	public String stereotype;
	/**
	 * The last measured label sizes, zero while the text is blank; the size and bounds methods
	 * read them, so they must be set only through updateSizes.
	 */
	public Dimension nameSize = new Dimension();
	public Dimension stereotypeSize = new Dimension();

	public final Label nameLabel = new Label();
	public final Label stereotypeLabel = new Label();

	public LabelledShape() {
		add(nameLabel);
		add(stereotypeLabel);
	}

	public void setName(String name) {
		this.name = name;
		nameLabel.setText(name == null ? "" : name);
		updateSizes();
	}

	public String getName() {
		return name;
	}

	/**
	 * The stereotype is shown as given; callers wrap it in guillemets themselves.
	 */
	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
		stereotypeLabel.setText(stereotype == null ? "" : stereotype);
		updateSizes();
	}

	public String getStereotype() {
		return stereotype;
	}

	/**
	 * The icon is shown in front of the name.
	 */
	public void setIcon(Image icon) {
		nameLabel.setIcon(icon);
		updateSizes();
	}

	public Image getIcon() {
		return nameLabel.getIcon();
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		nameLabel.setFont(f);
		stereotypeLabel.setFont(f);
		updateSizes();
	}

	/**
	 * Measures both labels and sizes them to their text; an empty text takes no space.
	 */
	public void updateSizes() {
		// A blank name still takes space when an icon is set, so an icon-only label shows. getCopy
		// keeps the stored size apart from the label's own Dimension.
		nameSize = isEmpty(name) && nameLabel.getIcon() == null ? new Dimension()
				: nameLabel.getPreferredSize().getCopy();
		stereotypeSize = isEmpty(stereotype) ? new Dimension()
				: stereotypeLabel.getPreferredSize().getCopy();
		nameLabel.setSize(nameSize);
		stereotypeLabel.setSize(stereotypeSize);
		revalidate();
		repaint();
	}

	private static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty, for example "  ".
		return text == null || text.trim().length() == 0;
	}

	public int getMinimumWidth() {
		return MINIMUM_WIDTH;
	}

	public int getMinimumHeight() {
		return MINIMUM_HEIGHT;
	}

	/**
	 * Width is the widest of the shape and the two labels; height adds the labels below the
	 * shape.
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Example: a 70x15 name and a 90x15 stereotype give a width of max(40, 90) = 90 and a
		// height of 20 + 15 + 15 = 50. With both blank, the result is 40x20. The hints are
		// ignored.
		int width = Math.max(getMinimumWidth(), Math.max(nameSize.width, stereotypeSize.width));
		return new Dimension(width, getMinimumHeight() + nameSize.height + stereotypeSize.height);
	}

	/**
	 * The part of the bounds above the labels.
	 */
	public Rectangle getShapeBounds() {
		Rectangle r = getBounds().getCopy();
		// Example: bounds of 90x50 with two labels 15 high leave a 90x20 shape area at the top.
		r.height -= nameSize.height + stereotypeSize.height;
		return r;
	}

	public Rectangle getOutlineBounds() {
		return getShapeBounds();
	}

	public String getLabelText() {
		return name;
	}

	/**
	 * Draws no outline; subclasses draw their border while filling.
	 */
	@Override
	public void outlineShape(Graphics g) {
	}
}
