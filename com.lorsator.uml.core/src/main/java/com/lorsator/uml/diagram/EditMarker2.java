/*
 * An empty interface with no members, usable only as a type tag.
 */
package com.lorsator.uml.diagram;

public interface EditMarker2 {
}
