/*
 * EMF object interface that exposes a children list and a name that can be read and written.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface NamedElement extends EObject {
	String EMPTY = "";

	EList getChildren();

	String getName();

	void setName(String newName);
}
