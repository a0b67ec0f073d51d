package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * A top-level element of a process document, held as the child of the document root.
 */
public interface NamedElementMarker extends EObject {
}
