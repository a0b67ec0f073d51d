/*
 * Empty interface that adds no members to TransitionDelegateModel, serving as a subtype tag.
 */
package com.lorsator.uml.diagram;

public interface ItemPropertyMarker extends TransitionDelegateModel {
}
