/*
 * EMF package interface for the properties metamodel, giving its name, namespace URI and prefix, a
 * shared instance, and the factory. Its accessors return the EClass, EAttribute, EReference and
 * EEnum objects for project descriptions, property descriptions, library and profile descriptions,
 * project settings and two enumerations.
 */
package com.lorsator.uml.project.properties;

import com.lorsator.uml.project.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PropertiesPackage extends EPackage {
	
	  String eNAME = "properties";
	  String eNS_URI = "properties.xmi";
	  String eNS_PREFIX = "properties";
	  /**
	   * Assigned when the interface is initialized, so the first read of eINSTANCE runs
	   * PropertiesPackageImpl.init(); the string constants above are compile-time constants and do
	   * not trigger it.
	   */
	  PropertiesPackage eINSTANCE = PropertiesPackageImpl.init();
	  
	  
		/**
		 * The ProjectDescription metaclass and its eight features match the getters and setters of
		 * that interface.
		 */
		EClass getProjectDescriptionClass();
		EAttribute getProjectDescription_MainProjectName();
		EAttribute getProjectDescription_SourceFolder();
		EAttribute getProjectDescription_LibraryFolder();
		EAttribute getProjectDescription_ProfileFolder();
		EAttribute getProjectDescription_OutputFolder();
		EReference getProjectDescription_Profiles();
		EReference getProjectDescription_Libraries();
		EAttribute getProjectDescription_JDKTarget();

		/**
		 * PropertyDescription has thirteen attribute accessors here and no reference accessors.
		 */
		EClass getPropertyDescriptionClass();
		EAttribute getPropertyDescription_Id();
		EAttribute getPropertyDescription_Description();
		EAttribute getPropertyDescription_Uri();
		EAttribute getPropertyDescription_Icon();
		EAttribute getPropertyDescription_Provider();
		EAttribute getPropertyDescription_Exported();
		EAttribute getPropertyDescription_Version();
		EAttribute getPropertyDescription_Kind();
		EAttribute getPropertyDescription_Label();
		EAttribute getPropertyDescription_Editable();
		EAttribute getPropertyDescription_Folder();
		EAttribute getPropertyDescription_Usage();
		EAttribute getPropertyDescription_NsURI();

		/**
		 * The library and profile description metaclasses have no feature accessors of their own,
		 * matching their empty interfaces.
		 */
		EClass getLibraryDescriptionClass();

		EClass getProfileDescriptionClass();

		/**
		 * ProjectSetting has two attributes and references for parent, children, profiles and
		 * libraries, matching the members of its interface.
		 */
		EClass getProjectSettingClass();
		EAttribute getProjectSetting_Description();
		EAttribute getProjectSetting_Id();
		EReference getProjectSetting_Parent();
		EReference getProjectSetting_Children();
		EReference getProjectSetting_Profiles();
		EReference getProjectSetting_Libraries();

		EEnum getJDKTarget();

		EEnum getLibraryKind();

	  PropertiesFactory getPropertiesFactory();
	  
	  /**
	   * Interface fields are implicitly public static final, so these ints are compile-time
	   * constants copied into every class that uses them; changing a value needs those classes
	   * recompiled.
	   */
	  int FEATURE_ID_G1_1 = 0;
	  int FEATURE_ID_G1_2 = 0;
	  int FEATURE_ID_G1_3 = 1;
	  int FEATURE_ID_G1_4 = 2;
	  int FEATURE_ID_G1_5 = 3;
	  int FEATURE_ID_G1_6 = 4;
	  int FEATURE_ID_G1_7 = 5;
	  int FEATURE_ID_G1_8 = 6;
	  int FEATURE_ID_G1_9 = 7;
	  int FEATURE_ID_G1_10 = 8;	  
	  

	  int FEATURE_ID_G2_1 = 1;
	  int FEATURE_ID_G2_2 = 0;
	  int FEATURE_ID_G2_3 = 1;
	  int FEATURE_ID_G2_4 = 2;
	  int FEATURE_ID_G2_5 = 3;
	  int FEATURE_ID_G2_6 = 4;
	  int FEATURE_ID_G2_7 = 5;
	  int FEATURE_ID_G2_8 = 6;
	  int FEATURE_ID_G2_9 = 7;
	  int FEATURE_ID_G2_10 = 8;
	  int FEATURE_ID_G2_11 = 9;
	  
	  int FEATURE_ID_G3_1 = 2;
	  int FEATURE_ID_G3_2 = 0;
	  int FEATURE_ID_G3_3 = 1;	  
	  int FEATURE_ID_G3_4 = 2;
	  int FEATURE_ID_G3_5 = 3;
	  int FEATURE_ID_G3_6 = 4;	  
	  int FEATURE_ID_G3_7 = 5;
	  int FEATURE_ID_G3_8 = 6;
	  int FEATURE_ID_G3_9 = 7;
	  int FEATURE_ID_G3_10 = 8;
	  int FEATURE_ID_G3_11 = 9;	  
	  int FEATURE_ID_G3_12 = 3;	  
	  
	  int FEATURE_ID_G4_1 = 0;
	  int FEATURE_ID_G4_2 = 1;
	  int FEATURE_ID_G4_3 = 2;
	  int FEATURE_ID_G4_4 = 3;
	  int FEATURE_ID_G4_5 = 4;	  
	  int FEATURE_ID_G4_6 = 5;
	  int FEATURE_ID_G4_7 = 6;
	  int FEATURE_ID_G4_8 = 7;
	  int FEATURE_ID_G4_9 = 8;
	  int FEATURE_ID_G4_10 = 9;	  
	  
	  int FEATURE_ID_G5_1 = 4;
	  int FEATURE_ID_G5_2 = 0;
	  int FEATURE_ID_G5_3 = 1;	  
	  int FEATURE_ID_G5_4 = 2;
	  int FEATURE_ID_G5_5 = 3;
	  int FEATURE_ID_G5_6 = 4;	  
	  int FEATURE_ID_G5_7 = 5;
	  int FEATURE_ID_G5_8 = 6;

	  int FEATURE_ID_G6_1 = 5;
	  int FEATURE_ID_G6_2 = 6;	  


}
