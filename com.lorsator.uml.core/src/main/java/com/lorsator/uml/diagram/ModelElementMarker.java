package com.lorsator.uml.diagram;

/**
 * Marker interface extending DiagramDelegate.
 */
public interface ModelElementMarker extends DiagramDelegate {


}
