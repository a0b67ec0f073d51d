package com.lorsator.uml.diagram;

/**
 * Delegate of a generalization wire. Adds no members of its own to DiagramDelegate.
 */
public interface GeneralizationDelegate extends DiagramDelegate {

}
