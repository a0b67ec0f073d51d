package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * Marker type for the constraint held in mixed content; adds no members to EObject.
 */
public interface ConstraintElement extends EObject {
}
