/*
 * Wire end model for object links, with no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ObjectEndEditModel
extends WireEndEditModel 
{
}
