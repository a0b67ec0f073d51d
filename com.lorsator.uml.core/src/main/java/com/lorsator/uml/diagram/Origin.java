package com.lorsator.uml.diagram;

/**
 * The activity held in slot 1 of a multi-slot element, as the exporter names it.
 */
public interface Origin extends ModelElementMarker2 {
}
