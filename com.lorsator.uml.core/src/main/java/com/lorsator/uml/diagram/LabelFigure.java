package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Rectangular figure with a drop shadow and a text label.
 */
public class LabelFigure extends AbstractShapeFigure implements ColorableFigure, LabelledFigure {

	private Label label;

	/**
	* LabelFigure constructor.
	*/
	public LabelFigure(String text) {
		this.label = new Label(text);
		label.setTextAlignment(PositionConstants.CENTER);
		add(label);
	}

	/**
	 * Only top is used here: the divider line is drawn 30 pixels below the figure's top edge.
	 */
	public static final Insets padding = new Insets(30, 9, 0, 9);

	@Override
	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
		// Children get the same background so the label matches the filled body.
		for (IFigure figure : (List<IFigure>) getChildren()) {
			figure.setBackgroundColor(color);
		}
	}

	/**
	* Sets the label text.
	*/
	public void setLabelText(String text) {
		label.setText(text);
	}

	/**
	* Returns the outline bounding box of this Figure.
	* 
	* @return the outline
	*/
	public Rectangle getOutlineBounds() {
		return null;
	}

	/**
	* Gets the label.
	* 
	* @return label
	*/
	public Label getLabel() {
		return this.label;
	}

	/**
	* Gets the label text.
	* 
	* @return label text
	*/
	public String getLabelText() {
		return label.getText();
	}

	/**
	* Fills the shape.
	* 
	* @param graphics the graphics
	*/
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());

		Rectangle r = bounds;
		int shadowWidth = getShadowWidth();
		int w = bounds.width - shadowWidth;
		int h = bounds.height - shadowWidth;

		Color color = graphics.getForegroundColor();
		Color bc = graphics.getBackgroundColor();
		ColorUtilities.prepareColor(color);

		// Draw shadow.
		int x = r.x + shadowWidth;
		int y = r.y + shadowWidth;
		// With shadowWidth 3, layers are filled at offsets 3, 2, 1 using scaleColor(bc, 3..1, 4),
		// and each layer covers the previous one shifted up-left.
		for (int i = shadowWidth - 1; i >= 0; i--) {
			graphics.setBackgroundColor(scaleColor(bc, (i + 1), shadowWidth + 1));
			graphics.fillRectangle(x, y, w, h);
			x--;
			y--;
		}
		graphics.setBackgroundColor(bc);
		graphics.setForegroundColor(color);
		// drawRectangle covers width + 1 pixels, so the outline uses w, h while the fill uses w +
		// 1, h + 1 to share the same edges.
		w--;
		h--;
		graphics.fillRectangle(r.x, r.y, w + 1, h + 1);
		graphics.drawRectangle(r.x, r.y, w, h);

		// The divider appears only when there is a child besides the label.
		if (getChildren().size() > 1) {
			graphics.drawLine(r.x, r.y + padding.top, r.x + w, r.y + padding.top);
		}
	}

	/**
	* Outlines the shape.
	* 
	* @param graphics the graphics
	*/
	public void outlineShape(Graphics graphics) {
	}
}
