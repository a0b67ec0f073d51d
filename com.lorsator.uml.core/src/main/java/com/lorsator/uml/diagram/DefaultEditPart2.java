package com.lorsator.uml.diagram;

/**
 * Constraint of activity diagrams. Adds nothing to ConstraintEditPart; a separate type only.
 */
public class DefaultEditPart2 extends ConstraintEditPart {
}
