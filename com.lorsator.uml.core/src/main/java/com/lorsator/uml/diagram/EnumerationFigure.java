/*
 * Resizable figure for enumerations that keeps its compartment spacing in the inherited spacing
 * field and always reports itself as not collapsible.
 */
package com.lorsator.uml.diagram;

/**
 * Figure for an enumeration; it cannot be collapsed.
 */

public class EnumerationFigure extends ResizableFigure implements CompartmentFigure
{
  public EnumerationFigure(String icon)
  {
	  super(icon);
  }

  @Override
  public void setSpacing(int spacing)
  {
	  this.spacing = spacing;
  }

  @Override
  public int getSpacing()
  {
	  return spacing;
  }

  @Override
  public boolean isCollapsible()
  {
    return false;
  }
}
