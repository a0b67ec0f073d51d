/*
 * Routes an EMF object to a type-specific visit method, using its EClass classifier ID when that
 * class belongs to the annotated model package and otherwise climbing to the first supertype until
 * one does. Every visit method here returns null, meaning not handled; dispatchCase tries the
 * visits that fit each classifier in a fixed order and falls back to visitDefault when all of them
 * return null. Subclasses override the visit methods to produce real results.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ElementDispatcher {
	public static final String empty = "";
	/**
	 * Static and shared by all instances; the constructor fills it from the package singleton only
	 * while it is still null, so a value set earlier is kept.
	 */
	public static JavaAnnotatedModelPackage modelPackage;

	public ElementDispatcher() {
		if (modelPackage == null) {
			modelPackage = JavaAnnotatedModelPackage.eINSTANCE;
		}
	}

	public Object dispatch(EObject theEObject) {
		return dispatchClass(theEObject.eClass(), theEObject);
	}

	public Object dispatchClass(EClass theEClass, EObject theEObject) {
		// Identity comparison: classifier IDs are only meaningful for classes contained directly
		// in modelPackage.
		if (theEClass.eContainer() == modelPackage) {
			return dispatchCase(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so a class with several supertypes is matched
			// through its first one alone; a class with no supertypes goes straight to
			// visitDefault.
			return eSuperTypes.isEmpty() ? visitDefault(theEObject) : dispatchClass((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * IDs 0 to 8 select a chain of visits and any other ID gets visitDefault; a non-null result
	 * stops the chain, and each cast throws ClassCastException if the object lacks the expected
	 * interface.
	 */
	public Object dispatchCase(int classifierID, EObject theEObject) {
		Object result;

		switch (classifierID) {
			case 0 :
				result = visitNamed((NamedModelElement) theEObject);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 1 :
				result = visitRecord((ServiceContainer) theEObject);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 2 :
				result = visitOperationContainer((OperationContainer) theEObject);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 3 :
				// Classifier 3 tries three visits in order: if visitClassModel returns null and
				// visitElement returns X, X is returned and visitOperationContainer is never
				// called.
				AnnotatedModelClassifier annotatedModelClassifier = (AnnotatedModelClassifier) theEObject;
				result = visitClassModel(annotatedModelClassifier);
				if (result == null)
					result = visitElement((NamedElement) annotatedModelClassifier);
				if (result == null)
					result = visitOperationContainer((OperationContainer) annotatedModelClassifier);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 4 :
				result = visitElement((NamedElement) theEObject);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 5 :
				OperationMapping methods = (OperationMapping) theEObject;
				result = visitContainer(methods);
				if (result == null)
					result = visitElement((NamedElement) methods);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 6 :
				Stereotyped annotatedModelProperty = (Stereotyped) theEObject;
				result = visitStereotyped(annotatedModelProperty);
				if (result == null)
					result = visitElement((NamedElement) annotatedModelProperty);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 7 :
				result = visitFullyQualifiedNamed((FullyQualifiedNamed) theEObject);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			case 8 :
				NamedElementMarker referenceAnnotatedModel = (NamedElementMarker) theEObject;
				result = visitNamedElementMarker(referenceAnnotatedModel);
				if (result == null)
					result = visitElement((NamedElement) referenceAnnotatedModel);
				if (result == null)
					result = visitDefault(theEObject);
				return result;
			default :
				return visitDefault(theEObject);
		}
	}

	/**
	 * Each hook returns null so dispatchCase moves on to the next hook in the chain.
	 */
	public Object visitNamed(NamedModelElement object) {
		return null;
	}

	public Object visitRecord(ServiceContainer object) {
		return null;
	}

	public Object visitOperationContainer(OperationContainer object) {
		return null;
	}

	public Object visitClassModel(AnnotatedModelClassifier object) {
		return null;
	}

	public Object visitElement(NamedElement object) {
		return null;
	}

	public Object visitContainer(OperationMapping object) {
		return null;
	}

	public Object visitStereotyped(Stereotyped object) {
		return null;
	}

	public Object visitFullyQualifiedNamed(FullyQualifiedNamed object) {
		return null;
	}

	public Object visitNamedElementMarker(NamedElementMarker object) {
		return null;
	}

	/**
	 * Final fallback of every chain and of classes outside the model package hierarchy.
	 */
	public Object visitDefault(EObject theEObject) {
		return null;
	}
}
