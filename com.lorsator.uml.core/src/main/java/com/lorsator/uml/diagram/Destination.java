package com.lorsator.uml.diagram;

/**
 * The activity held in slot 2 of a multi-slot element, as the exporter names it.
 */
public interface Destination extends NamedElementProperties {
}
