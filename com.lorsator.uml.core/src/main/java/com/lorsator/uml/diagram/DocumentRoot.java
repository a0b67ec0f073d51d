package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;

/**
 * The document root of a process document: the object whose mixed content holds the top-level
 * element of the file.
 */
public interface DocumentRoot extends EObject {
}
