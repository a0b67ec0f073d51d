/*
 * A row figure of two left-aligned labels: the name first, then the type text. A null string is
 * shown as empty. Setting a text or the font revalidates the figure so that the layout measures it
 * again. The preferred size comes from the layout manager when one is set, so the parent's column
 * layout decides the widths. The figure paints at most a background fill and never an outline.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;

/**
 * A table column row: the column name followed by its type text, as two child labels that the
 * column layout places side by side, the names of all rows in one column.
 */
public class LabeledFigure4 extends AbstractShapeFigure {

	private final Label nameLabel = new Label();
	private final Label endLabel = new Label();

	public LabeledFigure4() {
		// Left alignment keeps short texts flush with the column edge when a label gets more width
		// than it needs.
		nameLabel.setLabelAlignment(PositionConstants.LEFT);
		endLabel.setLabelAlignment(PositionConstants.LEFT);
		// The name is added first, so it is child 0 and the end label is child 1.
		add(nameLabel);
		add(endLabel);
	}

	public void setName(String name) {
		nameLabel.setText(name == null ? "" : name);
		revalidate();
	}

	public String getName() {
		return nameLabel.getText();
	}

	/**
	 * @param text the text after the name, e.g. the column type "VARCHAR(20)"
	 */
	public void setEndText(String text) {
		endLabel.setText(text == null ? "" : text);
		revalidate();
	}

	public String getEndText() {
		return endLabel.getText();
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getEndLabel() {
		return endLabel;
	}

	@Override
	public void setFont(Font f) {
		// Both labels get the font directly, so they match the row even when either had its own
		// font set earlier.
		super.setFont(f);
		nameLabel.setFont(f);
		endLabel.setFont(f);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// Without a layout manager, the default figure measurement is used.
		if (getLayoutManager() != null)
			return getLayoutManager().getPreferredSize(this, wHint, hHint);
		return super.getPreferredSize(wHint, hHint);
	}

	/**
	 * An opaque row fills its bounds with the background colour; the labels paint the text.
	 */
	@Override
	public void fillShape(Graphics g) {
		if (isOpaque())
			g.fillRectangle(getBounds());
	}

	@Override
	public void outlineShape(Graphics g) {
	}
}
