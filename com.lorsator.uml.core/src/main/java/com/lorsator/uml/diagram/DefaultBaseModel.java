/*
 * Declares a subclass of CommentEditPart that adds no members and inherits all of its behaviour.
 */
package com.lorsator.uml.diagram;

public class DefaultBaseModel extends CommentEditPart
{
}
