package com.lorsator.uml.diagram;

/**
 * Marker type that adds nothing to ValidatedTypeF.
 */
public interface NamedDiagramElement extends ValidatedTypeF {

}
