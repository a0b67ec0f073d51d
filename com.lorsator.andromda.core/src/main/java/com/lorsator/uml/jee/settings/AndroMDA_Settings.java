package com.lorsator.uml.jee.settings;

import com.lorsator.uml.jee.settings.interfaces.AndroMDASettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Singleton that reads and writes values under the preference node "com.lorsator.andromda.core".
 * Setters target default, instance or project scope. Getters go through the platform preferences
 * service.
 */
public final class AndroMDA_Settings implements AndroMDASettings {

	/**
	 * Preferences Service.
	 */
	private IPreferencesService preferencesService = Platform
			.getPreferencesService();

	/**
	 * Constructor.
	 */
	private AndroMDA_Settings() {
		super();
	}

	/**
	 * Singleton instance.
	 */
	private static final AndroMDA_Settings INSTANCE = new AndroMDA_Settings();

	/**
	 * Returns the instance of the AndroMDA Module Preferences.
	 * 
	 * @return Singleton instance.
	 */
	public static AndroMDA_Settings getInstance() {
		return INSTANCE;
	}

	/**
	 * Flushes the Preferences.
	 * 
	 * @param p
	 *            the preferences to flush.
	 * @return true/false - the preferences was flushed without errors.
	 */
	private boolean flushPreferences(Preferences p) {
		// A flush failure is reported only through the return value. No caller here checks it, so
		// a failed write is not persisted.
		try {
			p.flush();
		} catch (final BackingStoreException e) {
			return false;
		}
		return true;
	}

	/**
	 * Get AndroMDA Configuration location.
	 * 
	 * @param project
	 *            A Project or null.
	 * @return The configuration path.
	 */
	public String getConfigurationLocation(IProject project) {
		// Null contexts make the service use its default lookup order. Returns "" when no scope
		// has a value.
		IScopeContext[] contexts = null;

		if (project != null) {
			// With a project, the project scope is consulted first.
			contexts = new IScopeContext[] { new ProjectScope(project) };
		}

		return preferencesService.getString(
				"com.lorsator.andromda.core",
				"configuration.location", "", contexts); //$NON-NLS-1$
	}

	public String getCartridgesLocation() {
		return getCartridgesLocation(null);
	}

	/**
	 * Set AndroMDA Configuration location.
	 * 
	 * @param project
	 *            A Project or null.
	 * @param value
	 *            Configuration path.
	 */
	public void setConfigurationLocation(IProject project, String value) {
		// project must not be null, because a ProjectScope needs a project.
		IScopeContext context = new ProjectScope(project);
		// Create a node in the preference store to hold the configuration path
		// settings
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");

		// A null value removes the key, so lookups fall back to the other scopes.
		if (value != null) {
			node.put("configuration.location", value);
		} else {
			node.remove("configuration.location");
		}

		flushPreferences(node);
	}

