/*
 * Adds no members to DelegateModelMarker and serves only as a type.
 */
package com.lorsator.uml.diagram;

public interface DiagramFeature extends DelegateModelMarker
{
}
