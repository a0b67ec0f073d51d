/*
 * Basic note model subtype that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface NotepadEditModel
	extends BasicNoteEditModel
{
}
