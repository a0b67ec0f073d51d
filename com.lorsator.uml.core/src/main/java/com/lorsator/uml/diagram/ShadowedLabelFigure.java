/*
 * Draws a rounded rectangle with a stepped drop shadow and lays out a header text and an optional
 * label in a FlowPage inset by padding. Text goes in through setHeaderText and setLabel; setLabel
 * also measures the label with the current font. Each fillShape call first runs layoutContent,
 * which sizes the page, pushes both texts into their TextFlows and adds or removes the label
 * block. The shadow is then painted before the body. Preferred and minimum size are a fixed 80x60.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.FigureUtilities;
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

public class ShadowedLabelFigure extends AbstractShapeFigure implements
		LabelledFigure {
	/**
	 * Insets take top, left, bottom, right, so only the bottom and right edges get the extra
	 * shadow width. That keeps content clear of the shadow painted toward the lower right.
	 */
	private final Insets padding = new Insets(PADDING, PADDING, PADDING
			+ getShadowWidth(), PADDING + getShadowWidth());

	private String headerText = "";

	private String label;

	private Dimension headerSize, labelSize;

	private Image icon;

	private FlowPage contentPage = new FlowPage();

	private BlockFlow headerBlock, labelBlock;

	private TextFlow headerFlow, labelFlow;

	/**
	 * this() runs first so headerBlock exists. The strip must already have at least one child,
	 * whose size it copies. It is placed LABEL_GAP below the page origin and inserted at index 0,
	 * ahead of headerFlow.
	 */
	public ShadowedLabelFigure(FlowAdapter headerStrip) {
		this();
		headerStrip.setSize(((IFigure) headerStrip.getChildren().get(0))
				.getSize());
		headerStrip.setLocation(contentPage.getLocation().getCopy()
				.getTranslated(0, LABEL_GAP));
		headerBlock.add(headerStrip, 0);
	}

	public ShadowedLabelFigure() {
		contentPage.setLocation(new Point(padding.left, padding.top));
		headerBlock = new BlockFlow();
		headerBlock.setHorizontalAligment(PositionConstants.CENTER);
		labelBlock = new BlockFlow();
		labelBlock.setHorizontalAligment(PositionConstants.CENTER);

		headerFlow = new TextFlow();
		labelFlow = new TextFlow();
		headerBlock.add(headerFlow);
		labelBlock.add(labelFlow);

		// Only the header block is added here; layoutContent adds the label block when the label
		// is non-blank.
		contentPage.add(headerBlock);
		add(contentPage);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#setFont(Font)
	 */
	@Override
	public void setFont(Font f) {
		// Only delegates, so a font change does not re-measure the label; call setLabel again
		// afterwards to refresh labelSize.
		super.setFont(f);
	}

	public void setHeaderText(String headerText) {
		if (headerText == null)
			headerText = "";
		this.headerText = headerText;
	}

	/**
	 * Both hints and the content are ignored, so the preferred size is always the 80x60 minimum.
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		return getMinimumSize(wHint, hHint);
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		return new Dimension(80, 60);
	}

	/**
	 * headerFlow bounds are relative, so they are shifted by the figure and header block locations
	 * to give a rectangle in the figure's coordinate space.
	 */
	public Rectangle getOutlineBounds() {
		return headerFlow.getBounds().getCopy().getTranslated(getLocation())
				.getTranslated(headerBlock.getLocation());
	}

	/**
	 * Returns the header text, not the label.
	 */
	public String getLabelText() {
		return headerText;
	}

	public void fillShape(Graphics g) {
		// Layout runs on every paint, so text set since the last paint is shown without any other
		// refresh.
		layoutContent();

		int depth = getShadowWidth() + 1;
		Rectangle bounds = this.bounds.getCopy();
		g.setAntialias(SWT.ON);
		bounds.resize(-depth, -depth);

		Color oldFGColor = g.getForegroundColor();
		Color oldBGColor = g.getBackgroundColor();

		ColorUtilities.adjustColor(oldFGColor);

		// draw the shadow as a series of progressively lighter rounded rectangles
		bounds.translate(depth, depth);
		for (int i = depth - 1; i >= 0; i--) {
			Color myColor = AbstractShapeFigure.scaleColor(oldBGColor, i + 1,
					depth + 1);
			g.setBackgroundColor(myColor);
			g.setForegroundColor(myColor);
			g.fillRoundRectangle(bounds, CORNER_RADIUS, CORNER_RADIUS);
			if (i > 0) {
				bounds.translate(-1, -1);
			}
		}

		g.setForegroundColor(ColorManager.ashGray);
		g.setBackgroundColor(oldBGColor);
		// The body sits at offset 1 and is one pixel smaller, so the shadow layers stay visible
		// along its lower-right edge. It is filled with the original background and outlined in
		// ash gray.
		bounds.resize(-1, -1);
		g.fillRoundRectangle(bounds, CORNER_RADIUS, CORNER_RADIUS);
		g.drawRoundRectangle(bounds, CORNER_RADIUS, CORNER_RADIUS);

		g.setForegroundColor(oldFGColor);
	}

	/**
	 * Left empty because fillShape already draws the border.
	 */
	public void outlineShape(Graphics g) {
	}

	private Point computeHeaderLocation() {
		int shadowWidth = getShadowWidth();
		Rectangle r = this.bounds;
		int iconSize = 0;
		if (icon != null)
			iconSize = icon.getBounds().width;
		// Centers the header plus icon within the width less the shadow. For example, width 80,
		// header 40, icon 16 and shadow 4 give (80-40-16-4)/2 = 10.
		int indentX = (r.width - headerSize.width - iconSize - shadowWidth) / 2;
		int indentY = (r.height - headerSize.height - shadowWidth) / 2;
		return new Point(r.x + indentX, r.y + indentY);
	}

	private Point computeLabelLocation() {
		int shadowWidth = getShadowWidth();
		Rectangle r = this.bounds;
		int indentX = (r.width - labelSize.width - shadowWidth) / 2;
		int indentY = (r.height - headerSize.height - labelSize.height
				- LABEL_GAP - shadowWidth) / 2;
		return new Point(r.x + indentX, r.y + indentY);
	}

	private void measureLabel() {
		// The size is reset to zero first and stays zero when there is no font or the label is
		// blank. A null label becomes an empty string.
		labelSize = new Dimension();
		if (label == null)
			label = "";
		if (getFont() == null || label.trim().equalsIgnoreCase(""))
			return;
		labelSize = FigureUtilities.getTextExtents(label, getFont());
	}

	public void setLabel(String s) {
		if (s == null)
			s = "";
		this.label = s;
		measureLabel();
	}

	public Image getIcon() {
		return icon;
	}

	@Override
	public void setIcon2(Image icon) {
		this.icon = icon;
	}

	private void layoutContent() {
		// Page size is the figure size minus all padding. For example, 80x60 with a shadow width
		// of 3 has padding 5, 5, 8, 8, which gives 67x47.
		contentPage.setSize(getSize().getExpanded(-padding.left - padding.right,
				-padding.top - padding.bottom));
		contentPage.setLocation(new Point(padding.left, padding.top));

		labelFlow.setText(label);
		headerFlow.setText(headerText);
		// The label block goes in at index 0, ahead of the header block. When the label is blank,
		// the block is removed and both its size and labelSize are zeroed.
		if (label != null && !label.trim().equalsIgnoreCase(""))
			contentPage.add(labelBlock, 0);
		else if (contentPage.getChildren().contains(labelBlock)) {
			contentPage.remove(labelBlock);
			labelBlock.setSize(new Dimension());
			labelSize = new Dimension();
		}
	}

	/**
	 * CORNER_RADIUS sets the arc width and height of every rounded rectangle, LABEL_GAP is the
	 * vertical gap below the header area, and PADDING is the base inset on each side.
	 */
	private static final int CORNER_RADIUS = 30, LABEL_GAP = 10,
			PADDING = 5;
}
