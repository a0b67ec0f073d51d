/*
 * Copies every non-null wizard answer into a system property, then runs the andromdapp:generate
 * goal on the pom.xml in applicationParentDirectory. setProperties must be called before generate.
 */
package com.lorsator.uml.jee.project;

import com.lorsator.uml.jee.maven.common.MavenRunner;
import com.lorsator.uml.jee.maven.common.PropertiesManipulation;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Generates an AndroMDA application with the andromdapp Maven plug-in: the answers of the
 * new-project wizard (applicationParentDirectory, applicationId, ...) become the properties of the
 * run, which takes place in the application's parent directory.
 */
public class AndroMDAppRunner {

	private Map properties;

	public void setProperties(Map properties) {
		this.properties = properties;
	}

	public void generate() throws Exception {
		PropertiesManipulation systemProperties = new PropertiesManipulation();
		for (Iterator iter = properties.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			// Null answers are skipped rather than stored as the text "null".
			if (entry.getValue() != null) {
				// Keys and values are turned into strings, so a Boolean answer becomes "true" or
				// "false".
				systemProperties.setSystemProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		// applicationParentDirectory must be present and must be a String, or the cast fails.
		File parentDirectory = new File((String) properties.get("applicationParentDirectory"));
		new MavenRunner().runGoal("andromdapp:generate", new File(parentDirectory, "pom.xml"));
	}
}
