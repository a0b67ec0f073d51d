/*
 * Base edit model for notes that keeps their text and routes connection through text editing.
 * isAttachedTo calls isConnectedTo, which calls editText, which here falls back to the schema
 * element's isConnectedTo. A subclass that overrides editText therefore changes how all three
 * behave, and fireModelChanged too.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;

/**
 * Base of the note edit models: notepads, comments and constraints. It holds the note text;
 * each subclass saves it under its own feature id and supplies the dialog that edits it.
 */
public abstract class NoteEditModelImpl extends SchemaEditModelImpl implements BasicNoteEditModel {

	/**
	 * The note features are declared without a default, so an unset text is null.
	 */
	protected static final String DEFAULT_TEXT = null;

	/**
	 * Starts as null, so callers of getText must handle a note that has no text.
	 */
	protected String text = DEFAULT_TEXT;

	public String getText() {
		return text;
	}

	/**
	 * Opens the dialog that edits the text of a new note and returns true when it is confirmed.
	 * Without a dialog of its own, a note is connected as any other schema element is.
	 */
	public boolean editText(GraphicalEditModel model) {
		// Calls the superclass version directly, because calling isConnectedTo here would loop
		// back into editText.
		return super.isConnectedTo(model);
	}

	/**
	 * A new note is connected to its parent by editing its text.
	 */
	@Override
	public boolean isConnectedTo(GraphicalEditModel model) {
		return editText(model);
	}

	/**
	 * Same as isConnectedTo: the note is attached to the given graphical wrapper once its text
	 * has been entered.
	 */
	public boolean isAttachedTo(GraphicalEditModel wrapper) {
		return isConnectedTo(wrapper);
	}

	/**
	 * Reopens the text dialog of the note.
	 */
	public void fireModelChanged() {
		// Passes this model itself as the graphical model, and the boolean that editText returns
		// is ignored.
		editText(this);
	}
}
