/*
 * Computes the point where a connection meets its owner figure from an offset stored relative to
 * the owner's top-left corner. getReferencePoint returns the same point, because getLocation never
 * reads its argument.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractConnectionAnchor;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

public class SideConnectionAnchor3 extends LorsatorAbstractConnectionAnchor {
  private Point offset;

  public SideConnectionAnchor3(NamedElementFigure owner, Point offset) {
    super(owner);
    this.offset = offset;
  }

  public Point getLocation(Point reference) {
    Rectangle r2 = getOwner().getBounds();
    Point p = r2.getLocation();
    Rectangle r = r2.getCopy();
    r.setLocation(0, 0);

    // Near a corner, the point is pushed inward by the shortfall from an 8-pixel margin. For
    // example, on the top side with offset.x = 3, dist = 5, so the point sits 5 pixels below the
    // edge.
    int offs = 8;
    int dist = 0;

    // side codes: 1 top, 4 bottom, 8 left, 16 right
    switch (RectangleHelper.getSide(r, offset)) {
    case 1:
      dist = offs - offset.x;
      if (dist < 0)
        dist = 0;
      p.y += dist;
      p.x += offset.x;
      break;
    case 4:
      dist = offset.x - (r.width - offs);
      if (dist < 0)
        dist = 0;
      p.x += offset.x;
      p.y += (r.height - dist);
      break;
    case 8:
      dist = offs - offset.y;
      if (dist < 0)
        dist = 0;
      p.x += dist;
      p.y += offset.y;
      break;
    case 16:
      dist = offset.y - (r.height - offs);
      if (dist < 0)
        dist = 0;
      p.y += offset.y;
      p.x += (r.width - dist);
      break;
    }

    // The offset is relative to the owner's bounds, so the result is translated to absolute
    // coordinates.
    Point realLocation = getConnectorLocation(p);
    PrecisionPoint pp = new PrecisionPoint(realLocation);
    getOwner().translateToAbsolute(pp);

    return pp;
  }

  public Point getReferencePoint() {
    return getLocation(null);
  }
}
