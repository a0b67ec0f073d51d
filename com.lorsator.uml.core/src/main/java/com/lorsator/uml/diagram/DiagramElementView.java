/*
 * Adds no members of its own; it only names a subtype of DiagramDelegate.
 */
package com.lorsator.uml.diagram;

public interface DiagramElementView extends DiagramDelegate {
}
