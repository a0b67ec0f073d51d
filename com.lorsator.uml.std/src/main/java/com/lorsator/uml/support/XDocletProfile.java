/*
 * Ties the XDoclet configuration model, the build-file writer and the property editor to one
 * project. init builds all three from the profile properties, and the getters only hand out what
 * init made, so a changed library or output folder takes effect only at the next init.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ProfilePropertiesEditor;

import org.eclipse.core.resources.IProject;

/**
 * The XDoclet profile. Its property editor edits the XDoclet tasks of the project and writes them,
 * with their task definitions, to the Ant build file. The profile properties "library" (the project
 * folder holding the XDoclet jars and their doclets.xml, "lib" when not set) and "output" (the
 * project folder of the build file, "gen" when not set) place the files. It adds no actions.
 */
public class XDocletProfile extends AbstractLorsatorProfile implements MappingContext {

	public static final String LIBRARY_PROPERTY = "library";
	public static final String OUTPUT_PROPERTY = "output";
	public static final String DEFAULT_LIBRARY = "lib";
	public static final String DEFAULT_OUTPUT = "gen";

	/**
	 * Made by init, so all three are null before the profile is initialised for a project.
	 */
	private DocletConfigManager model;
	/**
	 * Built with both the library and the output folder, while the model gets only the library, so
	 * both use the same jar folder.
	 */
	private XdocletBuildFile editPolicy;
	/**
	 * One editor per profile: the property page asks for it several times (to build, save and
	 * dispose it) and must get the same one.
	 */
	private TaggedValuesEditor propertyEditor;

	/**
	 * The properties are read here, so they must be set before (the registry sets them first).
	 */
	public void init(IProject project) {
		super.init(project);
		String library = getProperty(LIBRARY_PROPERTY, DEFAULT_LIBRARY);
		model = new DocletConfigManager(project, library);
		editPolicy = new XdocletBuildFile(library, getProperty(OUTPUT_PROPERTY, DEFAULT_OUTPUT));
		// The editor is built on the same two objects that the getters return.
		propertyEditor = new TaggedValuesEditor(model, editPolicy);
	}

	public DocletConfigManager getModel() {
		return model;
	}

	public XdocletBuildFile getEditPolicy() {
		return editPolicy;
	}

	public ProfilePropertiesEditor getPropertyEditor() {
		return propertyEditor;
	}

	public void populateActions() {
	}

	public void populateNewActions() {
	}

	private String getProperty(String key, String defaultValue) {
		// An empty value counts as unset, so output set to "" gives "gen".
		String value = getProperties().get(key);
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		return value;
	}
}
