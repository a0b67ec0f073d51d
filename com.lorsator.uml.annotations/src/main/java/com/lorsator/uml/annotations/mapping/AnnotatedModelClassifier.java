package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object 'Annotated Model Classifier'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.lorsator.uml.annotations.mapping.AnnotatedModelClassifier#getOwnedMethods
 * <em>Owned Methods</em>}</li>
 * <li>{@link com.lorsator.uml.annotations.mapping.AnnotatedModelClassifier#getOwnedProperties
 * <em>Owned Properties</em>}</li>
 * <li>{@link
 * com.lorsator.uml.annotations.mapping.AnnotatedModelClassifier#getFullQualifierName
 * <em>Full Qualifier Name</em>}</li>
 * </ul>
 * </p>
 */
public interface AnnotatedModelClassifier extends NamedElement,
		OperationContainer {

	/**
	 * Empty string constant, also declared in JavaAnnotatedModelPackageImpl and
	 * JavaAnnotatedModelFactory. In the package metadata the owned method and property lists are
	 * unbounded containments and fullQualifierName has multiplicity exactly one, so an instance is
	 * incomplete until it is set.
	 */
	public static final String EMPTY = "";

	/**
	 * Returns the value of the '<em><b>Owned Methods</b></em>' containment
	 * list.
	 * 
	 * @return the value of the '<em>Owned Methods</em>' list.
	 */
	EList getOwnedMethods();

	/**
	 * Returns the value of the '<em><b>Owned Properties</b></em>' containment
	 * list.
	 * 
	 * @return the value of the '<em>Owned Properties</em>' list.
	 */
	EList getOwnedProperties();

	/**
	 * Returns the value of the required '<em><b>Full Qualifier Name</b></em>'
	 * attribute.
	 * 
	 * @return the value of the '<em>Full Qualifier Name</em>' attribute.
	 * @see #setFullQualifierName(String)
	 */
	String getFullQualifierName();

	/**
	 * Sets the value of the '
	 * {@link com.lorsator.uml.annotations.mapping.AnnotatedModelClassifier#getFullQualifierName
	 * <em>Full Qualifier Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Full Qualifier Name</em>'
	 *            attribute.
	 * @see #getFullQualifierName()
	 */
	void setFullQualifierName(String value);

}
