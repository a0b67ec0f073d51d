package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

/**
 * Notepad of sequence diagrams. Adds nothing to NotepadEditPart; a separate type only.
 */
public class NotepadPart2 extends NotepadEditPart {
}
