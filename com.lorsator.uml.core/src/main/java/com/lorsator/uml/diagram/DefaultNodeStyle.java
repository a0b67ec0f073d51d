/*
 * Adds nothing to GroupEditPart and inherits all of its behavior unchanged.
 */
package com.lorsator.uml.diagram;

public class DefaultNodeStyle extends GroupEditPart {
}
