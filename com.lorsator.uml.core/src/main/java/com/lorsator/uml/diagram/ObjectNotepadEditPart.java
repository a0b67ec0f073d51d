package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

/**
 * Notepad of object diagrams. Adds nothing to NotepadEditPart; a separate type only.
 */
public class ObjectNotepadEditPart extends NotepadEditPart {
}
