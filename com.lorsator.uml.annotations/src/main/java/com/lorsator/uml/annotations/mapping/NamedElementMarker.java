/*
 * Interface that adds no operations to NamedElement and only redeclares the EMPTY constant.
 */
package com.lorsator.uml.annotations.mapping;

public interface NamedElementMarker extends NamedElement {
	String EMPTY = "";
}
