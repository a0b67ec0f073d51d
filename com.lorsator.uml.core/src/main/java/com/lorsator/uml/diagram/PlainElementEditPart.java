/*
 * Adds nothing to ForkJoinEditPart; it only gives that behaviour its own type.
 */
package com.lorsator.uml.diagram;

public class PlainElementEditPart extends ForkJoinEditPart {
}
