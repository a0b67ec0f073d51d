package com.lorsator.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Color;

/**
 * Labeled Figure
 */
public class LabeledFigure extends AbstractShapeFigure implements EditMarker2 {

	private Label label = new Label();
	
	/**
	 * Constructor for LabeledFigure.
	 */
	public LabeledFigure() {
		// The label is this figure's child, so it is laid out and painted inside the figure's
		// bounds.
		add(label);
		// A transparent label lets the rectangle painted by fillShape show behind the text.
		label.setOpaque(false);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#setBackgroundColor(Color)
	 */
	@Override
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		// The label's background is kept equal to the figure's, even though the label is not
		// opaque.
		label.setBackgroundColor(bg);
	}
	
	/**
	 * Sets the text for the label.
	 * @param text The text
	 */
	public void setLabelText(String text) {
		label.setText(text);
	}
	
	/**
	 * Returns the label.
	 * @return the label
	 */
	public Label getLabel() {
		return label;
	}	

	/**
	 * The whole bounds are filled, with no outline drawn.
	 */
	public void fillShape(Graphics graphics) {
		graphics.fillRectangle(getBounds());
	}

	public void outlineShape(Graphics graphics) {
	}

}
