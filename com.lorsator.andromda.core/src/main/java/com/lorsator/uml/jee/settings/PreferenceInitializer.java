package com.lorsator.uml.jee.settings;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * Public and mutable. setPreferredVersion writes under whatever key this holds when it runs.
	 */
	public String preferredVersionKey = "andromda.preferred.version";

	private static String configPath = "mda/src/main/config/andromda.xml";

	private static final String ANDROMDA_VERSION = "3.2";

	private static final String DEFAULT_PREFERRED_VERSION = "3.2";

	
	private static String homeDirectory = null;

	public String offlineDefault = "false";
	
	private static final boolean skipDefault = false;
	
	/**
	 * Class constructor.
	 */
	public PreferenceInitializer() {
		super();
	}

	/**
	 * This method initializes the default AndroMDA-Settings.
	 */
	public void initializeDefaultPreferences() {
		// Called when the node's default scope is first needed. Most writes here go to default
		// scope, but the last two calls write instance scope and so replace those user values on
		// every run.
		AndroMDA_Settings.getInstance().setDefaultConfigurationLocation(configPath);
			/*
			 * Environment variables.
			 */
			class Env {
				public static final String USER_HOME_KEY = "user.home";

				public static final String USER_DIR_KEY = "user.dir";

				public static final String TMP_DIR_KEY = "java.io.tmpdir";
			}

			homeDirectory = System.getProperty(Env.USER_HOME_KEY);

			IScopeContext context = new DefaultScope();
			
			IEclipsePreferences node = context
					.getNode("com.lorsator.andromda.core");

			node.put(preferredVersionKey, DEFAULT_PREFERRED_VERSION);
			node.putBoolean(offlineDefault, skipDefault);

			flushPreferences(node);
			
			// configuration.location and cartridges.location both get the same relative default
			// path.
			AndroMDA_Settings.getInstance().setDefaultCartridgesLocation(configPath);

// Set the M2_REPO classpath variable
		
			try {
				// Any failure to set the classpath variable is ignored.
				JavaCore.setClasspathVariable("M2_REPO", new Path(new File("maven/repository").getAbsolutePath()), null); 
	        } catch (Exception ex) {
	        }
			
			AndroMDA_Settings.getInstance().setAndromdaVersion("3.2");
			AndroMDA_Settings.getInstance().setOffLine(skipDefault);
	}


	/**
	 * Set a new value for the Preferred version for AndroMDA.
	 * 
	 */
	public void setPreferredVersion(String value) {
		IScopeContext context = new DefaultScope();
		
// Create a node in the preference store to hold the default version settings
		IEclipsePreferences node = context.getNode("com.lorsator.andromda.core");
		node.put(this.preferredVersionKey, value);
		flushPreferences(node);
	}

	/**
	 * Flushes the Preferences.
	 * 
	 * @param p
	 *            the preferences to flush.
	 * @return true/false - the preferences was flushed without errors.
	 */
	private boolean flushPreferences(Preferences p) {
		try {
			p.flush();
		} catch (final BackingStoreException e) {
			return false;
		}
		return true;
	}

}
