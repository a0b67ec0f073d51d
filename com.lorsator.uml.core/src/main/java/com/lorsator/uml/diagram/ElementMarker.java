package com.lorsator.uml.diagram;

/**
 * Marker extension of {@link ElementProperties}.
 */
public interface ElementMarker
		extends ElementProperties {

}
