package com.lorsator.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Settings form a tree through parent and children. Profiles and libraries are separate lists.
 */
public interface ProjectSetting extends EObject {
	
	void setParent(ProjectSetting value);
	ProjectSetting getParent();
	EList getChildren();
	void setDescription(String value);
	String getDescription();
	void setId(String value);
	String getId();
	EList getProfiles();
	EList getLibraries();
}
