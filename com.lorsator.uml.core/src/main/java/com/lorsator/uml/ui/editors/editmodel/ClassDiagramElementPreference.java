/*
 * Declares a class-diagram element preference that applies a diagram preference to a graphical
 * model.
 */
package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for element preferences
 */

public abstract interface ClassDiagramElementPreference extends DiagramElementPreference {

	void applyPreference(DiagramPreference pref, GraphicalEditModel model);
}
