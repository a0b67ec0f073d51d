package com.lorsator.uml.diagram;

/**
 * Delegate whose enabled state can be switched by its callers.
 */
public interface Toggleable extends DiagramDelegate
{
  public void setEnabled(boolean enabled);
}
