/*
 * Draws a boxed label with an optional italic stereotype line above a bold name, plus an icon to
 * the left of the name. Preferred size is the minimum size, which grows with the wider of the name
 * and stereotype texts. fillShape lays out the text, stores the label location and updates the
 * insets object that getInsets returns, so callers see values from the last paint.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class ShadowedLabelFigure2 extends LabeledFigure3 implements InsetsProvider, LabelledFigure
{

	private Insets	insets	= new Insets(0, 0, 0, 0);

	private Image	image;


	public static final int	TEXT_INSET			= 8;
	private static final int	MIN_GAP				= 3;
	private static final Image	arrowImage			= SystemResourcesManager
															.getImage(SystemResourcesManager.umlSubsystemIcon);
	public static final Image	defaultImage		= SystemResourcesManager.componentOnIcon.createImage();

	public static final int		SHADOW_OFFSET		= 5;

	public static final int		MIN_WIDTH			= 16;
	private static final int	MIN_HEIGHT	= 7;

	public Insets getInsets()
	{
		return insets;
	}

	public ShadowedLabelFigure2()
	{
		super();
	}

	/**
	 * @see IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		return getMinimumSize(wHint, hHint);
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint)
	{
		// Example: stereotype height 12 and text widths 60 and 40 with shadow width 5 give 41+60+5
		// = 106 wide by 31+12 = 43 high; with an empty stereotype the height stays 31.
		int y = 31;
		if (!stereotype.equals(""))
			y += stereotypeSize.height;

		return new Dimension(41 + Math.max(nameSize.width, stereotypeSize.width) + getShadowWidth(), y);
	}

	@Override
	public Rectangle getOutlineBounds()
	{
		// Anchored MIN_GAP pixels right of and below the figure's top-left corner and sized to the
		// name text.
		return new Rectangle(getBounds().getLocation().translate(MIN_GAP, MIN_GAP), nameSize);
	}

	public void fillShape(Graphics graphics)
	{

		Rectangle r = bounds;
		int x = r.x + 1;
		int y = r.y + 1;
		Color foreColor = graphics.getForegroundColor();

		graphics.fillRectangle(x, y, r.width - 2, r.height - 2);
		// The gradient covers 90% of the inner height, so a figure 50 pixels high gets a 45-pixel
		// gradient.
		graphics.fillGradient(x, y, r.width - 2, (new Float(r.height * (0.9))).intValue(), true);
		graphics.setForegroundColor(SystemResourcesManager.colorFromRgb(96, 96, 96));
		graphics.setFont(SystemResourcesManager.getFontByName("Arial", 8, SWT.ITALIC));

		int imageX = 0;
		int textX = 0;
		int textY = bounds.y + 1;

		if (!stereotype.equals(""))
		{

			// Centres the stereotype within the width minus the shadow, then shifts it right by
			// TEXT_INSET.
			textX = bounds.x + TEXT_INSET + ((bounds.width - stereotypeSize.width - getShadowWidth()) / 2);

			graphics.drawText(stereotype, textX, textY);

			textY += stereotypeSize.height;

		}

		Font f = getFont();
		f.getFontData()[0].setStyle(SWT.BOLD);
		graphics.setFont(f);

		textX = bounds.x + TEXT_INSET + 1 + ((bounds.width - nameSize.width - getShadowWidth()) / 2);

		setLabelLocation(textX, textY);

		// The name is drawn half the arrow image's width right of the stored label location;
		// arrowImage is used only for this offset.
		int x2 = textX + (arrowImage.getBounds().width / 2);

		graphics.drawText(name, x2, textY);

		// Records the distance from the figure's top to the bottom of the name line. getInsets
		// returns this same object, so callers see the value from the last paint.
		insets.top = textY + nameSize.height - bounds.y;
		
		// A set image ends 2 pixels left of the label location; otherwise defaultImage ends
		// SHADOW_OFFSET pixels left of the name text. Both sit 2 pixels above the text line.
		if(getImage()!=null)
		graphics.drawImage(getImage(),getLabelLocation().x- getImage().getImageData().width-2, getLabelLocation().y-2);
		else
		{
		int imageWidth = defaultImage.getBounds().width;
		graphics.drawImage(defaultImage,x2 -imageWidth -SHADOW_OFFSET , getLabelLocation().y-2);
		}

		// Restores the caller's foreground colour saved before drawing.
		graphics.setForegroundColor(foreColor);
	}

	@Override
	public void outlineShape(Graphics graphics)
	{
		Rectangle r = bounds;
		graphics.setLineWidth(2);

		// Inset by one pixel to match the area filled by fillShape.
		graphics.drawRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
	}

	/**
	 * Returns the iamge.
	 * 
	 * @return Image
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * Sets the image.
	 * 
	 * @param image
	 *            The image to set
	 */
	@Override
	public void setIcon2(Image image)
	{
		this.image = image;
	}

}
