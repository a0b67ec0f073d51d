/*
 * Plug-in activator whose one static accessor returns what AndroMDA_Settings.getInstance gives, so
 * callers reach the settings without an activator instance.
 */
package com.lorsator.uml.jee;

import com.lorsator.uml.jee.settings.AndroMDA_Settings;
import com.lorsator.uml.jee.settings.interfaces.AndroMDASettings;

import org.eclipse.core.runtime.Plugin;

/**
 * Activator of the JEE plug-in (com.lorsator.uml.jee). It hands out the AndroMDA and Maven settings
 * that the preference pages edit.
 */
public class JEE_Activator extends Plugin {

	/**
	 * @return the settings kept under the preference node com.lorsator.andromda.core
	 */
	public static AndroMDASettings getAndroMDASettings() {
		return AndroMDA_Settings.getInstance();
	}
}
