/*
 * Marker interface that adds no members to TransitionDelegateModel.
 */
package com.lorsator.uml.diagram;

public interface ArtifactEditPartMarker extends TransitionDelegateModel {
	
}
