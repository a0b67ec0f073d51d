/*
 * Seeds defaults for the "com.lorsator.andromda.core" node when the platform runs this
 * initializer, partly through AndroMDA_Settings and partly by writing the node directly. It also
 * sets the M2_REPO classpath variable. It then writes a preferred version and an offline flag into
 * the instance scope, which overrides any value already stored there.
 */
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

public class PreferenceInitializer extends AbstractPreferenceInitializer{

	/**
	 * Used as the key both in the direct write inside initializeDefaultPreferences and in
	 * setDefaultAndroMDAPreferredVersion.
	 */
	String ANDROMDA_PREFERRED_VERSION = "andromda.preferred.version";

	private static String DEFAULT_CONFIGURATION_LOCATION = "mda/src/main/config/andromda.xml";


	private static final String DEFAULT_ANDROMDA_PREFERRED_VERSION = "3.2";
	private static final String DEFAULT_ANDROMDA_PREFERRED_VERSION1 = "3.2";
	private static String DEFAULT_CARTRIDGES_LOCATION = null;
	
	/**
	 * The putBoolean call below passes this string, "false", as the preference key; the stored
	 * value comes from DEFAULT_MAVEN_OFF_LINE_VALUE.
	 */
	String MAVEN_OFF_LINE_VALUE = "false";
	private static final boolean DEFAULT_MAVEN_OFF_LINE_VALUE = false;
	

	public void initializeDefaultPreferences()
    {
		class Env
		{ 
		      static final String USER_HOME = "user.home"; 
		      static final String USER_DIR  = "user.dir"; 
		      static final String JAVA_IO_TMPDIR = "java.io.tmpdir"; 
		    }
    	
		AndroMDA_Settings.instance().setDefaultConfigurationLocation(DEFAULT_CONFIGURATION_LOCATION);
    	
    	// Reads the user.home system property into the static field.
    	DEFAULT_CARTRIDGES_LOCATION  = System.getProperty(Env.USER_HOME);
    	
    	
    	IScopeContext scope = new DefaultScope();
        IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
        androMDAPreferences.put(ANDROMDA_PREFERRED_VERSION, DEFAULT_ANDROMDA_PREFERRED_VERSION);
        androMDAPreferences.putBoolean(MAVEN_OFF_LINE_VALUE, DEFAULT_MAVEN_OFF_LINE_VALUE);
        savePreference(androMDAPreferences);
    	
    	
    	AndroMDA_Settings.instance().setDefaultCartridgesLocation(DEFAULT_CONFIGURATION_LOCATION);
    	
    	try
    	{
    		// Points M2_REPO at "maven/repository" resolved against the process working directory,
    		// so the absolute path depends on where the platform was started. Any exception is
    		// caught and dropped, so the writes that follow still run.
    		JavaCore.setClasspathVariable("M2_REPO", new Path(new File("maven/repository").getAbsolutePath()), null);
    	}
    	catch (Exception e)
    	{
			
		}
    
    	
    	// These two calls write the instance scope, not the default scope, so each run replaces
    	// what a user had stored there for these keys.
    	AndroMDA_Settings.instance().setAndroMDAPreferredVersion(DEFAULT_ANDROMDA_PREFERRED_VERSION);
    	AndroMDA_Settings.instance().setMavenOffLine(DEFAULT_MAVEN_OFF_LINE_VALUE);

    }
	
	
	public void setDefaultAndroMDAPreferredVersion(String preferredVersion)
	{
		IScopeContext scope = new DefaultScope();
		IEclipsePreferences androMDAPreferences = scope.getNode("com.lorsator.andromda.core");
		androMDAPreferences.put(ANDROMDA_PREFERRED_VERSION, preferredVersion);
		savePreference(androMDAPreferences);
	}
	
	
    /**
     * Same flush-and-report logic as AndroMDA_Settings.saveNode; callers in this class ignore the
     * returned flag.
     */
    private boolean savePreference(Preferences node)
    {
        try
        {
            node.flush();
            return true;
        }
        catch (BackingStoreException e)
        {
            return false;
        }
    }
    
	
}
