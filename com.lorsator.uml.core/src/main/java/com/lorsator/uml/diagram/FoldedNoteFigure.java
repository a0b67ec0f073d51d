/*
 * Draws a note whose top right corner is folded over: a five-sided body, a small triangle filling
 * the cut corner, and the label text inset by PADDING. getPreferredSize measures the text with the
 * current font and caches that extent. getOutlineBounds reuses the cache to place a rectangle
 * around the text, so it depends on an earlier getPreferredSize call. fillShape and outlineShape
 * trace the same outline from the bounds shrunk by one pixel, so the right and bottom edges stay
 * inside the figure.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class FoldedNoteFigure
  extends AbstractShapeFigure
  implements ColorableFigure, LabelledFigure
{
  public String text = "";
  private Dimension cachedSize;
  public static final int FOLD_SIZE = 10;
  
  public FoldedNoteFigure(String inText)
  {
    this.text = inText;
  }
  
  public static final Insets PADDING = new Insets(5, 10, 5, 5);

  public Dimension getPreferredSize(int wHint, int hHint)
  {
    this.cachedSize = getTextExtent();
    // Adds the horizontal padding (10 + 5), the 10-pixel fold and the vertical padding (5 + 5).
    // For example, a 40x12 text extent gives a 65x22 preferred size.
    return this.cachedSize.getExpanded(PADDING.getWidth() + 10, PADDING.getHeight());
  }
  
  public Dimension getTextExtent()
  {
    return FigureUtilities.getTextExtents(this.text, getFont());
  }
  
  public void setText(String text)
  {
    this.text = text;
  }
  
  public Rectangle getOutlineBounds()
  {
    Rectangle r = getBounds();
    r = new Rectangle(r.getLocation().translate(PADDING.left, PADDING.top), this.cachedSize);
    return r;
  }
  
  public String getLabelText()
  {
    return this.text;
  }
  
  public void fillShape(Graphics g)
  {
    g.setFont(getFont());
    Rectangle r = getBounds().getCopy();
    r.width -= 1;
    r.height -= 1;
    
    // note body with the top right corner cut off, then the folded corner triangle
    PointList points = new PointList();
    points.addPoint(r.getTopLeft());
    points.addPoint(r.getBottomLeft());
    points.addPoint(r.getBottomRight());
    // p1 lies 10 pixels below the top right corner and p2 lies 10 pixels left of it; joining them
    // cuts the corner off diagonally.
    Point p1 = r.getTopRight().translate(0, 10);
    Point p2 = r.getTopRight().translate(-10, 0);
    points.addPoint(p1);
    points.addPoint(p2);
    g.fillPolygon(points);
    points.removeAllPoints();
    points.addPoint(p1);
    points.addPoint(p2);
    // The third vertex, 10 left of and 10 below the top right corner, makes the triangle fill the
    // lower left half of the cut 10x10 corner square.
    points.addPoint(r.getTopRight().translate(-10, 10));
    g.setBackgroundColor(getBackgroundColor());
    g.fillPolygon(points);
    
    g.setBackgroundColor(getBackgroundColor());
    g.setForegroundColor(getForegroundColor());
    
    drawText(g, r);
  }
  
  public void drawText(Graphics g, Rectangle r)
  {
    g.drawText(this.text, PADDING.left + r.x, PADDING.top + r.y);
  }
  
  public void outlineShape(Graphics g)
  {
    Rectangle r = getBounds().getCopy();
    r.width -= 1;
    r.height -= 1;
    PointList points = new PointList();
    points.addPoint(r.getTopLeft());
    points.addPoint(r.getBottomLeft());
    points.addPoint(r.getBottomRight());
    Point p1 = r.getTopRight().translate(0, 10);
    Point p2 = r.getTopRight().translate(-10, 0);
    points.addPoint(p1);
    points.addPoint(p2);
    g.drawPolygon(points);
    // These lines draw the two fold edges that are not part of the polygon: from p2 straight down
    // to p1's height, then across to p1.
    g.drawLine(p2.x, p2.y, p2.x, p1.y);
    g.drawLine(p2.x, p1.y, p1.x, p1.y);
  }
}
