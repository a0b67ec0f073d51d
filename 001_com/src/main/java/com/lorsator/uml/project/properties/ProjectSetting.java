package com.lorsator.uml.project.properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Settings form a tree through parent and children. Entries and options are separate lists.
 */
public interface ProjectSetting extends EObject {
	
	void setParent(ProjectSetting value);
	ProjectSetting getParent();
	EList getChildren();
	void setName(String value);
	String getName();
	void setValue(String value);
	String getValue();
	EList getEntries();
	EList getOptions();
}
