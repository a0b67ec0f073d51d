package com.lorsator.uml.diagram;

/**
 * Delegate whose UML mode (the removal path its buildResult takes) can be switched by its callers.
 */
public interface Toggleable extends DiagramDelegate
{
  public void setUmlMode(boolean umlMode);
}
