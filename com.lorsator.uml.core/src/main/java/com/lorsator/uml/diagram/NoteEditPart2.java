/*
 * Subclass of NotepadEditPart that adds and changes nothing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

public class NoteEditPart2 extends NotepadEditPart {
}
