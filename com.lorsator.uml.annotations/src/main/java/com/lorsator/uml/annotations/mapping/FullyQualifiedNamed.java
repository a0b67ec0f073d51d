package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of a model object with a fully qualified name.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.lorsator.uml.annotations.mapping.FullyQualifiedNamed#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public interface FullyQualifiedNamed extends EObject {
	/**
	 * Implementations hold the fully qualified name as the Name attribute. FullyQualifiedNameTag
	 * stores it in fullQualifierName.
	 */
	String EMPTY = "";

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.FullyQualifiedNamed#getName <em>Name</em>}' attribute.
	 * @param fullQualifierTagValue the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String fullQualifierTagValue);

} // FullyQualifiedNamed
