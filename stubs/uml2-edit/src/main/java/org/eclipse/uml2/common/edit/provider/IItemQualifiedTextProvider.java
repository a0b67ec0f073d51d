/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.common.edit.provider;

/**
 * Implemented by item property descriptors that can name a candidate value by its qualified name,
 * so that choice lists (cell editors of the property sheet) tell apart elements of the same name.
 */
public interface IItemQualifiedTextProvider {

	/**
	 * Returns the qualified text of the given value (for a named UML element its qualified name).
	 */
	String getQualifiedText(Object object);
}
