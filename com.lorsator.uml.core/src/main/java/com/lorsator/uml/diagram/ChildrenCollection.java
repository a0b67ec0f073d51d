/*
 * Adds no behaviour of its own; both constructors pass straight through to
 * ElementCollectionHolder.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

public class ChildrenCollection extends ElementCollectionHolder {

  public ChildrenCollection() {
    super();
  }

  public ChildrenCollection(Collection c, ChainedComparator cm) {
    super(c, cm);
  }

}
