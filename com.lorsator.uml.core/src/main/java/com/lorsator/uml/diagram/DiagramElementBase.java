/*
 * Adds nothing to CommentEditPart and only gives that behavior this type.
 */
package com.lorsator.uml.diagram;

public class DiagramElementBase extends CommentEditPart {
}
