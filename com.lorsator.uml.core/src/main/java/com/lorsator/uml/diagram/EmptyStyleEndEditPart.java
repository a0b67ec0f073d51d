/*
 * Adds nothing to StyleEndEditPart; it only gives that behaviour a distinct type.
 */
package com.lorsator.uml.diagram;

public class EmptyStyleEndEditPart extends StyleEndEditPart
{
}
