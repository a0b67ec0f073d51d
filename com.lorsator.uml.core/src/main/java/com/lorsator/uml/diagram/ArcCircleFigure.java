/*
 * Draws a circle figure made of a filled outer disc, an inner circle outline set in by the inset,
 * and a half arc on the outer edge whose side is chosen by arcSide. The constructor derives the
 * inset and sets a square size; later setters change the inset or arc side. No separate outline is
 * drawn, so all visible drawing happens in fillShape.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class ArcCircleFigure extends AbstractShapeFigure
{
  public int inset;
  public int arcSide = 8;

  public ArcCircleFigure(int startValue,
                         int endValue)
  {
    // Inset is half the gap between the two values; for example 10 and 30 give an inset of 10, a
    // 30x30 figure and a 10x10 inner circle.
    inset = (endValue - startValue) / 2;
    setDiameter(endValue);
  }

  public void setDiameter(int diameter)
  {
    setSize(diameter, diameter);
  }

  public void setInset(int inset)
  {
    this.inset = inset;
  }

  public int getInset()
  {
    return inset;
  }

  public void setArcSide(int side)
  {
    // Revalidate and repaint run only when the side really changes.
    if (arcSide != side)
    {
      arcSide = side;
      revalidate();
      repaint();
    }
  }

  public int getArcSide()
  {
    return arcSide;
  }

  public void fillShape(Graphics g)
  {
    Rectangle r = getBounds();

    // Fill the outer circle.
    g.setForegroundColor(ColorManager.charcoal);
    g.setAntialias(SWT.ON);
    g.fillOval(r.x, r.y, r.width - 1, r.height - 1);

    // Draw the inner circle
    Rectangle inner = r.getCopy().shrink(inset, inset);
    g.drawOval(inner.x, inner.y, inner.width - 1, inner.height - 1);

    // Half arc on the outer bounds, on the side selected by arcSide
    switch (arcSide)
    {
      case 1 :
        g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 180, 180);
        break;

      case 4 :
        g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 0, 180);
        break;

      case 8 :
        g.drawArc(r.x, r.y, r.width - 1, r.height - 1, -90, 180);
        break;

      case 16 :
        g.drawArc(r.x, r.y, r.width - 1, r.height - 1, 90, 180);
        break;
    }
  }

  public void outlineShape(Graphics g)
  {
    // No outline is drawn.
  }
}
