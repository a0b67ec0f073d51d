package com.lorsator.uml.diagram;

/**
 * Adds no members to ContextHandler; implementing it only tags a type.
 */
public interface DiagramElementMarker extends ContextHandler {
}
