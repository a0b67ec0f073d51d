package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model.
 * @see com.lorsator.uml.annotations.mapping.JavaAnnotatedModelPackage
 */
public interface JavaAnnotatedModelFactory extends EFactory {

	/**
	 * Same empty-string constant as in AnnotatedModelClassifier and JavaAnnotatedModelPackageImpl.
	 * INSTANCE below is created when this interface is first initialized, and the package
	 * constructor passes it to its superclass, so loading the package also loads this factory.
	 * There is no create method for the abstract AnnotatedModelElement or
	 * AnnotatedModelNestedElement.
	 */
	public static final String EMPTY = "";

	/**
	 * The singleton instance of the factory.
	 */
	static JavaAnnotatedModelFactory INSTANCE = JavaAnnotatedModelFactoryImpl.getInstance();

	/**
	 * Returns a new object of class '<em>Annotation Element</em>'.
	 * 
	 * @return a new object of class '<em>Annotation Element</em>'.
	 */
	NamedModelElement createAnnotationElement();
	/**
	 * Returns a new object of class '<em>Annotated Model</em>'.
	 * 
	 * @return a new object of class '<em>Annotated Model</em>'.
	 */
	ServiceContainer createAnnotatedModel();

	/**
	 * Returns a new object of class '<em>Annotated Model Classifier</em>'.
	 * 
	 * @return a new object of class '<em>Annotated Model Classifier</em>'.
	 */
	AnnotatedModelClassifier createAnnotatedModelClassifier();

	/**
	 * Returns a new object of class '<em>Annotated Model Method</em>'.
	 * 
	 * @return a new object of class '<em>Annotated Model Method</em>'.
	 */
	OperationMapping createAnnotatedModelMethod();

	/**
	 * Returns a new object of class '<em>Annotated Model Property</em>'.
	 * 
	 * @return a new object of class '<em>Annotated Model Property</em>'.
	 */
	Stereotyped createAnnotatedModelProperty();

	/**
	 * Returns a new object of class '<em>Import Element</em>'.
	 * 
	 * @return a new object of class '<em>Import Element</em>'.
	 */
	FullyQualifiedNamed createImportElement();

	/**
	 * Returns a new object of class '<em>Reference Annotated Model</em>'.
	 * 
	 * @return a new object of class '<em>Reference Annotated Model</em>'.
	 */
	NamedElementMarker createReferenceAnnotatedModel();

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return the package supported by this factory.
	 */
	JavaAnnotatedModelPackage getPackageInstance();

}
