/*
 * Concrete notepad edit part that adds nothing to NotepadEditPart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

public class DefaultNotepadEditPart extends NotepadEditPart
{
}
