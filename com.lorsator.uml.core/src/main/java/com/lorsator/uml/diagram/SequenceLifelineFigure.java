/*
 * Draws a sequence lifeline header: a shadowed box, an optional gradient band and icon, and the
 * name followed by " : type" when a type label is set. Setting the type label or title font
 * recomputes the text extents, which getPreferredSize uses to widen the stored default size.
 * Active state adds or strips ResizeHandleFigure children, and active or compact figures report
 * the edit model's default size as their minimum.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class SequenceLifelineFigure extends AbstractTextFigure
{
	/**
	 * Extra width added beyond text and insets when the preferred size is widened.
	 */
	public static final int HEADER_PADDING = 18;
	private Font font;
	private String typeLabel;
	private boolean compact;
	private boolean active;
	private Image icon;
	private static final int MARGIN = 5;

	public SequenceLifelineFigure(String name)
	{
		super(name);
	}

	public void setTypeLabel(String typeLabel)
	{
		this.typeLabel = typeLabel;
		updateTextExtents();
	}

	public void setCompact(boolean compact)
	{
		this.compact = compact;
	}

	public boolean isCompact()
	{
		return this.compact;
	}

	public void setActive(boolean active)
	{
		this.active = active;
		if(!active)
		{
			// Iterates a copy because remove changes the live children list.
			List l = new ArrayList(getChildren());
			Iterator i = l.iterator();
			while(i.hasNext())
			{
				Object child = i.next();
				if(child instanceof ResizeHandleFigure)
					this.remove((ResizeHandleFigure) child);
			}
		}
		else
			this.add(new ResizeHandleFigure());
	}

	public boolean isActive2()
	{
		return this.active;
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint)
	{
		if (this.compact || this.active)
			return SequenceItemEditModel.DEFAULT_SIZE;
		else
			return getPreferredSize(-1, -1);
	}

	public void setTitleFont(Font font)
	{
		this.font = font;
		updateTextExtents();
	}

	@Override
	public Point getTextLocation()
	{
		// Centers the text horizontally, shifted 9 px right: x 10, width 100 and text width 40
		// give 10 + 50 - 20 + 9 = 49.
		int tx = bounds.x + bounds.width / 2 - this.textExtents.width / 2 + 9;
		int ty = bounds.y + this.textInsets.top;
		return new Point(tx, ty);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint)
	{
		// Grows defaultSize in place and never shrinks it: default width 80, text 100 and insets 5
		// and 5 give 80 < 110, so the width becomes 128.
		if (this.textExtents != null
				&& this.defaultSize.width < this.textExtents.width
						+ this.textInsets.right + this.textInsets.left)
			this.defaultSize.width = this.textExtents.width + this.textInsets.right
					+ this.textInsets.left + HEADER_PADDING;
		return this.defaultSize;
	}

	@Override
	public void updateDisplayText()
	{
		if (text == null)
			text = "";
		StringBuffer sb = new StringBuffer(text);
		if (typeLabel != null && !typeLabel.equals(""))
			sb.append(" : ").append(typeLabel);
		this.displayText = sb.toString();
	}

	@Override
	public void fillShape(Graphics graphics)
	{
		// Paint the shadow layers, then the box itself on top of them.
		Rectangle bounds = getBounds();
		// Each shadow pass moves x and y one pixel up and left, so after the loop the main box
		// starts at the bounds origin; its height comes from a fixed 65, not from the bounds
		// height.
		int shadowWidth = getShadowWidth() + 1;
		int width = bounds.width - shadowWidth;
		int height = 65 - shadowWidth;
		int x = bounds.x + shadowWidth;
		int y = bounds.y + shadowWidth;

		Color fcolor = graphics.getForegroundColor();
		Color bcolor = graphics.getBackgroundColor();
		Color scolor = null;

		for (int i = shadowWidth - 1; i >= 0; i--)
		{
			scolor = scaleColor(bcolor, i + 1, shadowWidth + 1);
			graphics.setBackgroundColor(scolor);
			graphics.fillRectangle(x--, y--, width, height);
		}

		graphics.setBackgroundColor(bcolor);
		graphics.setForegroundColor(fcolor);

		graphics.fillRectangle(x, y, --width, --height);
		graphics.drawRectangle(x, y, width, height);

		if (!UMLPreferences.isStandardStyle())
		{
			int w = this.bounds.width;
			// The band is 20 px tall, inset 2 px from the top-left and 6 px narrower than the
			// figure; the icon goes just left of the outline bounds.
			graphics.fillGradient(this.bounds.x + 2, this.bounds.y + 2, w - 6, 20, true);
			Rectangle outline = getOutlineBounds();

			// Check to see if there is an image, if so draw it too
			if (getIcon() != null)
			{
				graphics.drawImage(getIcon(),
					outline.x - getIcon().getImageData().width - 2, outline.y + 2);
			}

			graphics.setForegroundColor(ColorConstants.black);
		}

		super.fillShape(graphics);
	}

	private Image getIcon()
	{
		return this.icon;
	}

	/**
	 * Stored for fillShape, which draws it only outside the standard style.
	 */
	@Override
	public void setIcon2(Image icon)
	{
		this.icon = icon;
	}
}
