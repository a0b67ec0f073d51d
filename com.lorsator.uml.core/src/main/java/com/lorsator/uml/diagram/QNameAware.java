package com.lorsator.uml.diagram;

/**
 * A catch of the fault handlers: an activity container with the qualified name of the fault it
 * handles and a display name. It is held in the item list of a typed container.
 */
public interface QNameAware extends ValidatedTypeH {
}
