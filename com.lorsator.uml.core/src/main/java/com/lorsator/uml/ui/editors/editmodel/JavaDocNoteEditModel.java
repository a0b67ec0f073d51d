/*
 * Notepad model subtype that declares no members of its own.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface JavaDocNoteEditModel
extends NotepadEditModel 
{
}
