/*
 * Diagram-level preference contract adding a single resetDefaults operation to Preference.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface DiagramPreference extends Preference {
	public void resetDefaults();
}
