/*
 * Declares no members of its own; it only extends DiagramDelegate as a separate type.
 */
package com.lorsator.uml.diagram;

public interface SequenceMarker extends DiagramDelegate {
    
}
