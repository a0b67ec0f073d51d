package com.lorsator.uml.project.properties.util;

import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.project.properties.ProjectSetting;
import com.lorsator.uml.project.properties.PropertiesPackage;
import com.lorsator.uml.project.properties.PropertyDescription;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.lorsator.uml.project.properties.PropertiesPackage
 */
public class PropertiesSwitch {
	/**
	 * The cached model package
	 */
	public static PropertiesPackage propertiesPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public PropertiesSwitch() {
		// The package is cached in a static field shared by all switches. The first constructed
		// instance sets it, and doSwitch compares class containers against it by identity.
		if (propertiesPackage == null) {
			propertiesPackage = PropertiesPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Dispatch starts from the object's own class, so theEObject must not be null.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes owned directly by this package are dispatched by classifier ID. A class from
		// another package is walked up through its first supertype only, and other supertypes are
		// never tried. A class with no supertypes ends in defaultCase.
		if (theEClass.eContainer() == propertiesPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return 
				eSuperTypes.isEmpty() ? 
					defaultCase(theEObject) : 
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(int classifierID, EObject theEObject) {
		// Each case number must equal the classifier ID this package assigns to the class it casts
		// to. If they disagree, the cast throws.
		switch (classifierID) {
			case 0: {
				ProjectDescription projectDescription = (ProjectDescription)theEObject;
				Object result = caseProjectDescription(projectDescription);
				// ProjectDescription has no supertype case here, so a null result goes straight to
				// defaultCase.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				PropertyDescription propertyDescription = (PropertyDescription)theEObject;
				Object result = casePropertyDescription(propertyDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				LibraryDescription libraryDescription = (LibraryDescription)theEObject;
				Object result = caseLibraryDescription(libraryDescription);
				// LibraryDescription tries its own case, then casePropertyDescription as its
				// supertype, then defaultCase. The first non-null result wins.
				if (result == null) result = casePropertyDescription(libraryDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ProfileDescription profileDescription = (ProfileDescription)theEObject;
				Object result = caseProfileDescription(profileDescription);
				// ProfileDescription follows the same chain through casePropertyDescription.
				if (result == null) result = casePropertyDescription(profileDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ProjectSetting projectSetting = (ProjectSetting)theEObject;
				Object result = caseProjectSetting(projectSetting);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// IDs outside 0 to 4 go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Project Description</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Project Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectDescription(ProjectDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Property Description</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Property Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePropertyDescription(PropertyDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Library Description</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Library Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLibraryDescription(LibraryDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Profile Description</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Profile Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProfileDescription(ProfileDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Project Setting</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Project Setting</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectSetting(ProjectSetting object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// Reached both for unmatched classes and when every specific case returned null.
		return null;
	}

}
