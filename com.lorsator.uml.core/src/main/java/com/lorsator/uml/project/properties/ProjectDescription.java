/*
 * EMF model interface for a project's settings: main project name, the source, library, profile
 * and output folders, the JDK target, and lists of libraries and profiles, which have no setters.
 */
package com.lorsator.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ProjectDescription extends EObject {
	void setJDKTarget(JDKTarget value);
	JDKTarget getJDKTarget();
	EList getLibraries();
	void setMainProjectName(String value);
	String getMainProjectName();
	void setSourceFolder(String value);
	String getSourceFolder();
	void setLibraryFolder(String value);
	String getLibraryFolder();
	EList getProfiles();
	void setProfileFolder(String value);
	String getProfileFolder();
	void setOutputFolder(String value);
	String getOutputFolder();
}
