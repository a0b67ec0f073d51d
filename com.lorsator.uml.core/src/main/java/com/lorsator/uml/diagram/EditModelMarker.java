/*
 * Empty marker interface that declares no members to implement.
 */
package com.lorsator.uml.diagram;

public interface EditModelMarker {

}
