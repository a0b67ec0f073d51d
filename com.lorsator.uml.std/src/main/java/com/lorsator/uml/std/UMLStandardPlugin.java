package com.lorsator.uml.std;

import com.lorsator.uml.support.ArchitectPreferencesInitializer;
import com.lorsator.uml.support.ProfileCategory;
import com.lorsator.uml.support.ArchitectProjectRegistry;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.LicenseManager;

import java.net.URL;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Defines the central point of control for the "com.lorsator.uml.std"
 * plugin and gives access to its preferences.
 */
public class UMLStandardPlugin extends AbstractUIPlugin {

	private static UMLStandardPlugin instance;

	/**
	 * Constructor for the singleton pattern.
	 */
	public UMLStandardPlugin() {
		super();
		// A second construction fails the assertion, so only the first instance is ever kept.
		Assert.isTrue(instance == null);
		instance = this;
	}

	/**
	 * Returns the sole instance
	 */
	public static UMLStandardPlugin getInstance() {
		// Null until the plugin has been constructed.
		return instance;
	}

	/**
	 * Convenience method.
	 * @return URL The url for a given object
	 * @param path String The path of the object
	 */
	public static URL getEntryUrl(String path) {
		// Fails with NullPointerException before the plugin exists; getEntry gives null when the
		// bundle has no entry at that path.
		return getInstance().getBundle().getEntry(path);
	}

	/**
	 * Gets the root url for the plugin.
	 */
	public static URL getRootUrl() {
		return getEntryUrl("/");
	}

	/**
	 * Sets the default primitive
	 */
	public void setDefaultPrimitive(String qualifiedName) {
		getPreferenceStore().setValue("com.lorsator.uml.architect.DefaultPrimitive", qualifiedName);
	}

	public String getDefaultPrimitive() {
		return getPreferenceStore().getString(
			"com.lorsator.uml.architect.DefaultPrimitive");
	}

	/**
	 * Returns the element of the default primitive, falling back to the
	 * preference's default value
	 */
	public ProfileCategory getDefaultPrimitiveElement() {
		// Looks up the stored value first, then the preference's default; returns null when
		// neither names a known project.
		ProfileCategory el = ArchitectProjectRegistry.findProject(
			getPreferenceStore().getString("com.lorsator.uml.architect.DefaultPrimitive"));
				
		
		if(el != null)			
			return el;
		else {
			ProfileCategory default_el =
				ArchitectProjectRegistry.findProject(getPreferenceStore().getDefaultString("com.lorsator.uml.architect.DefaultPrimitive"));
			if(default_el != null)				
				return default_el;
		}
		return null;
		
	}

	/**
	 * Sets the default root for the library directory
	 */
	public void setLibraryDir(String dirname) {
        getPreferenceStore().setValue("com.lorsator.uml.architect.LibraryDir", dirname);
    }

    public String getLibraryDir() {
		return getPreferenceStore().getString("com.lorsator.uml.architect.LibraryDir");
	}

	/**
	 * Sets the default root for the model directory
	 */
	public void setModelDir(String dirname) {
		getPreferenceStore().setValue("com.lorsator.uml.architect.ModelDir", dirname);
	}

	public String getModelDir() {
		return getPreferenceStore().getString("com.lorsator.uml.architect.ModelDir");
	}

	/**
	 * Sets the default root for the profile directory
	 */
	public void setProfileDir(String dirname) {
		getPreferenceStore().setValue("com.lorsator.uml.architect.ProfileDir", dirname);
	}

	public String getProfileDir() {
		return getPreferenceStore().getString("com.lorsator.uml.architect.ProfileDir");
	}

	/**
	 * Sets the default root for the template directory
	 */
	public void setTemplateDir(String dirname) {
		getPreferenceStore().setValue("com.lorsator.uml.architect.TemplateDir", dirname);
	}

	public String getTemplateDir() {
		return getPreferenceStore().getString("com.lorsator.uml.architect.TemplateDir");
	}

	@Override
	public void start(BundleContext context) throws Exception {
		// Called first so the bundle and preference store are usable by the steps below.
		super.start(context);

		//check standard edition and initialise it
		LicenseManager.canStartPlugin(KernelBridge.l, 3);

		EclipseUML2StdEdition.ensureJavaChangedListener();

		// Defaults are registered on every start, after the edition setup; the default fallback in
		// getDefaultPrimitiveElement depends on them.
		new ArchitectPreferencesInitializer().initializeDefaults(getPreferenceStore());
	}
}
