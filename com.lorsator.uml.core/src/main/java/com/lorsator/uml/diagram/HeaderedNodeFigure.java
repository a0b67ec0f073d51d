/*
 * Draws a node box with an optional italic stereotype line above a bold, centred name and an icon
 * beside the name, then a 2-pixel outline. getMinimumSize, which also serves as the preferred
 * size, and the text offsets in fillShape both work from nameSize, stereotypeSize and
 * getShadowWidth. fillShape also records the header height in the insets.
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

public class HeaderedNodeFigure extends LabeledFigure3
  implements InsetsProvider, LabelledFigure
{
  private Insets insets = new Insets(0, 0, 0, 0);

  private Image icon;

  public static final int LEFT_PAD = 8;

  private static final int SHADOW_OFFSET = 3;

  private static final Image DEFAULT_ICON = SystemResourcesManager.getImage(SystemResourcesManager.umlDataTypeAltIcon);


  public static final int ICON_GAP = 5;
  public static final int SPACING = 0x10;
  private static final int PADDING5 = 7;

  public Insets getInsets()
  {
    return this.insets;
  }

  public Dimension getPreferredSize(int wHint, int hHint) {
    return getMinimumSize(wHint, hHint);
  }

  @Override
  public Dimension getMinimumSize(int wHint, int hHint) {
    // With a name 60 wide, a stereotype 80 wide and a shadow width of 4, the width is 41 + 80 + 4
    // = 125; the height grows past 31 only when a stereotype is shown.
    int w = 41 + Math.max(this.nameSize.width, this.stereotypeSize.width) + getShadowWidth();
    int h = 31;
    if (!this.stereotype.equals("")) h += this.stereotypeSize.height;

    return new Dimension(w, h);
  }

  @Override
  public Rectangle getOutlineBounds()
  {
    Rectangle r = getBounds();
    // Covers only the name's size, offset by SHADOW_OFFSET from the figure's top-left corner, not
    // the full bounds.
    return new Rectangle(r.getLocation().translate(SHADOW_OFFSET, SHADOW_OFFSET), this.nameSize);
  }

  public void fillShape(Graphics g) {
    Rectangle rn = new Rectangle(this.bounds);
    int x = rn.x + 1;
    int y = rn.y + 1;
    Color originalColor = g.getForegroundColor();
    g.fillRectangle(x, y, rn.width - 2, rn.height - 2);

    // The gradient spans the full width but only the top 90 percent of the height.
    g.fillGradient(x, y, rn.width - 2, new Float(rn.height * 0.9D).intValue(), true);
    g.setForegroundColor(SystemResourcesManager.colorFromRgb(96, 96, 96));

    Font ITALIC_FONT = SystemResourcesManager.getFontByName("Arial", 8, SWT.ITALIC);
    g.setFont(ITALIC_FONT);
    int y2 = rn.y + 1;
    if (!this.stereotype.equals(""))
    {
      // Centres the text within the width less the shadow, shifted right by LEFT_PAD: with x 0,
      // width 125, stereotype 80 and shadow 4, the text starts at 8 + 41 / 2 = 28.
      int xS = rn.x + LEFT_PAD + (rn.width - this.stereotypeSize.width - getShadowWidth()) / 2;

      g.drawText(this.stereotype, xS, y2);

      y2 += this.stereotypeSize.height;
    }

    Font f = getFont();
    f.getFontData()[0].setStyle(SWT.BOLD);
    g.setFont(f);
    int xN = rn.x + LEFT_PAD + 1 + (rn.width - this.nameSize.width - getShadowWidth()) / 2;

    // The label location is set before the shift below, so a custom icon is placed against the
    // unshifted position, while the name text moves right by half the default icon's width.
    setLabelLocation(xN, y2);
    xN += DEFAULT_ICON.getBounds().width / 2;

    g.drawText(this.name, xN, y2);

    // Header insets change only here, so getInsets reports zero until the first paint.
    this.insets.top = (y2 + this.nameSize.height - rn.y);

    if (getIcon() != null) {
      g.drawImage(getIcon(), getLabelLocation().x - getIcon().getImageData().width - 2, getLabelLocation().y - 2);
    }
    else
    {
      int deltaW = DEFAULT_ICON.getBounds().width;

      // The default icon sits ICON_GAP pixels left of the shifted name text.
      g.drawImage(DEFAULT_ICON, xN - deltaW - ICON_GAP, getLabelLocation().y - 2);
    }

    // Restores the colour saved at the start, undoing the gray set for the text.
    g.setForegroundColor(originalColor);
  }

  @Override
  public void outlineShape(Graphics g) {
    Rectangle r = new Rectangle(this.bounds);

    g.setLineWidth(2);
    // Inset by one pixel on each side so that the 2-pixel stroke fits within the bounds.
    g.drawRectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
  }

  public Image getIcon() {
    return this.icon;
  }

  @Override
  public void setIcon2(Image icon) {
    this.icon = icon;
  }
}
