package com.lorsator.uml.diagram;

import java.util.Collection;

/**
 * Adds no behaviour; both constructors pass straight to CollectionBackedList.
 */
public class CollectionCommand extends CollectionBackedList {
  public CollectionCommand() {
    super();
  }

  public CollectionCommand(Collection collection, ChangeTracker changeTracker) {
    super(collection, changeTracker);
  }
}
