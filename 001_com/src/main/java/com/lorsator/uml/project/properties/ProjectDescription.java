package com.lorsator.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Libraries and profiles have no setters. Entries change only through the ELists returned by their
 * getters.
 */
public interface ProjectDescription extends EObject {
	void setJDKTarget(JDKTarget value);
	JDKTarget getJDKTarget();
	EList getLibraries();
	void setName(String value);
	String getName();
	void setOutputDirectory(String value);
	String getOutputDirectory();
	void setMainClass(String value);
	String getMainClass();
	EList getProfiles();
	void setDescription(String value);
	String getDescription();
	void setLocation(String value);
	String getLocation();
}
