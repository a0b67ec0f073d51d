/*
 * Draws a node as a rounded rectangle with a stepped drop shadow, with the attribute line and then
 * the name, plus an optional icon, centered above a divider line. Setting the name, stereotype
 * text or font remeasures the text into contentSize and the top padding, which getPreferredSize
 * and the layout helpers then read. Measuring needs a font, so setName and setOperations skip it
 * until one is set, and fillShape measures on demand if the name size is still unknown.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides the rounded rectangle with icon/text node and a
 * stereotype element. The icon is set using
 * {@link #setIcon2(org.eclipse.swt.graphics.Image)} and text using the
 * {@link #setName(String)} method. The stereotype is an optional field that
 * can be set using the {@link #setOperations(String)} method.
 */
public class StereotypedLabelFigure extends ClassifierFigure2 implements LabelledFigure
{
  /**
   * Measured size, updated in place by measureAttributes.
   */
  private final Dimension contentSize = new Dimension();
  /**
   * Shadow width is added on the bottom and right; the top value is replaced by updatePadding on
   * every measure.
   */
  private final Insets padding = new Insets(PADDING, PADDING, PADDING
      + getShadowWidth(), PADDING + getShadowWidth());

  /**
   * Null until stereotype text is set and measured; measureAttributes treats null as zero height.
   */
  private Dimension stereotypeSize;
  /**
   * Null until the first measure; layoutSections, getOutlineBounds and fillShape all need it.
   */
  private Dimension nameSize;

  private String stereotypeText;
  private String nameText;
  private boolean selected;
  private int shadowDepth;
  private Image icon2;

  private static final int PADDING = 3;

  private static final int CORNER_RADIUS = 20;

  private static final int MARGIN = 3;
	
	@Override
	public void setOperations(String operations)
	{
	    stereotypeText = operations;

	    // font is the inherited field; without it the text cannot be measured yet.
	    if (font != null)
	    {
	      measureAttributes();
	    }
	}
	
	@Override
	public void setFont(Font font)
	{
		super.setFont(font);
		// Measuring runs after the superclass stores the font, so the new font is the one used.
		measureAttributes();
	}

  @Override
  public Insets getPadding()
  {
    return padding;
  }

  /*
   * The minimum size is the same same as the preferred size.
   */
  @Override
  public Dimension getMinimumSize(int wHint, int hHint)
  {
    return getPreferredSize(wHint, hHint);
  }

  @Override
  public void setName(String inertAfter)
  {
    nameText = inertAfter;

    if (font != null)
    {
      measureAttributes();
    }
  }

  @Override
  public Dimension getPreferredSize(int w, int h)
  {
    int width = 0;

    // The hints are ignored; the icon width plus a 5 pixel gap is added to the measured content
    // width.
    if (icon2 != null)
    {
      width = icon2.getBounds().width + 5;
    }

    return new Dimension(contentSize.width + width, contentSize.height);
  }

  @Override
  public Rectangle getOutlineBounds()
  {
    return new Rectangle(layoutSections(), nameSize);
  }

  @Override
  public void applyLayoutMode(int modelType)
  {
    // getColumns returns this value.
    this.shadowDepth = modelType;
  }

  /**
   * @return Returns the shadow depth.
   */
  @Override
  public int getColumns()
  {
    return shadowDepth;
  }

  /**
   * @return The node's label.
   */
  @Override
  public String getLabelText()
  {
    return nameText;
  }

  @Override
  public void setHorizontal(boolean value)
  {
    // getModelBounds returns this flag.
    this.selected = value;
  }

  @Override
  public boolean getModelBounds()
  {
    return selected;
  }

  @Override
  public void fillShape(Graphics graphics)
  {
    graphics.setFont(getFont());

    // With a shadow width of 2, r is 3: the box is shrunk by 3 and moved 3 down and right, the
    // loop fills two shadow layers at offsets 3 and 2, each with the background shaded by a
    // different step, and the body is then drawn one pixel smaller at offset 1.
    int r = getShadowWidth() + 1;
    Rectangle rr = bounds.getCopy();
    graphics.setAntialias(SWT.ON); 
    rr.resize(-r, -r);

    Color c = graphics.getForegroundColor();
    Color bc = graphics.getBackgroundColor();
    ColorUtilities.apply(c);
    rr.translate(r, r);
    // The dash style is still set when the body outline is drawn below; it switches to solid only
    // for the divider line.
    graphics.setLineStyle(Graphics.LINE_DASH);

    for (int i = r - 1; i > 0; i--)
    {
      Color tc = AbstractShapeFigure.scaleColor(bc, (i + 1), r + 1);
      graphics.setBackgroundColor(tc);
      graphics.setForegroundColor(tc);
      graphics.fillRoundRectangle(rr, CORNER_RADIUS, CORNER_RADIUS);

      if (i > 0)
      {
        rr.translate(-1, -1);
      }
    }

    graphics.setForegroundColor(ColorManager.ashGray);
    graphics.setBackgroundColor(bc);

    rr.resize(-1, -1);

    graphics.fillRoundRectangle(rr, CORNER_RADIUS, CORNER_RADIUS);
    graphics.drawRoundRectangle(rr, CORNER_RADIUS, CORNER_RADIUS);

    // Guards the layout math below, which needs nameSize.
    if (nameSize == null)
    {
      measureAttributes();
    }

    // The divider sits below the attribute line and the name: top of the body plus 3, plus 3, plus
    // the name height, plus the attribute text height.
    int y = rr.y + PADDING + MARGIN + nameSize.height + secondSectionSize.height;

    graphics.setLineStyle(Graphics.LINE_SOLID);
    graphics.drawLine(rr.x, y, rr.x + rr.width, y);

    // Text is drawn in the foreground color that was active before painting.
    graphics.setForegroundColor(c);

    if (attributes != null)
    {
      graphics.drawText(attributes, getStereotypeLocation());
    }
    
    if (icon2 != null)
    {
      // The icon is centered against the name height; a 16 pixel icon beside a 10 pixel name is
      // raised by 3, giving y plus 1 minus 3.
      int y2 = layoutSections().y + 1
          + (nameSize.height - icon2.getBounds().height) / 2;

      graphics.drawImage(icon2, layoutSections().x, y2);

      graphics.drawText(nameText, new Point(layoutSections().x
          + icon2.getBounds().width + 5, layoutSections().y));
    }
    else
    {
      graphics.drawText(nameText, layoutSections());
    }
  }

