package com.lorsator.uml.diagram;

/**
 * Comment of state diagrams. Adds nothing to CommentEditPart; a separate type only.
 */
public class StateCommentEditPart extends CommentEditPart {
}
