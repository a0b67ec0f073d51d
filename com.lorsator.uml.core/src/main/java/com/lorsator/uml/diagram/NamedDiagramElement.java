package com.lorsator.uml.diagram;

/**
 * Marker type that adds nothing to ElementAccessors2.
 */
public interface NamedDiagramElement extends ElementAccessors2 {

}
