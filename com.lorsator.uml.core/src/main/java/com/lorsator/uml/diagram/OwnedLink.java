package com.lorsator.uml.diagram;

/**
 * The activity held in slot 14 of a multi-slot element, as the adapter factory names it.
 */
public interface OwnedLink extends ModelReferences {
}
