package com.lorsator.uml.wtp;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class. It shares its single instance through getDefault.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.lorsator.uml.wtp";
	
	public static final String ANDROMDA_NATURE_ID = PLUGIN_ID+".andromdaNature";
	
	// The shared instance of this plugin
	private static Activator plugin;
	
	/**
	 * The constructor of this plugin
	 */
	public Activator() {		
		super();
		// Set in the constructor, not in start, so getDefault works as soon as the platform builds
		// the plug-in. It is null again after stop.
		plugin=this;
	}

	
	/**
	 * This method is called upon plug-in activation.
	 */	
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {

		plugin = null;

		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
}
