/*
 * Draw2d figure that stacks a centred stereotype label over a centred name label and paints a box
 * with a stepped drop shadow beneath them. When the figure has more than one child, a divider line
 * is drawn below the title area. The name label carries the text, icon and font set through the
 * figure's setters, while the stereotype label keeps the font given to the constructor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.ui.util.ColorUtilities;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Figure drawn as a shadowed rectangle with a stereotype label
 * above a name label, separated by a horizontal line.
 */
public class StereotypeFigure extends AbstractShapeFigure implements
		LabelledFigure {

	private Label stereotypeLabel;
	private Label nameLabel;

	public StereotypeFigure(Font font) {
		stereotypeLabel = new Label();
		stereotypeLabel.setFont(font);
		stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
		stereotypeLabel.setText(Stereotypes.wrap("stereotype"));
		add(stereotypeLabel);
		nameLabel = new Label();
		nameLabel.setTextAlignment(PositionConstants.CENTER);
		add(nameLabel);
	}

	/**
	 * The top inset of 41 is the offset from the figure's top at which fillShape draws the divider
	 * line.
	 */
	public static final Insets titleInsets = new Insets(41, 9, 0, 9);

	/**
	 * The stereotype label is not updated here, so it keeps the constructor font.
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		nameLabel.setFont(f);
	}

	@Override
	public void setIcon2(Image icon) {
		getNameLabel().setIcon(icon);
		getNameLabel().setIconAlignment(PositionConstants.LEFT);
	}

	public void setNameText(String text) {
		nameLabel.setText(text);
	}

	public Label getStereotypeLabel() {
		return stereotypeLabel;
	}

	public void outlineShape(Graphics graphics) {
		// doesn't need it
	}

	public Rectangle getOutlineBounds() {
		return nameLabel.getTextBounds().translate(getLocation());
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public String getLabelText() {
		return nameLabel.getText();
	}

	/**
	 * Shadow first: shadowWidth rectangles of the body size, the first shadowWidth pixels down and
	 * right, each next one a pixel further up and left. With shadowWidth 3 and bounds
	 * (10,10,100,50), they are 97x47 at (13,13), (12,12) and (11,11) with scaleColor ratios 3/4,
	 * 2/4 and 1/4.
	 */
	public void fillShape(Graphics graphics) {
		graphics.setFont(getFont());
		Rectangle r = bounds;
		int shadowWidth = getShadowWidth();
		int w = r.width - shadowWidth;
		int h = r.height - shadowWidth;
		Color fg = graphics.getForegroundColor();
		Color bg = graphics.getBackgroundColor();

		ColorUtilities.deriveColor(fg);

		int x = r.x + shadowWidth;
		int y = r.y + shadowWidth;
		for (int i = shadowWidth - 1; i >= 0; i--, x--, y--) {
			graphics.setBackgroundColor(scaleColor(bg, i + 1, shadowWidth + 1));
			graphics.fillRectangle(x, y, w, h);
		}

		graphics.setBackgroundColor(bg);
		graphics.setForegroundColor(fg);
		w--;
		h--;
		// The fill gets w+1 by h+1 while the outline gets w by h, because drawRectangle strokes
		// one pixel past its width and height; in the example both cover 97x47.
		graphics.fillRectangle(r.x, r.y, w + 1, h + 1);
		graphics.drawRectangle(r.x, r.y, w, h);

		if (getChildren().size() > 1) {
			graphics.drawLine(r.x, r.y + titleInsets.top, r.x + w, r.y
					+ titleInsets.top);
		}
	}
}