  @Override
  public void outlineShape(Graphics graphics)
  {
  }

  /*
   * Get the x-position of this figure. In general the whole node with icon and
   * text should be centered.
   */
  private Point layoutSections()
  {
    Rectangle r = this.bounds;

    int i = getShadowWidth();
    int j = 0;

    if (icon2 != null)
    {
      j = icon2.getBounds().width;
    }

    // Centers name and icon in the width left after the shadow; with bounds at x 0 and 100 wide, a
    // 40 pixel name, a 16 pixel icon and a shadow of 2, x is (100 - 40 - 16 - 2) / 2 = 29.
    int x = r.x + (r.width - nameSize.width - j - i) / 2;
    int y = r.y + PADDING + secondSectionSize.height;

    return new Point(x, y);
  }

  /**
   * @return Returns the stereotypeLocation.
   */
  public Point getStereotypeLocation()
  {
    int i = getShadowWidth();
    Rectangle rr = this.bounds;
    // Centers the attribute text the same way, using its measured width and the shadow width.
    int x = rr.x + (rr.width - secondSectionSize.width - i) / 2;
    int y = rr.y + PADDING;

    return new Point(x, y);
  }

  /**
   * Measure the attributes
   */
  private void measureAttributes()
  {
    // A null name is stored as empty text so that measuring always has a string.
    if (nameText == null)
    {
      nameText = ""; //$NON-NLS-1$
    }

    nameSize = FigureUtilities.getTextSize(nameText, font);

    if (stereotypeText != null)
    {
      stereotypeSize = FigureUtilities.getTextSize(stereotypeText, font);
    }

    // The top padding must be updated first, since the content height below adds it.
    updatePadding();

    int extra = 0;

    if (icon2 != null)
    {
      extra = icon2.getBounds().width + 5;
    }

    // secondSectionSize must be fresh before the width is computed from it.
    updateStereotypeSize();
    // With a 40 by 10 name, attribute text of width 0, no icon, no stereotype and a shadow width
    // of 2, left is 3 and right is 5, so width is max(48, 8) + 16 = 64; top is 10 + 6 + 3 = 19,
    // bottom is 5, and height is max(20, 0) + 19 + 15 = 54.
    contentSize.width = Math.max(nameSize.width + extra + padding.left
        + padding.right, secondSectionSize.width + padding.left + padding.right)
        + 2
        * (padding.left + padding.right);
    contentSize.height = Math.max(2 * nameSize.height,
        stereotypeSize == null ? 0 : stereotypeSize.height)
        + padding.top + (3 * padding.bottom);

    // With stereotype text the size is recomputed from the name and stereotype widths alone,
    // leaving out the icon gap and the attribute width.
    if (stereotypeText != null)
    {
      contentSize.width = Math.max(nameSize.width + padding.left
          + padding.right, stereotypeSize.width)
          + 2
          * (padding.left + padding.right);
      contentSize.height = Math.max(2 * nameSize.height, stereotypeSize.height)
          + padding.top + (3 * padding.bottom);
    }
  }
  
  private void updateStereotypeSize()
  {
    // Without a font the attribute size stays zero; a null attribute string is first replaced by
    // empty text.
    secondSectionSize = new Dimension();

    if (attributes == null)
    {
      attributes = ""; //$NON-NLS-1$
    }

    if (getFont() != null)
    {
      secondSectionSize = FigureUtilities.getTextSize(attributes, getFont());
    }
  }

  private void updatePadding()
  {
    // For a name 10 pixels high the top padding becomes 10 + 6 + 3 = 19.
    padding.top = nameSize.height + 2 * PADDING + MARGIN;
  }

  /**
   * @return Returns the icon2.
   */
  @Override
  public Image getIcon()
  {
    return icon2;
  }

  /**
   * @param icon The icon2 to set.
   */
  @Override
  public void setIcon2(Image icon)
  {
    this.icon2 = icon;
  }


}
