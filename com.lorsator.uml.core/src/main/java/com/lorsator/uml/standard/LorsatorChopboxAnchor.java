/*
 * Anchors a connection on the chopbox edge of its owner figure, then lets a pluggable connector
 * locator move that point. getLocation takes the chopbox point, converts it to owner-relative
 * coordinates, hands it to the locator with an index taken from the owner's shadow width, and
 * converts the result back to absolute coordinates.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.ShadowFigure2;
import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.figures.anchor.LorsatorAnchor;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;

public class LorsatorChopboxAnchor extends ChopboxAnchor implements LorsatorAnchor
{
  public ConnectorLocator locator;
  public LorsatorChopboxAnchor()
  {
    super();
  }
  public LorsatorChopboxAnchor(IFigure owner)
  {
    super(owner);
  }
  public void setConnectorLocator(ConnectorLocator aLocator)
  {
    locator = aLocator;
  }
  /**
   * Falls back to ConnectorLocator.IDENTITY when no locator was set, so getLocation always has a
   * locator to call.
   */
  public ConnectorLocator getConnectorLocator()
  {
    if (locator == null)
    {
      return ConnectorLocator.IDENTITY;
    }
    return locator;
  }
  public Point getLocation(Point ref)
  {
    Point p = super.getLocation(ref);
    getOwner().translateToRelative(p);
    p = getConnectorLocator().locate(p, getOwner(), getIndex());
    p = new PrecisionPoint(p);
    getOwner().translateToAbsolute(p);
    return p;
  }
  public int getIndex()
  {
    IFigure owner = getOwner();
    if (owner instanceof ShadowFigure2)
    {
      return ((ShadowFigure2) owner).getShadowWidth();
    }
    return 0;
  }
}
