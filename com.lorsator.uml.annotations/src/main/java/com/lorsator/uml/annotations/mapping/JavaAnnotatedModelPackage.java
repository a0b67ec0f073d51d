package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the JavaAnnotatedModel model. It holds the meta objects for each class
 * of the model; the classifier IDs 0 to 8 are those given in JavaAnnotatedModelPackageImpl.
 *
 * @see com.lorsator.uml.annotations.mapping.JavaAnnotatedModelFactory
 */
public interface JavaAnnotatedModelPackage extends EPackage {

	/**
	 * The singleton instance of the package.
	 */
	JavaAnnotatedModelPackage eINSTANCE = JavaAnnotatedModelPackageImpl.getInstance();

	/**
	 * Returns the meta object for class 'Annotation Element' (ID 0).
	 */
	EClass getModelClass();

	/**
	 * Returns the meta object for class 'Annotated Model' (ID 1).
	 */
	EClass getAnnotationClass();

	/**
	 * Returns the meta object for class 'Annotated Model Nested Element' (ID 2).
	 */
	EClass getAnnotatedModelNestedElementClass();

	/**
	 * Returns the meta object for class 'Annotated Model Classifier' (ID 3).
	 */
	EClass getAnnotatedModelClassifierClass();

	/**
	 * Returns the meta object for class 'Annotated Model Element' (ID 4).
	 */
	EClass getAnnotatedModelElementClass();

	/**
	 * Returns the meta object for class 'Annotated Model Method' (ID 5).
	 */
	EClass getAnnotatedModelMethodClass();

	/**
	 * Returns the meta object for class 'Annotated Model Property' (ID 6).
	 */
	EClass getAnnotatedModelPropertyClass();

	/**
	 * Returns the meta object for class 'Import Element' (ID 7).
	 */
	EClass getImportElementClass();

	/**
	 * Returns the meta object for class 'Reference Annotated Model' (ID 8).
	 */
	EClass getReferenceAnnotatedModelClass();

	/**
	 * The meta objects of the model classes, named after the classes that implement them.
	 */
	interface Literals {

		/**
		 * 'Annotation Element', implemented by {@link TaggedValue}.
		 */
		EClass TAGGED_VALUE = eINSTANCE.getModelClass();

		/**
		 * 'Annotated Model', implemented by {@link UmlPackage}.
		 */
		EClass UML_PACKAGE = eINSTANCE.getAnnotationClass();

		/**
		 * 'Annotated Model Nested Element', implemented by {@link ChildContainerImpl}.
		 */
		EClass CHILD_CONTAINER = eINSTANCE.getAnnotatedModelNestedElementClass();

		/**
		 * 'Annotated Model Classifier', implemented by {@link ClassModelImpl}.
		 */
		EClass CLASS_MODEL = eINSTANCE.getAnnotatedModelClassifierClass();

		/**
		 * 'Annotated Model Element', implemented by {@link NamedElementImpl}.
		 */
		EClass NAMED_ELEMENT = eINSTANCE.getAnnotatedModelElementClass();

		/**
		 * 'Annotated Model Method', implemented by {@link NamedContainerImpl}.
		 */
		EClass NAMED_CONTAINER_IMPL = eINSTANCE.getAnnotatedModelMethodClass();

		/**
		 * 'Annotated Model Property', implemented by {@link NamedContainer}.
		 */
		EClass NAMED_CONTAINER = eINSTANCE.getAnnotatedModelPropertyClass();

		/**
		 * 'Import Element', implemented by {@link FullyQualifiedNameTag}.
		 */
		EClass FULLY_QUALIFIED_NAME_TAG = eINSTANCE.getImportElementClass();

		/**
		 * 'Reference Annotated Model', implemented by {@link NamedItemImpl}.
		 */
		EClass NAMED_ITEM = eINSTANCE.getReferenceAnnotatedModelClass();
	}
}
