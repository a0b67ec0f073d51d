/*
 * Event model for message events, with no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface MessageEventEditModel
extends EventEditModel 
{
}
