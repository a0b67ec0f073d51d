/*
 * Paints a classifier box with a stepped drop shadow, a gradient title tab holding an optional
 * icon and the name, and a line separating the title from the body. Setting the name, the subtitle
 * or the font calls measureAttributes. That method caches the name's text size in minimumSize,
 * recomputes the top inset from it and, when a subtitle exists, rebuilds the preferredSize object.
 * fillShape and getOutlineBounds both read minimumSize and the text origin from layoutSections, so
 * the title geometry follows the last measurement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.FigureUtilities;
import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class GradientTitleFigure2 extends ClassifierFigure2 implements LabelledFigure {
  /**
   * One shared instance, changed in place by measureAttributes and returned as it is by both
   * getPreferredSize and getMinimumSize; it stays 0 by 0 until a subtitle has been measured.
   */
  private final Dimension preferredSize = new Dimension();
  /**
   * Right and bottom insets include the shadow width so contents clear the shadow; the top value
   * set here is replaced by updateTopInset on each measurement.
   */
  private final Insets insets = new Insets(PADDING, PADDING, PADDING + getShadowWidth(), PADDING + getShadowWidth());

  private Dimension subtitleSize;
  private String subtitle;

  private boolean highlighted;

  private int columnCount;

  // Spacing between the top inset and the text baseline
  private static final int TOP_MARGIN = 5;
  // padding between stem and text (and/or icon) inside box
  private static final int PADDING = 3;

  private Image image;

  @Override
  public void setName(String name) {
    this.name = name;
    // Measuring needs a font, so before setFont the new name is only stored and gets measured
    // later.
    if (font != null) {
      measureAttributes();
    }
  }

  @Override
  public void setOperations(String subtitle) {
    this.subtitle = subtitle;
    if (font != null) {
      measureAttributes();
    }
  }

  @Override
  public Dimension getPreferredSize(int wHint, int hHint) {
    return preferredSize;
  }

  @Override
  public Rectangle getOutlineBounds() {
    // The box around the name text, placed at the same origin the name is drawn from.
    return new Rectangle(layoutSections(), minimumSize);
  }

  @Override
  public void applyLayoutMode(int columns) {
    columnCount = columns;
  }

  @Override
  public int getColumns() {
    return columnCount;
  }

  @Override
  public void setFont(Font f) {
    super.setFont(f);
    measureAttributes();
  }

  @Override
  public Insets getPadding() {
    return insets;
  }

  @Override
  public Dimension getMinimumSize(int wHint, int hHint) {
    return getPreferredSize(wHint, hHint);
  }

  @Override
  public String getLabelText() {
    return name;
  }

  @Override
  public void setHorizontal(boolean b) {
    this.highlighted = b;
  }

  @Override
  public boolean getModelBounds() {
    return highlighted;
  }

  @Override
  public void fillShape(Graphics g) {
    g.setFont(getFont());

    final int shDepth = getShadowWidth() + 1;
    // Configure anti-alias drawing on the graphic sub-system
    g.setAntialias(SWT.ON);

    // Shrinking by the shadow depth leaves room for the shadow layers drawn below and to the
    // right.
    Rectangle r = bounds.getCopy();
    r.resize(-shDepth, -shDepth);

    Color oldFg = g.getForegroundColor();
    Color oldBg = g.getBackgroundColor();

    ColorUtilities.brighter(oldFg);

    // Create the shadow effect
    r.translate(shDepth, shDepth);
    // Example with a shadow width of 2: shDepth is 3, so the shrunk rectangle is filled at offsets
    // 3, 2 and 1 from the top-left, with scaleColor given steps 3, 2 and 1 out of 4, leaving r at
    // offset 1 for the body.
    for (int i = shDepth - 1; i >= 0; i--) {
      Color c = AbstractShapeFigure.scaleColor(oldBg, i + 1, shDepth + 1);
      g.setBackgroundColor(c);
      g.setForegroundColor(c);
      g.fillRectangle(r);
      if (i > 0)
        r.translate(-1, -1);
    }
    g.setBackgroundColor(oldBg);
    g.setForegroundColor(ColorManager.ashGray);

    // The body is one pixel smaller than the last shadow layer at the same origin, so that layer
    // stays visible along the right and bottom edges.
    r.resize(-1, -1);

    // Paint the figure
    g.setLineWidth(2);
    g.fillRectangle(r);
    g.drawRectangle(r);

    // Covers painting before any font was set or name measured, since minimumSize is read just
    // below.
    if (minimumSize == null) {
      measureAttributes();
    }

    // Height of the separator line below the top: with a name 15 pixels high, offset is 25, and
    // insets.top becomes 28, so content starts PADDING below this line.
    int offset = 10 + minimumSize.height;

    g.setLineWidth(1);
    g.drawLine(r.x, r.y + offset, r.x + r.width, r.y + offset);

    // The tab spans the name width plus shadow width, padding and 10 pixels, widened by the icon's
    // width when there is one.
    int tabWidth = minimumSize.width + getShadowWidth() + PADDING + 10;

    if (image != null) {
      tabWidth = minimumSize.width + image.getBounds().width + getShadowWidth() + PADDING + 10;
    }
    g.setForegroundColor(SystemResourcesManager.colorFromRgb(220, 220, 220));
    // The gradient covers 90 percent of the title height, truncated: for offset 25 it is 22
    // pixels, running vertically from the light gray foreground to the figure background.
    int h1 = (int) (float) (offset * 0.9);
    g.fillGradient(r.x + 1, r.y + 1, tabWidth, h1, true);

    g.setForegroundColor(ColorManager.ashGray);
    // The outline is one pixel shorter than offset, so it ends just above the separator line.
    PointList outline = createTabOutline(new Rectangle(r.x + 1, r.y + 1, tabWidth, offset - 1));
    g.drawPolygon(outline);

    g.setForegroundColor(oldFg);

    if (image != null) {
      // Centers the icon on the name's height; the name then starts after the icon width plus
      // TOP_MARGIN, which serves as the gap here.
      int y = layoutSections().y + (minimumSize.height - image.getBounds().height) / 2;
      g.drawImage(image, layoutSections().x, y);
      Point p = new Point(layoutSections().x + image.getBounds().width + TOP_MARGIN, layoutSections().y);
      g.drawText(name, p);
    } else {
      g.drawText(name, layoutSections());
    }
  }

  @Override
  public void outlineShape(Graphics g) {
  }

  private Point layoutSections() {
    // compute text position
    Rectangle rect = bounds;
    int shDepth = getShadowWidth();
    // x clears the left padding and the shadow width; y is TOP_MARGIN below the top edge,
    // independent of insets.top.
    int x = rect.x + PADDING + shDepth;
    int y = rect.y + TOP_MARGIN;

    return new Point(x, y);
  }

  private void measureAttributes() {
    // A null name is replaced by the empty string, so text measuring and drawing always get a
    // string.
    if (name == null) {
      name = "";
    }
    minimumSize = FigureUtilities.getTextSize(name, font);

    if (subtitle != null) {
      subtitleSize = FigureUtilities.getTextSize(subtitle, font);
    }

    updateTopInset();

    if (subtitle != null) {
      // Example: name 50 by 15, subtitle 40 by 15, shadow width 2, so left inset 3 and right 5:
      // realWidth is max(58, 40) = 58, width is 58 + 16 = 74, and height is max(30, 15) + 28 + 15
      // = 73.
      int realWidth = Math.max(minimumSize.width + insets.left + insets.right, subtitleSize.width);
      preferredSize.width = realWidth + 2 * (insets.left + insets.right);
      preferredSize.height = Math.max(2 * (minimumSize.height), subtitleSize.height) + insets.top + 3 * (insets.bottom);
    }
  }

  private void updateTopInset() {
    insets.top = 10 + minimumSize.height + PADDING;
  }

  @Override
  public Dimension getSecondSectionSize() {
    return new Dimension(0, 0);
  }

  @Override
  public Image getIcon() {
    return image;
  }

  @Override
  public void setIcon2(Image i) {
    image = i;
  }

  private PointList createTabOutline(Rectangle bounds) {
    // Five points trace the tab: top-left, top-right, down the right side to a third of the height
    // above the bottom, a diagonal cut to the bottom edge, then bottom-left; with height 24 the
    // cut is 8 pixels each way.
    PointList introShapePoints = new PointList(5);
    introShapePoints.removeAllPoints();

    introShapePoints.addPoint(bounds.x, bounds.y);
    introShapePoints.addPoint(bounds.right(), bounds.y);
    introShapePoints.addPoint(bounds.right(), bounds.bottom() - (bounds.height / 3));
    introShapePoints.addPoint(bounds.right() - (bounds.height / 3), bounds.bottom());
    introShapePoints.addPoint(bounds.x, (bounds.bottom()));

    return introShapePoints;
  }

}
