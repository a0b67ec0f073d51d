/*
 * Marker interface that adds no members to DelegateModelMarker.
 */
package com.lorsator.uml.diagram;

public interface NamedEditModel extends DelegateModelMarker 
{
}
