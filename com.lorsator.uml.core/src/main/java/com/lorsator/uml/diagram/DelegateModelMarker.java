package com.lorsator.uml.diagram;

/**
 * Common type of the wire and link delegate markers. Adds no members of its own to
 * DiagramDelegate.
 */
public interface DelegateModelMarker extends DiagramDelegate {

}
