/*
 * Registers default values for the UML colour flags and for the architect's default primitive and
 * directory names in a preference store; initializeDefaults only delegates to setDefaults, so both
 * entry points give the same defaults.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.preferences.CorePreferencesInitializer;

import org.eclipse.jface.preference.IPreferenceStore;

public class ArchitectPreferencesInitializer extends CorePreferencesInitializer {

	public void initializeDefaults(IPreferenceStore preferenceStore) {
		setDefaults(preferenceStore);
	}
	
	public void setDefaults(IPreferenceStore preferenceStore) {
		
		// setDefault changes only the default value, so a value the user has already stored still
		// takes precedence.
		preferenceStore.setDefault("UMLPreference.textcolor", false);
		preferenceStore.setDefault("UMLPreference.archetypecolor", false);
		preferenceStore.setDefault("UMLPreference.naturecolor", false);			
		preferenceStore.setDefault("UMLPreference.naturecolor", false);	
		preferenceStore.setDefault("com.lorsator.uml.architect.DefaultPrimitive", "com.lorsator.uml.architect.JavaProject");
		preferenceStore.setDefault("com.lorsator.uml.architect.ModelDir", "model");
		preferenceStore.setDefault("com.lorsator.uml.architect.LibraryDir", "libraries");
		preferenceStore.setDefault("com.lorsator.uml.architect.ProfileDir", "profiles");
		preferenceStore.setDefault("com.lorsator.uml.architect.TemplateDir", "templates");
	}		
}
