/*
 * Preference contract for diagram elements, adding a highlighted flag with getter and setter.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface DiagramElementPreference extends Preference {
	public void setHighlighted(boolean highlighted);
	public boolean isHighlighted();
}
