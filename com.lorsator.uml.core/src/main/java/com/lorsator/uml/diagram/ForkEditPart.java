package com.lorsator.uml.diagram;

/**
 * Fork bar of state diagrams, used for plain and state forks. Adds nothing to ForkJoinEditPart;
 * a separate type only.
 */
public class ForkEditPart extends ForkJoinEditPart {
}
