package com.pelteno.explorer;

/**
 * What the model explorer shows: its filter settings.
 */
public interface IModelContentSelector {

	/** True to list all packages at one level, false to nest them. */
	boolean isFlatPackages();

	/** True to list the profiles among the packages. */
	boolean isShowProfiles();
}
