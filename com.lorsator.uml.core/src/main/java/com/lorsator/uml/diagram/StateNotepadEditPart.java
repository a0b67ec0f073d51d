package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

/**
 * Notepad of state diagrams. Adds nothing to NotepadEditPart; a separate type only.
 */
public class StateNotepadEditPart extends NotepadEditPart {
}
