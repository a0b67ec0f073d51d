/*
 * Contract for an element that can be enabled, scaled, refreshed and measured in doubles.
 */
package com.lorsator.uml.diagram;

public interface Sizable {

  public void setEnabled(boolean enabled);

  public void setScale(double scale);

  public void refresh();

  public DoubleRect getBounds();

  public double getWidth();

  public double getHeight();

}
