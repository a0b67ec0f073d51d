package com.lorsator.uml.diagram;

/**
 * Constraint of use case diagrams. Adds nothing to ConstraintEditPart; a separate type only.
 */
public class SimpleLabelEditPart extends ConstraintEditPart {
}
