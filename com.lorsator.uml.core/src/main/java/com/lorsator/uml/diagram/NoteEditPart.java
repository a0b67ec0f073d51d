/*
 * Adds nothing to NotepadEditPart; its constructor only calls the superclass one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;

public class NoteEditPart extends NotepadEditPart {

	public NoteEditPart() {
		super();	
	}

}