	/**
	 * Set AndroMDA Configuration location.
	 * 
	 * @param value
	 *            Configuration path.
	 */
	public void setConfigurationLocation(String value) {
		IScopeContext context = new InstanceScope();

		// Create a node in the preference store to hold the configuration path
		// settings
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		// Unlike the project overload, null is passed straight to put, which does not accept a
		// null value.
		node.put("configuration.location", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASetings#setDefaultConfigurationLocation(java.lang.String)
	 */
	public void setDefaultConfigurationLocation(String value) {
		// Default-scope values apply only when no instance or project value exists.
		// PreferenceInitializer sets them on each run.
		IScopeContext context = new DefaultScope();

		// Create a node in the preference store to hold the configuration path
		// settings
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.put("configuration.location", value);
		flushPreferences(node);
	}

	public void setDefaultCartridgesLocation(String value) {
		IScopeContext context = new DefaultScope();

		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.put("cartridges.location", value);
		flushPreferences(node);
	}

	/**
	 * Returns the relative path of the Maven repository.
	 * 
	 * @return the Maven repository path.
	 */
	public String getMavenRepositoryPath() {
		// Always returns a non-blank constant, so in isConfigured this entry never makes the
		// result false.
		return "maven/repository" ;
	}

	/**
	 * Retreive the cartridge location.
	 * 
	 * @return the cartridge location.
	 */
	public String getCartridgesLocation(IProject project) {
		// Returns "" when no consulted scope holds cartridges.location.
		IScopeContext[] contexts = null;

		if (project != null) {
			contexts = new IScopeContext[] { new ProjectScope(project) };
		}

		return preferencesService.getString(
				"com.lorsator.andromda.core",
				"cartridges.location", "", contexts); //$NON-NLS-1$
	}

	/**
	 * Set the location of the cartridges in the file system.
	 * 
	 * @param value
	 *            Cartridges path.
	 */
	public void setCartridgesLocation(String value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.put("cartridges.location", value);
		flushPreferences(node);
	}

	/**
	 * Get AndroMDA version.
	 * 
	 * @return AndroMDA version.
	 */
	public String getAndromdaVersion() {
		return "3.3";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#setAndromdaVersion(java.lang.String)
	 */
	public void setAndromdaVersion(String value) {

		IScopeContext context = new InstanceScope();
		// Create a node in the preference store to hold the preferred version
		// settings
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.put("andromda.preferred.version", value);
		flushPreferences(node);
	}

	/**
	 * This just set a new value for teh Preferred version for andromda.
	 */
	public void setDefaultPreferredVersion(String value) {
		IScopeContext context = new DefaultScope();

		// Create a node in the preference store to hold the preferred version
		// settings
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.put("andromda.preferred.version", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASetings#isConfigured()
	 */
	public boolean isConfigured() {
		// True only if every entry is non-blank after trimming. The first entry is constant, so
		// the result depends on the value getCartridgesLocation() returns.
		List<String> strings = new ArrayList<String>();
		strings.add(getMavenRepositoryPath());
		strings.add(getCartridgesLocation());

		for (String str : strings) {
			if (StringUtils.trimToNull(str) == null) {
				return false;
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#isDownloadSources()
	 */
	public boolean isDownloadSources() {
		// Null contexts use the default lookup order. Returns true when no scope holds the key.
		return preferencesService.getBoolean(
				"com.lorsator.andromda.core",
				"maven.download.artifacts.sources.value", true,
				null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#setDownloadSources(boolean)
	 */
	public void setDownloadSources(boolean value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean(
				"maven.download.artifacts.sources.value", value);
		flushPreferences(node);
	}

	public void setDefaultDownloadSources(boolean value) {
		IScopeContext context = new DefaultScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean(
				"maven.download.artifacts.sources.value", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#isChecksumFail()
	 */
	public boolean isChecksumFail() {
		// Returns true when the key is absent from every scope.
		return preferencesService.getBoolean("com.lorsator.andromda.core",
				"maven.checksum.fail.value", true, null);
	}

	// Stores the off-line setting.
	public void setOffLine(boolean value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.off.line.value", value);
		flushPreferences(node);
	}

	public void setDefaultOffline(boolean value) {
		IScopeContext context = new DefaultScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.off.line.value", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#isOffLine()
	 */
	public boolean isOffLine() {
		// Returns true when no scope holds the key.
		return preferencesService.getBoolean("com.lorsator.andromda.core",
				"maven.off.line.value", true, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#setChecksumFail(boolean)
	 */
	public void setChecksumFail(boolean value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.checksum.fail.value", value);
		flushPreferences(node);
	}

	public void setDefaultChecksumFail(boolean value) {
		IScopeContext context = new DefaultScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.checksum.fail.value", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#isChecksumIgnore()
	 */
	public boolean isChecksumIgnore() {
		return preferencesService.getBoolean("com.lorsator.andromda.core",
				"maven.checksum.ignore.value", true, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#setChecksumIgnore(boolean)
	 */
	public void setChecksumIgnore(boolean value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.checksum.ignore.value", value);
		flushPreferences(node);
	}

	public void setDefaultChecksumIgnore(boolean value) {
		IScopeContext context = new DefaultScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.checksum.ignore.value", value);
		flushPreferences(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.uml.jee.settings.interfaces.AndroMDASettings#isChecksumWarning()
	 */
	public boolean isChecksumWarning() {
		// This key string must match the one used by the setters below character for character.
		// Changing it in one place orphans the stored values.
		return preferencesService.getBoolean("com.lorsator.andromda.core",
				"maven.chacksum.warring.value", true, null);
	}

	// Stores the checksum warning setting.
	public void setChecksumWarning(boolean value) {
		IScopeContext context = new InstanceScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.chacksum.warring.value", value);
		flushPreferences(node);
	}

	public void setDefaultChecksumWarning(boolean value) {
		IScopeContext context = new DefaultScope();
		IEclipsePreferences node = context
				.getNode("com.lorsator.andromda.core");
		node.putBoolean("maven.chacksum.warring.value", value);
		flushPreferences(node);
	}

}
