/*
 * Declares a class that adds nothing and inherits all behavior from CommentEditPart.
 */
package com.lorsator.uml.diagram;

public class DefaultChoicePointTool extends CommentEditPart {
}
