/*
 * EMF factory interface for the properties model; eINSTANCE is a shared PropertiesFactoryImpl, and
 * the interface declares a creator for each model type and access to their package.
 */
package com.lorsator.uml.project.properties;

import com.lorsator.uml.project.properties.impl.PropertiesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PropertiesFactory extends EFactory {
	
	public static final PropertiesFactory eINSTANCE = new PropertiesFactoryImpl();  
	
	public LibraryDescription createLibraryDescription();
	public ProfileDescription createProfileDescription();
	public ProjectDescription createProjectDescription();
	public ProjectSetting createProjectSetting();
	public PropertyDescription createPropertyDescription();
	public PropertiesPackage getPropertiesPackage();

}
