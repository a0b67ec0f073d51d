/*
 * Draws a use case as an ellipse with a centred name and an optional stereotype label above it.
 * When extension points are visible and non-blank, an "Extension Points" header and the extension
 * text appear below a separator line. getPreferredSize estimates the needed size from text
 * extents. fillShape calls layoutContents on every paint to add or remove the header and extension
 * blocks and to position the page and label. stereotypeSize stays zero-sized until
 * updateStereotypeSize runs with a font and stereotype set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.Iterator;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.BlockFlow;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class ExtensionPointsFigure extends AbstractShapeFigure implements
		LabelledFigure {

	private static final int DEFAULT_WIDTH = 150;
	private static final int DEFAULT_HEIGHT = 50;

	public Dimension textSize;
	public Dimension stereotypeSize = new Dimension();
	public int stereotypeIconWidth;
	public TextFlow nameFlow;
	public Label stereotypeLabel;

	public String name;
	public String stereotype;
	public static final int FONT_SIZE = 10;


	private FlowPage page;
	private boolean extensionPointsVisible = true;
	private Dimension contentSize = new Dimension();
	private String extensionPoints;

	public TextFlow extensionFlow;
	public BlockFlow nameBlock, extensionBlock, headerBlock;
	public TextFlow headerText;

	public ExtensionPointsFigure() {
		page = new FlowPage();
		page.setHorizontalAligment(PositionConstants.CENTER);
		nameBlock = new BlockFlow();
		headerBlock = new BlockFlow();
		extensionBlock = new BlockFlow();
		nameFlow = new TextFlow();
		nameBlock.add(nameFlow);

		add(page);
		stereotypeLabel = new Label();
		stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
		add(stereotypeLabel);

		headerText = new TextFlow();
		page.add(nameBlock);
		extensionFlow = new TextFlow();

		headerText.setFont(SystemResourcesManager.getFontByName("Helvetica", FONT_SIZE, SWT.BOLD));
		headerBlock.add(headerText);
		extensionBlock.add(extensionFlow);
		headerText.setText(" Extension Points ");
		extensionFlow.setText(extensionPoints);

	}

	/**
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		// minimum sizes
		int w = getMinimumWidth();
		int h = 0;
		// cnt estimates how many lines the name wraps to. A 400-pixel name in 150-pixel bounds
		// gives 400/150 = 2, plus one is 3, and since that exceeds 2 it grows by half to 4. With
		// zero bounds width, before layout, it stays 1.
		int cnt = 1;
		textSize = FigureUtilities.getTextExtents(name, getFont());

		if (getBounds().width != 0)
		{
			cnt = textSize.width / getBounds().width;
			cnt++;
			if (cnt > 2)
				cnt = cnt + cnt / 2;
		}
		if (name != null && !name.equals(""))
		{
			if (textSize != null)
				h += textSize.height * cnt;
			else
				h += textSize.height * cnt;
		}
		if (extensionPointsVisible && extensionPoints != null
				&& !(extensionPoints.trim()).equalsIgnoreCase("")) {
			Dimension headerSize = FigureUtilities.getTextExtents(headerText
					.getText(), headerText.getFont());
			Dimension extensionSize = FigureUtilities.getTextExtents(
					extensionPoints, getFont());
			// The extension section adds header and text heights plus 50 pixels of padding, and
			// widens the figure to fit the text with 40 pixels spare.
			h += headerSize.height + extensionSize.height + 50;
			w = Math.max(w, extensionSize.width + 40);
		}
		if (stereotype != null && !stereotype.equals("")) {
			w = Math.max(w, stereotypeSize.width + 20);
			h += stereotypeSize.height;
		}

		// Adds a third of the stereotype width plus 5, then enforces at least a third of the
		// width. With h = 40, no stereotype and w = 150 this gives max(45, 50) = 50, and then the
		// 50-pixel minimum applies.
		h = Math.max(h + (stereotypeSize.width / 3) + 5, w / 3);
		h = Math.max(h, getMinimumHeight());

		return new Dimension(w, h);
	}

	public int getMinimumHeight() {
		return 50;
	}

	public int getMinimumWidth() {
		return 150;
	}

	/**
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	public void fillShape(Graphics graphics) {
		// draw ellipse
		Rectangle rect = getBounds();

		int w = rect.width;
		int h = rect.height;
		int x = rect.x;
		int y = rect.y;
		// Layout runs during painting, so the header and extension blocks match the current text
		// before anything is drawn.
		layoutContents();
		Color foreColor = graphics.getForegroundColor();

		graphics.fillOval(x + 1, y + 1, w - 3, h - 3);

		graphics.setAntialias(SWT.ON);
		graphics.setForegroundColor(SystemResourcesManager.colorFromRgb(
				164, 164, 164));
		graphics.setLineWidth(3);
		graphics.drawOval(x + 1, y + 1, w - 3, h - 3);

		if (extensionPointsVisible && extensionPoints != null
				&& !(extensionPoints.trim()).equalsIgnoreCase("")) {
			// separator line between the name and the extension points, clipped to the ellipse
			graphics.setLineWidth(1);
			// The line runs along the bottom of the name block, which layoutContents centres
			// vertically. Its half-length comes from the ellipse equation, and each end is pulled
			// in 15 pixels. For a 200x100 figure with content height 20: height = 20 + 40 = 60 and
			// normalV = 1 - 100/2500 = 0.96. passX = sqrt(0.96 * 10000) ≈ 98, so the line spans
			// x+17 to x+182.
			int height = contentSize.height
					+ (getBounds().height - contentSize.height) / 2;
			int passMiddleX = rect.width / 2;
			double normalV = 1.0 - Math.pow(height - rect.height / 2, 2.0)
					/ Math.pow(rect.height / 2, 2.0);
			double passX = Math.sqrt(normalV
					* Math.pow(rect.width / 2.0, 2.0));
			graphics.drawLine((int) (passMiddleX - passX) + rect.x + 15,
					height + rect.y, (int) (passMiddleX + passX) + rect.x
							- 15, height + rect.y);

		}
		graphics.setForegroundColor(foreColor);
	}

	public void outlineShape(Graphics graphics) {
		// intentionally empty: the outline is drawn in fillShape
	}

	/*
	 * Lays out the text flows and the stereotype label inside the ellipse
	 */
	private void layoutContents() {
		int cnt = 1;
		textSize = FigureUtilities.getTextExtents(name, getFont());
		// Names narrower than 130 pixels count as one line; wider ones use the same wrap estimate
		// as getPreferredSize, divided by the current bounds width.
		if (textSize.width < 130)
			cnt = 1;
		else {
			cnt = textSize.width / getBounds().width;
			cnt++;
			if (cnt > 2)
				cnt = cnt + cnt / 2;
		}

		if (extensionPointsVisible && extensionPoints != null
				&& !(extensionPoints.trim()).equalsIgnoreCase("")) {
			extensionFlow.setText(extensionPoints);
			// The page's child count gives the current state: 1 means only the name block, 3 means
			// header and extension blocks are present. Blocks are therefore inserted or removed
			// only when the state changes.
			if (page.getChildren().size() == 1) {
				page.add(headerBlock, 1);
				page.add(extensionBlock, 2);

			}

		} else {

			if (page.getChildren().size() == 3) {
				page.getChildren().remove(headerBlock);
				page.getChildren().remove(extensionBlock);
			}

		}

		// Content width is the name width capped at the bounds width, minus 8 pixels per line when
		// wrapped. A 400-pixel name in 150-pixel bounds with cnt 4 gives 150 - 32 = 118.
		contentSize.width = (textSize.width < getBounds().width ? textSize.width
				: getBounds().width)
				- (cnt == 1 ? 0 : (FONT_SIZE - 2) * cnt);
		contentSize.height = textSize.height * cnt;

		page.setSize(new Dimension(getSize().width, getSize().height));
		page.setLocation(new Point(0, (getBounds().height - contentSize.height) / 2));
		stereotypeLabel.setLocation(new Point(
				(getBounds().width - stereotypeSize.width) / 2, page
						.getLocation().y
						- stereotypeSize.height));
	}

	/**
	 * Returns the bounds of the name text, translated by this figure's location.
	 */
	public Rectangle getOutlineBounds() {
		return nameFlow.getBounds().translate(getLocation());
	}

	// Handle direct edit
	public String getLabelText() {
		return name;
	}

	public void setName(String text) {
		name = text;
		nameFlow.setText(text);
	}

	public void setStereotype(UseCaseEditModel schemaEditModel, String text) {
		stereotype = text;
		stereotypeLabel.setText(text);
		Element element1 = schemaEditModel.getUmlElement();
		// With no UML element the icon is left as it was; with several applied stereotypes, the
		// last one that has an image supplies the icon.
		if (element1 != null) {
			EList e = element1.getAppliedStereotypes();
			if (!e.isEmpty()) {
				for (Iterator i = e.iterator(); i.hasNext();) {
					Stereotype st = (Stereotype) i.next();

					ImageDescriptor des = DecorationHelper.getImageDescriptor(st);
					if (SystemResourcesManager.getImage(des) != null) {
						stereotypeLabel.setIcon(SystemResourcesManager.getImage(des));
						stereotypeIconWidth = SystemResourcesManager.getImage(des).getBounds().width;
					}
				}
			} else
				stereotypeLabel.setIcon(null);
		}
		updateStereotypeSize();

	}

	public void updateStereotypeSize() {
		if (getFont() != null && stereotype != null) {
			stereotypeSize = FigureUtilities.getTextExtents(stereotype,
					getFont());
			// Label width is text width plus icon width plus 10, so a 40-pixel text with a
			// 16-pixel icon gives 66.
			stereotypeSize.width = stereotypeSize.width + stereotypeIconWidth +10;
			stereotypeLabel.setSize(stereotypeSize);
		}
	}

	/**
	 * returns true if extension points are visible
	 */
	public boolean isExtensionPointsVisible() {
		return extensionPointsVisible;
	}

	/**
	 * @param visible
	 *            The extensionPointsVisible to set.
	 */
	public void setExtensionPointsVisible(boolean visible) {
		this.extensionPointsVisible = visible;
	}
	
	public String getExtensionPoints() {
		return extensionPoints;
	}

	public void setExtensionPoints(String extensionPoints1) {
		this.extensionPoints = extensionPoints1;
	}
}
