package com.lorsator.uml.support;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.uml.Profile;

/**
 * 
 * This class provides utilities for UML Profiles.
 *
 */
public class ProfileUtils {

	/**
	 * Checks if the profile's UML annotation has more than one content element.
	 * 
	 * @param profile the profile to be queried
	 * @return whether or not the profile has multiple contents
	 */
	public static boolean hasMultipleContents(Profile profile) {
		if(profile == null) {
			return false;
		}
		
		// When the annotation is missing, a new empty one is returned, so the result is false and
		// the profile is left unchanged.
		EAnnotation annotation = getOrCreateAnnotation("http://www.eclipse.org/uml2/2.1.0/UML", profile);
        if (annotation.getContents().size() > 1) {
            return true;
        }
        return false;
	}
	
	/**
	 * Retrieves the annotation with the given source if it exists, or creates a new one
	 * that is not attached to the element.
	 * 
	 * @param annotationName the source of the annotation
	 * @param modelElement the model element which needs to be queried
	 * @return the existing or newly created annotation
	 */
	public static EAnnotation getOrCreateAnnotation(String annotationName, EModelElement modelElement) {
		EAnnotation annotation = modelElement.getEAnnotation(annotationName);
		if(annotation == null) {
			// The new annotation's source is left unset as well.
			return EcoreFactory.eINSTANCE.createEAnnotation();
		}
		
		return annotation;
	}
	
}
