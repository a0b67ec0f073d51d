package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for package preferences
 */

public abstract interface ClassDiagramPackagePreference extends ClassDiagramElementPreference {

	/**
	 * Pairs with isShowPackages below.
	 */
	void setShowPackages(boolean showPackages);

	boolean isShowPackages();
}
