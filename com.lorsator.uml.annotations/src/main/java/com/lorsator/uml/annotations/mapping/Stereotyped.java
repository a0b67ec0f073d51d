/*
 * Marker for a named element that can carry stereotypes; adds no methods.
 */
package com.lorsator.uml.annotations.mapping;

public interface Stereotyped extends NamedElement {
	static final String empty = "";
}
