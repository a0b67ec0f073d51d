/*
 * Builds and holds the Ecore metadata for the Java annotated model: nine EClasses with their
 * attributes, containment references and supertypes, all under one namespace URI. getInstance
 * builds the package once by calling createPackageContents, then initializePackageContents, then
 * freeze. The order matters because initialization reads features by position from the lists that
 * creation fills. Each accessor returns a stored EClass, or casts a feature taken by index from
 * that class's own feature list, so the indexes must match the creation order.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the JavaAnnotatedModel <b>Package</b>.
 */
public class JavaAnnotatedModelPackageImpl extends EPackageImpl implements
		JavaAnnotatedModelPackage {

	public static final String EMPTY = "";

	/**
	 * Private so that instances come only from getInstance; the superclass constructor receives
	 * the namespace URI and the JavaAnnotatedModelFactory instance as this package's factory.
	 */
	private JavaAnnotatedModelPackageImpl() {
		super("http://www.lorsator.com/JavaAnnotatedModel", JavaAnnotatedModelFactory.INSTANCE);
	}

	/**
	 * Each EClass field stays null until createPackageContents runs.
	 */
	private EClass annotationElementClass = null;

	private EClass annotatedModelClass = null;

	private EClass annotatedModelNestedElementClass = null;

	private EClass annotatedModelClassifierClass = null;

	private EClass annotatedModelElementClass = null;

	private EClass annotatedModelMethodClass = null;

	private EClass annotatedModelPropertyClass = null;

	private EClass importElementClass = null;

	private EClass referenceAnnotatedModelClass = null;

	/**
	 * Static flag shared by all callers; once true, getInstance stops building and returns
	 * whatever the global EPackage registry holds for the namespace URI.
	 */
	private static boolean initialized = false;

	public static JavaAnnotatedModelPackage getInstance() {
		if (initialized)
			return (JavaAnnotatedModelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.lorsator.com/JavaAnnotatedModel");

		// Reuses a package already registered under the namespace URI if it is of this class,
		// otherwise constructs a new one.
		JavaAnnotatedModelPackageImpl theModelAnnotatedModelPackage = ((EPackage.Registry.INSTANCE.getEPackage("http://www.lorsator.com/JavaAnnotatedModel") instanceof JavaAnnotatedModelPackageImpl) ? (JavaAnnotatedModelPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://www.lorsator.com/JavaAnnotatedModel")
				: new JavaAnnotatedModelPackageImpl());

		// Set before building, so a getInstance call made while the contents are being built takes
		// the registry branch instead of building again.
		initialized = true;

		theModelAnnotatedModelPackage.createPackageContents();

		theModelAnnotatedModelPackage.initializePackageContents();

		// After freeze the metadata is treated as finished, so every class, feature and supertype
		// must be created and initialized first.
		theModelAnnotatedModelPackage.freeze();

		return theModelAnnotatedModelPackage;
	}

	public EClass getModelClass() {
		return annotationElementClass;
	}

	/**
	 * Feature 0 of AnnotationElement, which initializePackageContents names "name"; the feature at
	 * index 1 is named "value".
	 */
	public EAttribute getModelAttribute() {
		return (EAttribute) annotationElementClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getNameAttribute() {
		return (EAttribute) annotationElementClass.getEStructuralFeatures().get(
				1);
	}

	public EClass getAnnotationClass() {
		return annotatedModelClass;
	}

	/**
	 * AnnotatedModel features by index are 0 ownedClassifier, 1 ownedImport, 2 the package
	 * attribute and 3 ownedReferedModel, matching the creation order in createPackageContents.
	 */
	public EReference getAnnotationReference() {
		return (EReference) annotatedModelClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getValueReference() {
		return (EReference) annotatedModelClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getValueAttribute() {
		return (EAttribute) annotatedModelClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getOwnedReferedModelReference() {
		return (EReference) annotatedModelClass.getEStructuralFeatures()
				.get(3);
	}

	public EClass getAnnotatedModelNestedElementClass() {
		return annotatedModelNestedElementClass;
	}

	public EReference getNestedOwnedClassifierReference() {
		return (EReference) annotatedModelNestedElementClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getAnnotatedModelClassifierClass() {
		return annotatedModelClassifierClass;
	}

	/**
	 * Indexes 0 to 2 are positions in the classifier's own feature list, which holds only its
	 * three declared features. Their feature ids are 3 to 5 because inherited features come first:
	 * AnnotatedModelElement gives ownedElement and name (ids 0 and 1), and
	 * AnnotatedModelNestedElement gives ownedClassifier (id 2).
	 */
	public EReference getOwnedMethodReference() {
		return (EReference) annotatedModelClassifierClass
				.getEStructuralFeatures().get(0);
	}

	public EReference getOwnedPropertyReference() {
		return (EReference) annotatedModelClassifierClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getFullQualifierNameAttribute() {
		return (EAttribute) annotatedModelClassifierClass
				.getEStructuralFeatures().get(2);
	}

	public EClass getAnnotatedModelElementClass() {
		return annotatedModelElementClass;
	}

	/**
	 * AnnotatedModelElement features by index are 0 ownedElement and 1 name.
	 */
	public EReference getOwnedElementReference() {
		return (EReference) annotatedModelElementClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getElementNameAttribute() {
		return (EAttribute) annotatedModelElementClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getAnnotatedModelMethodClass() {
		return annotatedModelMethodClass;
	}

	public EClass getAnnotatedModelPropertyClass() {
		return annotatedModelPropertyClass;
	}

	public EClass getImportElementClass() {
		return importElementClass;
	}

	public EAttribute getImportFullQualifierNameAttribute() {
		return (EAttribute) importElementClass.getEStructuralFeatures().get(
				0);
	}

	public EClass getReferenceAnnotatedModelClass() {
		return referenceAnnotatedModelClass;
	}

	/**
	 * The cast relies on the factory set in the constructor being the JavaAnnotatedModelFactory
	 * instance.
	 */
	public JavaAnnotatedModelFactory getModelFactory() {
		return (JavaAnnotatedModelFactory) getEFactoryInstance();
	}

	/**
	 * Together with the flag below, this guard makes creation and initialization each run at most
	 * once per instance, even when getInstance reaches a package that already exists.
	 */
	private boolean packageContentsCreated = false;

	public void createPackageContents() {
		if (packageContentsCreated) {
			return;
		}

		packageContentsCreated = true;

		// The integer passed to createEClass is the classifier id; ids 0 to 8 follow the order of
		// the EClass fields above.
		annotationElementClass = createEClass(0);
		createEAttribute(annotationElementClass, 0);
		createEAttribute(annotationElementClass, 1);

		annotatedModelClass = createEClass(1);
		createEReference(annotatedModelClass, 0);
		createEReference(annotatedModelClass, 1);
		createEAttribute(annotatedModelClass, 2);
		createEReference(annotatedModelClass, 3);

		annotatedModelNestedElementClass = createEClass(2);
		createEReference(annotatedModelNestedElementClass, 0);

		// feature ids 0-2 are taken by the inherited features
		annotatedModelClassifierClass = createEClass(3);
		createEReference(annotatedModelClassifierClass, 3);
		createEReference(annotatedModelClassifierClass, 4);
		createEAttribute(annotatedModelClassifierClass, 5);

		annotatedModelElementClass = createEClass(4);
		createEReference(annotatedModelElementClass, 0);
		createEAttribute(annotatedModelElementClass, 1);

		// The method, property and reference classes declare no features of their own; they get
		// ownedElement and name from AnnotatedModelElement once their supertypes are added.
		annotatedModelMethodClass = createEClass(5);

		annotatedModelPropertyClass = createEClass(6);

		importElementClass = createEClass(7);
		createEAttribute(importElementClass, 0);

		referenceAnnotatedModelClass = createEClass(8);
	}

	private boolean packageContentsInitialized = false;

	public void initializePackageContents() {
		if (packageContentsInitialized) {
			return;
		}

		packageContentsInitialized = true;

		// The name, prefix and namespace URI are set here rather than during creation; the URI is
		// the same one that getInstance and the constructor use.
		setName("JavaAnnotatedModel");
		setNsPrefix("JavaAnnotatedModel");
		setNsURI("http://www.lorsator.com/JavaAnnotatedModel");

		// The classifier class gets AnnotatedModelElement first and AnnotatedModelNestedElement
		// second, which yields the inherited feature ids 0 to 2 assumed in createPackageContents.
		annotatedModelClassifierClass.getESuperTypes().add(
				getAnnotatedModelElementClass());
		annotatedModelClassifierClass.getESuperTypes().add(
				getAnnotatedModelNestedElementClass());
		annotatedModelMethodClass.getESuperTypes().add(
				getAnnotatedModelElementClass());
		annotatedModelPropertyClass.getESuperTypes().add(
				getAnnotatedModelElementClass());
		referenceAnnotatedModelClass.getESuperTypes().add(
				getAnnotatedModelElementClass());

		// Each initEClass binds an EClass to its Java interface and model name; AnnotationElement
		// maps to NamedModelElement and is concrete.
		initEClass(annotationElementClass, NamedModelElement.class,
				"AnnotationElement", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Lower and upper bounds of 1 make this "name" attribute required; the "value" attribute
		// below is optional, with bounds 0 and 1.
		initEAttribute(getModelAttribute(), ecorePackage.getEString(), "name",
				null, 1, 1, NamedModelElement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEAttribute(getNameAttribute(), ecorePackage.getEString(), "value",
				null, 0, 1, NamedModelElement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, !IS_ORDERED);

		initEClass(annotatedModelClass, ServiceContainer.class, "AnnotatedModel",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// An upper bound of -1 means unbounded, and IS_COMPOSITE makes these containment lists, so
		// an AnnotatedModel owns its classifiers, imports and referenced models. Of the three
		// references, only ownedImport and ownedReferedModel are ordered.
		initEReference(getAnnotationReference(),
				getAnnotatedModelNestedElementClass(), null, "ownedClassifier",
				null, 0, -1, ServiceContainer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEReference(getValueReference(), getImportElementClass(), null,
				"ownedImport", null, 0, -1, ServiceContainer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEAttribute(getValueAttribute(), ecorePackage.getEString(),
				"package", null, 0, 1, ServiceContainer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEReference(getOwnedReferedModelReference(),
				getReferenceAnnotatedModelClass(), null, "ownedReferedModel",
				null, 0, -1, ServiceContainer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AnnotatedModelNestedElement is abstract but not an interface; because the classifier
		// class extends it, its ownedClassifier reference lets one classifier contain others.
		initEClass(annotatedModelNestedElementClass,
				OperationContainer.class, "AnnotatedModelNestedElement",
				IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEReference(getNestedOwnedClassifierReference(),
				getAnnotatedModelClassifierClass(), null, "ownedClassifier",
				null, 0, -1, OperationContainer.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEClass(annotatedModelClassifierClass,
				AnnotatedModelClassifier.class, "AnnotatedModelClassifier",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEReference(getOwnedMethodReference(), getAnnotatedModelMethodClass(),
				null, "ownedMethod", null, 0, -1,
				AnnotatedModelClassifier.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		initEReference(getOwnedPropertyReference(),
				getAnnotatedModelPropertyClass(), null, "ownedProperty", null,
				0, -1, AnnotatedModelClassifier.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		// fullQualifierName on the classifier is required (bounds 1 and 1), while the import
		// element's attribute of the same name is optional.
		initEAttribute(getFullQualifierNameAttribute(),
				ecorePackage.getEString(), "fullQualifierName", null, 1, 1,
				AnnotatedModelClassifier.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				!IS_ORDERED);

		// AnnotatedModelElement is both abstract and an interface, so it only passes ownedElement,
		// which contains AnnotationElement objects, and name on to its subclasses.
		initEClass(annotatedModelElementClass, NamedElement.class,
				"AnnotatedModelElement", IS_ABSTRACT, IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEReference(getOwnedElementReference(), getModelClass(), null,
				"ownedElement", null, 0, -1, NamedElement.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				!IS_ORDERED);

		initEAttribute(getElementNameAttribute(), ecorePackage.getEString(),
				"name", null, 0, 1, NamedElement.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(annotatedModelMethodClass, OperationMapping.class,
				"AnnotatedModelMethod", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(annotatedModelPropertyClass, Stereotyped.class,
				"AnnotatedModelProperty", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(importElementClass, FullyQualifiedNamed.class, "ImportElement",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEAttribute(getImportFullQualifierNameAttribute(),
				ecorePackage.getEString(), "fullQualifierName", null, 0, 1,
				FullyQualifiedNamed.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(referenceAnnotatedModelClass, NamedElementMarker.class,
				"ReferenceAnnotatedModel", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Creates an EMF resource for the namespace URI holding this package, the last step before
		// getInstance freezes it.
		createResource("http://www.lorsator.com/JavaAnnotatedModel");
	}

}
