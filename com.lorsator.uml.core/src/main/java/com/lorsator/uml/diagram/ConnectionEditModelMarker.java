/*
 * Declares no members of its own; it only extends DelegateModelMarker, so implementers are marked
 * with both types.
 */
package com.lorsator.uml.diagram;

public interface ConnectionEditModelMarker extends DelegateModelMarker {

}
