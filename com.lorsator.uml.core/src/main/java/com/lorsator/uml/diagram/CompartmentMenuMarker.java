package com.lorsator.uml.diagram;

/**
 * Marker interface; declares no members of its own.
 */
public interface CompartmentMenuMarker extends DelegateModelMarker {
}
