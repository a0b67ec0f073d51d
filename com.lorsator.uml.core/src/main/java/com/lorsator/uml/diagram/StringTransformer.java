/*
 * Single-method contract that maps one string to a transformed string.
 */
package com.lorsator.uml.diagram;

public interface StringTransformer {
	String transform(String originalString);
}
