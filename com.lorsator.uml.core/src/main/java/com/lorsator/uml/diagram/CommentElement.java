package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * Marker type for the comments an activity owns; adds no members to EObject.
 */
public interface CommentElement extends EObject {
}
