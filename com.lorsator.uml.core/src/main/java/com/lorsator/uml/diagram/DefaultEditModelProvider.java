package com.lorsator.uml.diagram;

/**
 * Constraint of sequence diagrams. Adds nothing to ConstraintEditPart; a separate type only.
 */
public class DefaultEditModelProvider extends ConstraintEditPart {
}
