/*
 * An EMF factory for the annotated model. getInstance returns the registered factory or a new one.
 * create maps an EClass's classifier ID to one of the create methods below, and each of those
 * returns a new object of one fixed implementation class. The IDs here must stay in step with the
 * package's classifier IDs.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Creates instances of the model package's classes by classifier ID. IDs 2 and 4 have no case, so
 * create throws for them.
 */
public class JavaAnnotatedModelFactoryImpl extends EFactoryImpl implements JavaAnnotatedModelFactory {
	public static final String empty = "";

	public static JavaAnnotatedModelFactory getInstance() {
		// Prefers the factory registered in the EMF package registry under the package's namespace
		// URI. If none is registered, or the lookup throws (the exception is logged), a new
		// instance is returned instead.
		try {
			// A registered factory of another type would throw ClassCastException here, which the
			// catch below also logs before falling back.
			JavaAnnotatedModelFactory theJavaAnnotatedModelFactory = (JavaAnnotatedModelFactory) EPackage.Registry.INSTANCE.getEFactory("http://www.lorsator.com/JavaAnnotatedModel");
			if (theJavaAnnotatedModelFactory != null) {
				return theJavaAnnotatedModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavaAnnotatedModelFactoryImpl();
	}

	public EObject create(EClass eClass) {

		// These IDs must match those in JavaAnnotatedModelPackage and ElementDispatcher. Any
		// unlisted ID, including 2 and 4, falls through to the exception.
		switch (eClass.getClassifierID()) {
			// Example: an EClass whose classifier ID is 3 yields a new ClassModelImpl.
			case 0 :
				return createAnnotationElement();
			case 1 :
				return createAnnotatedModel();
			case 3 :
				return createAnnotatedModelClassifier();
			case 5 :
				return createAnnotatedModelMethod();
			case 6 :
				return createAnnotatedModelProperty();
			case 7 :
				return createImportElement();
			case 8 :
				return createReferenceAnnotatedModel();
		}
		// The message names the EClass, e.g. "The class 'X' is not a valid classifier"; the 256 is
		// only an initial buffer capacity.
		throw new IllegalArgumentException(new StringBuffer(256).append("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
	}

	/**
	 * Each create method returns a new object on every call, typed by its interface.
	 */
	public NamedModelElement createAnnotationElement() {
		return new TaggedValue();
	}

	public ServiceContainer createAnnotatedModel() {
		return new UmlPackage();
	}

	public AnnotatedModelClassifier createAnnotatedModelClassifier() {
		return new ClassModelImpl();
	}

	public OperationMapping createAnnotatedModelMethod() {
		return new NamedContainerImpl();
	}

	public Stereotyped createAnnotatedModelProperty() {
		return new NamedContainer();
	}

	public FullyQualifiedNamed createImportElement() {
		return new FullyQualifiedNameTag();
	}

	public NamedElementMarker createReferenceAnnotatedModel() {
		return new NamedItemImpl();
	}

	/**
	 * The cast assumes this factory's EPackage is a JavaAnnotatedModelPackage.
	 */
	public JavaAnnotatedModelPackage getPackageInstance() {
		return (JavaAnnotatedModelPackage) getEPackage();
	}

	/**
	 * Reads the interface's static eINSTANCE field, which
	 * JavaAnnotatedModelPackageImpl.getInstance() fills when the interface is first used.
	 */
	public static JavaAnnotatedModelPackage getDefaultPackage() {
		return JavaAnnotatedModelPackage.eINSTANCE;
	}

}
