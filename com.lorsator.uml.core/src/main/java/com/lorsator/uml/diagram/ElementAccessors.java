/*
 * Declares three accessors, each returning an EnumerableSource: a primary, a secondary and a
 * tertiary element.
 */
package com.lorsator.uml.diagram;

public abstract interface ElementAccessors
{
  public abstract EnumerableSource getPrimaryElement();
  
  public abstract EnumerableSource getSecondaryElement();
  
  public abstract EnumerableSource getTertiaryElement();
}
