package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a basic note edit model
 */

public interface BasicNoteEditModel extends SchemaEditModel {

	void setText(String s);

	String getText();

	/**
	 * Takes the graphical wrapper, not an underlying model element.
	 */
	boolean isAttachedTo(GraphicalEditModel wrapper);

	void fireModelChanged();
}
