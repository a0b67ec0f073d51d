package com.lorsator.uml.diagram;

/**
 * Marker interface; it adds no members to TransitionDelegateModel.
 */
public interface LayoutMarker extends TransitionDelegateModel
{
}
