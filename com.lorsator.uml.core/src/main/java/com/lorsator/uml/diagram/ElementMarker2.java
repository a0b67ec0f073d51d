/*
 * Marker interface adding no members to those of CompartmentOwner.
 */
package com.lorsator.uml.diagram;

public interface ElementMarker2 extends CompartmentOwner {

}
