package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * Marker type for the entries of an ItemContainer; adds no members to EObject.
 */
public interface ContainedElement extends EObject {
}
