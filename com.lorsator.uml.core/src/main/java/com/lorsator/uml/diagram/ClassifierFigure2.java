/*
 * Draws a rounded, shadowed box whose text is laid out by a draw2d FlowPage holding centred blocks
 * for a name, an attributes section and an operations section. Most setters only store values.
 * Each paint in fillShape first calls layoutSections, which sizes the flow page inside the
 * padding, copies the strings into the TextFlows and adds or removes the attribute and operation
 * blocks depending on whether their text is blank. It then paints the shadow layers, the filled
 * and outlined box and a row separator. When applyLayoutMode sets more than one column, dashed
 * column separators follow, placed according to the horizontal flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.BlockFlow;
import org.eclipse.draw2d.text.FlowAdapter;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ClassifierFigure2 extends AbstractShapeFigure implements LabelledFigure {

	public String name;

	private String operations;

	public String attributes;

	private Image icon;

	private boolean horizontal;

	private BlockFlow attributesBlock;

	private BlockFlow nameBlock;

	private BlockFlow operationsBlock;

	private FlowPage flowPage = new FlowPage();

	private TextFlow attributesText;

	private TextFlow nameText;

	private TextFlow operationsText;

	public Dimension minimumSize;

	/**
	 * Measured size of the attribute text; zero when the text is blank or no font is set.
	 */
	public Dimension secondSectionSize;

	private Dimension thirdSectionSize;

	private final Dimension zeroSize = new Dimension(0, 0);

	/**
	 * Insets take top, left, bottom, right, so bottom and right gain the shadow width and keep
	 * text clear of the shadow drawn down and to the right.
	 */
	private final Insets padding = new Insets(5, 5, 5 + getShadowWidth(), 5
		+ getShadowWidth());

	/**
	 * Height of the name and attributes area; computed only in the multi-column layout and used as
	 * the start of the column separators.
	 */
	private int bodyHeight;

	private int columns;

	private static final int SEPARATOR_HEIGHT = 3;

	private static final int CORNER_RADIUS = 20;

	private static final int MARGIN = 5;

	/**
	 * Only the name block goes on the flow page here; layoutSections inserts the attribute and
	 * operation blocks once their text is non-blank.
	 */
	public ClassifierFigure2() {
		flowPage.setLocation(new Point(padding.left, padding.top));
		nameBlock = new BlockFlow();
		nameBlock.setHorizontalAligment(PositionConstants.CENTER);
		attributesBlock = new BlockFlow();
		attributesBlock.setHorizontalAligment(PositionConstants.CENTER);
		operationsBlock = new BlockFlow();
		operationsBlock.setHorizontalAligment(PositionConstants.CENTER);
		nameText = new TextFlow();
		attributesText = new TextFlow();
		operationsText = new TextFlow();

		nameBlock.add(nameText);
		attributesBlock.add(attributesText);
		operationsBlock.add(operationsText);

		flowPage.add(nameBlock);
		add(flowPage);
	}

	/**
	 * The adapter needs at least one child, whose size it takes; it is placed 10 pixels below the
	 * flow page origin and inserted ahead of the name text.
	 */
	public ClassifierFigure2(FlowAdapter figure) {
		this();
		figure.setSize(((IFigure) figure.getChildren().get(0)).getSize());
		figure.setLocation(flowPage.getLocation().getCopy()
			.getTranslated(0, 10));
		nameBlock.add(figure, 0);
	}

	/**
	 * A value above 1 switches layoutSections to the body-only page height and makes fillShape
	 * draw column separators.
	 */
	public void applyLayoutMode(int c) {
		this.columns = c;
	}

	public String getLabelText() {
		return name;
	}

	public Image getIcon() {
		return icon;
	}

	public int getColumns() {
		return columns;
	}

	public boolean getModelBounds() {
		return horizontal;
	}

	/**
	 * Fixed size that ignores both hints.
	 */
	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		return new Dimension(80, 60);
	}

	/**
	 * Preferred size equals the fixed minimum, so it never depends on the text.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		return getMinimumSize(wHint, hHint);
	}

	public int getBodyHeight() {
		return bodyHeight;
	}

	/**
	 * Offsets a copy of the name text bounds by the figure location and then by the name block
	 * location, leaving the TextFlow's own bounds untouched.
	 */
	public Rectangle getOutlineBounds() {
		return nameText.getBounds().getCopy().getTranslated(getLocation())
			.getTranslated(nameBlock.getLocation());
	}

	/**
	 * Stored as given; layoutSections treats null like blank text when deciding whether the
	 * operations block is shown.
	 */
	public void setOperations(String newText) {
		operations = newText;
	}

	/**
	 * Null is stored as an empty string, and the text is measured at once into secondSectionSize.
	 */
	public void setInsertBefore(String newText) {
		if (newText == null)
			newText = "";
		attributes = newText;
		measureAttributes();
	}

	public void setName(String newName) {
		this.name = newName;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	@Override
	public void setIcon2(Image icon) {
		this.icon = icon;
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
	}

	public Insets getPadding() {
		return padding;
	}

	private void layoutSections() {
		if (columns > 1) {
			// Example: name block 20 high and attributes block 30 high give bodyHeight 20 + 30 + 3
			// = 53.
			bodyHeight = nameBlock.getSize().height
				+ attributesBlock.getSize().height + SEPARATOR_HEIGHT;
			Dimension dim = new Dimension(getSize().width - padding.left
				- padding.right, bodyHeight);
			flowPage.setSize(dim);
		} else
			flowPage.setSize(getSize().getExpanded(-padding.left - padding.right,
				-padding.top - padding.bottom));
		flowPage.setLocation(new Point(padding.left, padding.top));

		attributesText.setText(attributes);
		nameText.setText(name);
		operationsText.setText(operations);

		// Inserted at index 1, right after the name block; on removal its size is zeroed so the
		// separator position in fillShape stops counting it.
		if (attributes != null && !attributes.trim().equalsIgnoreCase("")) {
			flowPage.add(attributesBlock, 1);
		} else if (flowPage.getChildren().contains(attributesBlock)) {
			flowPage.remove(attributesBlock);
			attributesBlock.setSize(new Dimension());
			secondSectionSize = new Dimension();
		}

		// Operations are appended at the end of the page; when blank the block is removed and its
		// size and thirdSectionSize cleared.
		if (operations != null && !operations.trim().equalsIgnoreCase(""))
			flowPage.add(operationsBlock);
		else if (flowPage.getChildren().contains(operationsBlock)) {
			flowPage.remove(operationsBlock);
			operationsBlock.setSize(new Dimension());
			thirdSectionSize = new Dimension();
		}
	}

	public void fillShape(Graphics graphics) {
		graphics.setAntialias(SWT.ON);
		// Layout runs before painting so the blocks and sizes used below match the current
		// strings.
		layoutSections();
		graphics.setFont(getFont());
		// amount is one more than the shadow width; the rectangle shrinks by that much so the
		// offset shadow stays inside bounds.
		int amount = getShadowWidth() + 1;
		Rectangle shadowRect = bounds.getCopy();
		shadowRect.resize(-amount, -amount);

		Color fore = graphics.getForegroundColor();
		Color back = graphics.getBackgroundColor();

		ColorUtilities.checkColor(fore);
		Color shadowFore = ColorManager.outlineColor;

		// shadow
		shadowRect.translate(amount, amount);
		// Paints amount layers from the largest offset back toward the box, each one pixel further
		// up-left, so the rectangle ends 1 pixel off its start. With shadow width 3, amount is 4
		// and layers sit at offsets 4, 3, 2 and 1.
		for (int portion = amount - 1; portion >= 0; portion--) {
			Color color = scaleColor(back, portion + 1, amount + 1);

			graphics.setBackgroundColor(color);
			graphics.setForegroundColor(color);
			graphics.fillRoundRectangle(shadowRect, CORNER_RADIUS, CORNER_RADIUS);
			if (portion > 0)
				shadowRect.translate(-1, -1);
		}

		// border
		graphics.setForegroundColor(shadowFore);
		graphics.setBackgroundColor(back);
		// The box is one pixel smaller again than the shadow layers, so part of the last layer
		// stays visible at the bottom-right edge.
		shadowRect.resize(-1, -1);
		graphics.fillRoundRectangle(shadowRect, CORNER_RADIUS, CORNER_RADIUS);
		graphics.drawRoundRectangle(shadowRect, CORNER_RADIUS, CORNER_RADIUS);
		graphics.setForegroundColor(fore);

		// draw row separator
		graphics.setForegroundColor(shadowFore);
		// Measured from the figure top; with the attributes block removed its height is zero and
		// only the name block counts.
		int y = getBounds().y + nameBlock.getSize().height + attributesBlock.getSize().height
			+ SEPARATOR_HEIGHT;
		graphics.drawLine(shadowRect.x, y, shadowRect.x
			+ shadowRect.width, y);

		// draw column separators
		if (columns > 1) {
			graphics.setLineStyle(SWT.LINE_DASH);
			if (horizontal) {
				// Inner width minus one pixel per column is split into equal slots. Example with
				// shadow width 3 (padding 5 and 8), width 210 and 3 columns: (210 - 13 - 3) / 3 =
				// 64, with lines at shadowRect.x + 69 and + 134, running from below the body to
				// the bottom.
				int space = (bounds.width - padding.left - padding.right - columns)
					/ columns;
				int x = shadowRect.x + padding.left - 1;
				int by = shadowRect.y + (bounds.height - amount);
				for (int count = 1; count < columns; count++) {
					x += space + 1;
					graphics.drawLine(x, shadowRect.y + padding.top
						+ bodyHeight, x, by);
				}
			} else {
				// The same split runs down the height below the body. Example with height 153,
				// padding 5 and 8, bodyHeight 40 and 3 columns: (153 - 13 - 3 - 40) / 3 = 32; y1
				// starts at shadowRect.y + 44, so lines fall at + 77 and + 110.
				int space = (bounds.height - padding.top
					- padding.bottom - columns - bodyHeight)
					/ columns;
				int y1 = shadowRect.y + padding.top - 1
					+ bodyHeight;
				int bx = shadowRect.x + (bounds.width - amount);
				for (int count = 1; count < columns; count++) {
					y1 += space + 1;
					graphics.drawLine(shadowRect.x, y1, bx, y1);
				}
			}
			// The row separator is drawn a second time while the dash style is still active.
			graphics.drawLine(shadowRect.x, y, shadowRect.x
				+ shadowRect.width, y);

			graphics.setForegroundColor(fore);
			graphics.setLineStyle(SWT.LINE_SOLID);
			graphics.setForegroundColor(fore);
		}
	}

	public void outlineShape(Graphics graphics) {
	}

	/**
	 * Always resets secondSectionSize first and turns null text into an empty string; measuring
	 * happens only when a font is set and the text is not blank.
	 */
	private void measureAttributes() {
		secondSectionSize = new Dimension();
		if (attributes == null) {
			attributes = "";
		}
		if (getFont() == null
			|| attributes.trim().equalsIgnoreCase("")) {
			return;
		}
		secondSectionSize = FigureUtilities.getTextSize(attributes,
			getFont());
	}

	public Dimension getSecondSectionSize() {
		return secondSectionSize;
	}
}
