package com.lorsator.uml.diagram;

/**
 * The activity held in slot 11 of a multi-slot element, as the adapter factory names it.
 */
public interface OwnedRealization extends ModelAccessors {
}
