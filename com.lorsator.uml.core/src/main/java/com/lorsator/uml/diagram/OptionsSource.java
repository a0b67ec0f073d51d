/*
 * Extends DiagramDelegate without adding any members, serving only as a type.
 */
package com.lorsator.uml.diagram;

public interface OptionsSource extends DiagramDelegate {
}
