/*
 * Declares an interface that adds no members beyond those of DiagramDelegate.
 */
package com.lorsator.uml.diagram;

public interface DiagramMarker2 extends DiagramDelegate {

}
