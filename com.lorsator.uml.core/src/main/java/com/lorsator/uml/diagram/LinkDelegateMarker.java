package com.lorsator.uml.diagram;

/**
 * Tags the delegate of a link drawn between two diagram elements. Declares no members of its own
 * beyond those of DiagramDelegate.
 */
public interface LinkDelegateMarker extends DiagramDelegate {
}
