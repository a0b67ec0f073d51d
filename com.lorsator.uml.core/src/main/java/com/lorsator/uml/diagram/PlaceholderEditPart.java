/*
 * Comment edit part subtype that adds no behaviour of its own.
 */
package com.lorsator.uml.diagram;

public class PlaceholderEditPart
    extends CommentEditPart
{

    public PlaceholderEditPart()
    {
    	// default
    }

}
