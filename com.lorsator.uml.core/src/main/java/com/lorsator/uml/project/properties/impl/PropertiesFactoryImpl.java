/*
 * Creates instances of the five model classes and converts values of the two enumeration data
 * types to and from strings, choosing the case by classifier ID: 0 project description, 1 property
 * description, 2 library description, 3 profile description, 4 project setting, 5 LibraryKind and
 * 6 JDKTarget. Any other ID raises IllegalArgumentException naming the classifier.
 */
package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.project.properties.ProjectSetting;
import com.lorsator.uml.project.properties.PropertiesFactory;
import com.lorsator.uml.project.properties.PropertiesPackage;
import com.lorsator.uml.project.properties.PropertyDescription;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class PropertiesFactoryImpl extends EFactoryImpl implements PropertiesFactory {

    /**
     * Both enumeration types become their toString text, with null kept as null; IDs 5 and 6 must
     * match the ones in createFromString.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 5:
                return instanceValue == null ? null : instanceValue.toString();
            case 6:
                return instanceValue == null ? null : instanceValue.toString();
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Maps the class's classifier ID to its typed create method; each of these returns a new
     * instance with no container.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 0:
                return createProjectDescription();
            case 1:
                return createPropertyDescription();
            case 2:
                return createLibraryDescription();
            case 3:
                return createProfileDescription();
            case 4:
                return createProjectSetting();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Looks the literal up with the enum's forLiteral; a null result means the string names no
     * enumerator, which is reported as IllegalArgumentException rather than returned.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case 5: {
                LibraryKind result = LibraryKind.forLiteral(initialValue);
                if (result == null)
                    throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
                            + eDataType.getName() + "'");
                return result;
            }
            case 6: {
                JDKTarget result = JDKTarget.forLiteral(initialValue);
                if (result == null)
                    throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
                            + eDataType.getName() + "'");
                return result;
            }
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Static shortcut to the package singleton, usable without a factory instance.
     */
    public static PropertiesPackage getPackageInstance() {
        return PropertiesPackage.eINSTANCE;
    }

    public LibraryDescription createLibraryDescription() {
        LibraryDescriptionImpl result = new LibraryDescriptionImpl();
        return result;
    }

    public ProfileDescription createProfileDescription() {
        ProfileDescriptionImpl result = new ProfileDescriptionImpl();
        return result;
    }

    public ProjectDescription createProjectDescription() {
        ProjectDescriptionImpl result = new ProjectDescriptionImpl();
        return result;
    }

    public ProjectSetting createProjectSetting() {
        ProjectSettingImpl result = new ProjectSettingImpl();
        return result;
    }

    /**
     * PropertyDescriptionImpl is itself instantiated here, so classifier 1 yields plain property
     * descriptions that are neither libraries nor profiles.
     */
    public PropertyDescription createPropertyDescription() {
        PropertyDescriptionImpl result = new PropertyDescriptionImpl();
        return result;
    }

    /**
     * Casts the package this factory belongs to, which throws ClassCastException if that package
     * is not a PropertiesPackage.
     */
    public PropertiesPackage getPropertiesPackage() {
        return (PropertiesPackage)getEPackage();
    }

}
