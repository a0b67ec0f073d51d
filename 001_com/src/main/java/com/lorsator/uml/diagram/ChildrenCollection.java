package com.lorsator.uml.diagram;

import java.util.Collection;

public class ChildrenCollection extends CollectionBackedList {

  public ChildrenCollection() {
    super();
  }

  /**
   * Passes c and cm straight to the superclass.
   */
  public ChildrenCollection(Collection c, ChangeTracker cm) {
    super(c, cm);
  }

}
