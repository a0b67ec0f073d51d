/*
 * Subclasses CommentEditPart without adding or overriding anything, so all of its behavior is
 * inherited.
 */
package com.lorsator.uml.diagram;

public class DefaultEditPart extends CommentEditPart {
}
