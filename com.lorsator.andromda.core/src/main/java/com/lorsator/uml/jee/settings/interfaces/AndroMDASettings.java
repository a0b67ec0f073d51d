/*
 * Declares getters and setters for the AndroMDA locations and version and for Maven switches such
 * as offline mode, source download and checksum policy. The two location getters take a project,
 * so an implementation can answer per project.
 */
package com.lorsator.uml.jee.settings.interfaces;

import org.eclipse.core.resources.IProject;

/**
 * The AndroMDA and Maven settings, kept under the preference node "com.lorsator.andromda.core".
 */
public interface AndroMDASettings {

	String getConfigurationLocation(IProject project);

	void setConfigurationLocation(String value);

	void setDefaultConfigurationLocation(String value);

	String getCartridgesLocation(IProject project);

	void setCartridgesLocation(String value);

	void setAndromdaVersion(String value);

	boolean isConfigured();

	boolean isDownloadSources();

	void setDownloadSources(boolean value);

	boolean isOffLine();

	void setOffLine(boolean value);

	/**
	 * The fail, ignore and warning checksum flags are separate booleans; nothing here makes them
	 * exclusive.
	 */
	boolean isChecksumFail();

	void setChecksumFail(boolean value);

	boolean isChecksumIgnore();

	void setChecksumIgnore(boolean value);

	boolean isChecksumWarning();

	void setChecksumWarning(boolean value);
}
