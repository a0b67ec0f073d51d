/*
 * Declares a dependency wire with stereotypes, a display preference, a stereotype count and a
 * default stereotype index.
 */
package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for dependency edit model
 */

public interface DependencyEditModel extends WireEditModel, StereotypableElement {

	void setPreference(DiagramDependencyPreference preference);

	DiagramDependencyPreference getPreference();

	int getStereotypeCount();

	void setDefaultStereotypeIndex(int index);
}
