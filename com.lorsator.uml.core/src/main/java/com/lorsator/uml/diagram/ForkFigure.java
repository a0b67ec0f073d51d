/*
 * Draws a fork or join bar as a solid black rectangle whose size comes from a fixed model
 * constant, turned on its side when the figure is vertical. All painting happens in fillShape,
 * because outlineShape is empty.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ForkFigure extends AbstractShapeFigure {
  private String label;
  private boolean horizontal;
  private static final int BORDER_WIDTH = 3;

  public void setLabel(String label) {
    this.label = label;
  }

  public Dimension getPreferredSize(int wHint, int hHint) {
    // BAR_SIZE is returned as is for a horizontal bar; a vertical bar swaps width and height. Size hints
    // are ignored.
    Dimension d = ForkEditModel.BAR_SIZE;
    if (isHorizontal())
      return d;
    else
      return d.getTransposed();
  }

  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
  }

  public boolean isHorizontal() {
    return this.horizontal;
  }

  public void fillShape(Graphics g) {
    g.setFont(getFont());

    Color oldBg = g.getBackgroundColor();
    g.setBackgroundColor(SystemResourcesManager.colorFromRgb(0, 0, 0));
    // Fills the whole bounds black, restores the old background, then outlines with the current
    // foreground color; width and height are reduced by one so the outline's right and bottom
    // edges stay inside the bounds.
    Rectangle r = bounds;
    g.fillRectangle(r.x, r.y, r.width, r.height);
    g.setBackgroundColor(oldBg);
    g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
  }

  public void outlineShape(Graphics g) {
  }
}
