/*
 * Adds nothing to ConstraintEditPart and behaves exactly as it does.
 */
package com.lorsator.uml.diagram;

public class PlaceholderFigure extends ConstraintEditPart
{
}
