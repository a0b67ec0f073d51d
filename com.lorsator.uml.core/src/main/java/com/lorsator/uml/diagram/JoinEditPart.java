package com.lorsator.uml.diagram;

/**
 * Join bar, used for plain and state joins. Adds nothing to ForkJoinEditPart; a separate type
 * only.
 */
public class JoinEditPart extends ForkJoinEditPart {
}
