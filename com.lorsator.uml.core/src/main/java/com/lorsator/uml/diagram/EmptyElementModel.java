/*
 * Defines a subtype of ConstraintEditPart that adds no members of its own.
 */
package com.lorsator.uml.diagram;

public class EmptyElementModel extends ConstraintEditPart {
}
