package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * A top-level note element of a process document, held by the document root.
 */
public interface NoteElement extends EObject {
}
