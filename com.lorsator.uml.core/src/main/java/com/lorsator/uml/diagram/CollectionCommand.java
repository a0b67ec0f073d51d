package com.lorsator.uml.diagram;

import java.util.Collection;

/**
 * Adds no behaviour; both constructors pass straight to ElementCollectionHolder.
 */
public class CollectionCommand extends ElementCollectionHolder {
  public CollectionCommand() {
    super();
  }

  public CollectionCommand(Collection collection, ChainedComparator changeTracker) {
    super(collection, changeTracker);
  }
}
