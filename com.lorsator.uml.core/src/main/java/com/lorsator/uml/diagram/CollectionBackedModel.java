/*
 * Thin subclass of ElementCollectionHolder whose two constructors pass their arguments straight
 * through to the superclass.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

public class CollectionBackedModel extends ElementCollectionHolder {

    public CollectionBackedModel() {
        super();
    }

    public CollectionBackedModel(Collection typesAsCollection, ChainedComparator ownerTracker) {
        super(typesAsCollection, ownerTracker);
    }

}
