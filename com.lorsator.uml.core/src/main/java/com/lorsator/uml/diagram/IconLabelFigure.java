/*
 * Paints a labelled box with a stepped drop shadow, a gradient background, a centred stereotype
 * line and a name line that may carry an icon. getPreferredSize and the minimum size are computed
 * from the stereotype and name text sizes plus the icon width. Each paint calls layoutContents,
 * which refreshes the text sizes and recomputes the text and label positions from the current
 * bounds before any text is drawn. setIcon2 only stores the image, which the next size query and
 * paint then use.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.util.ColorUtilities;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class IconLabelFigure extends LabeledFigure3 {

  private static final int MARGIN = 3;
  private static final int BOTTOM_PADDING = 10;

  private Image image;

  private Point textLocation = new Point();

  public IconLabelFigure() {
    super();
  }

  public Dimension getPreferredSize(int wHint, int hHint) {
    int iconWidth = 0;

    if (image != null) {
      // The extra 5 is the gap between icon and text, the same gap used when drawing.
      iconWidth = image.getBounds().width + 5;
    }

    // Example: stereotype 60 wide, name 40, icon 16 (+5 = 21), shadow 3 gives max(60, 61) + 4 + 3
    // + 20 = 88.
    int width =
        Math.max(stereotypeSize.width, nameSize.width + iconWidth) + 4 + getShadowWidth() + 20;
    int height = nameSize.height + stereotypeSize.height + 4 + getShadowWidth() + BOTTOM_PADDING;

    return new Dimension(width, height);
  }

  @Override
  public Dimension getMinimumSize(int wHint, int hHint) {
    return getPreferredSize(wHint, hHint);
  }

  public void fillShape(Graphics g) {
    g.setFont(getFont());

    // The shadow is one pixel wider than getShadowWidth reports, and the box shrinks by that much
    // to leave room for it.
    int shadowWidth = getShadowWidth() + 1;
    Rectangle r = bounds.getCopy();
    r.resize(-shadowWidth, -shadowWidth);

    Color oldForegroundColor = g.getForegroundColor();
    Color oldBackgroundColor = g.getBackgroundColor();
    ColorUtilities.prepareColor(oldForegroundColor);
    // Fill the shadow, fading towards the background color
    Rectangle shadow = r.getCopy();
    shadow.translate(shadowWidth, shadowWidth);
    // With a shadow width of 3, rectangles are filled at offsets 3, 2 and 1, using scale steps 3,
    // 2 and 1 out of 4.
    for (int i = shadowWidth - 1; i >= 0; i--) {
      Color shadowColor = AbstractShapeFigure.scaleColor(oldBackgroundColor, i + 1, shadowWidth + 1);
      g.setBackgroundColor(shadowColor);
      g.setForegroundColor(shadowColor);
      g.fillRectangle(shadow);
      // Skipping the last translate leaves the shadow rectangle at offset 1.
      if (i > 0)
        shadow.translate(-1, -1);
    }
    // The box fill covers the last shadow step, leaving only the outer steps visible; the same
    // rectangle is outlined below.
    shadow.resize(-1, -1);
    g.setForegroundColor(oldForegroundColor);
    g.setBackgroundColor(oldBackgroundColor);
    g.fillRectangle(shadow);

    // Fill background of Figure
    g.setForegroundColor(ColorManager.fogGray);
    // Vertical gradient over the top 90% of the box, inside its left and top edge.
    g.fillGradient(r.x + 1, r.y + 1, r.width - 1, new Float(r.height * 0.9).intValue(), true);

    // Outline figure
    g.setForegroundColor(ColorManager.ashGray);
    g.drawRectangle(shadow);

    // Layout runs on every paint, so positions follow the current bounds and text.
    layoutContents();

    // Paint stereotype
    g.setForegroundColor(oldForegroundColor);
    g.setBackgroundColor(oldBackgroundColor);
    g.drawText(stereotype, textLocation);

    // Draw icon and text
    g.setForegroundColor(oldForegroundColor);
    if (image != null) {
      // The icon is centred vertically on the name line, one pixel lower.
      int y = getLabelLocation().y + 1 + (nameSize.height - image.getBounds().height) / 2;
      g.drawImage(image, getLabelLocation().x, y);
      g.drawText(label, new Point(getLabelLocation().x + image.getBounds().width + 5, getLabelLocation().y));
    } else {
      g.drawText(name, getLabelLocation());
    }
  }

  private void layoutContents() {
    super.updateSizes();
    Rectangle r = bounds;
    int shadowWidth = getShadowWidth();

    int imageWidth = (image != null) ? image.getBounds().width : 0;
    // The stereotype is centred across the bounds less the shadow width.
    int left = r.x + (r.width - stereotypeSize.width - getShadowWidth()) / 2 + 1;
    int top = r.y + 1;
    textLocation.setLocation(left, top);
    // The icon and name block is centred the same way and placed 2 pixels below the stereotype
    // line.
    setLabelLocation(r.x + (r.width - nameSize.width - shadowWidth - imageWidth) / 2,
        top + (stereotypeSize.height + 2));
  }

  /**
   * @return Image
   */
  public Image getImage() {
    return image;
  }

  /**
   * Sets the Image for this figure.
   *
   * @param image
   *          The image to set
   */
  @Override
  public void setIcon2(Image image) {
    this.image = image;
  }
}
