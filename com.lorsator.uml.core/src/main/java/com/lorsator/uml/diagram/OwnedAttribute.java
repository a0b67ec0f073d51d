package com.lorsator.uml.diagram;

/**
 * The activity held in slot 4 of a multi-slot element, as the exporter names it.
 */
public interface OwnedAttribute extends Attribute {
}
