/*
 * Adds nothing; all behaviour comes unchanged from CommentEditPart.
 */
package com.lorsator.uml.diagram;

public class DefaultEditPart3 extends CommentEditPart {

}
