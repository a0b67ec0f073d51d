package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Service Container</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getOperations <em>Operations</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getAssociations <em>Associations</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getName <em>Name</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getDependencies <em>Dependencies</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getGeneralizations <em>Generalizations</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getComments <em>Comments</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getProfiles <em>Profiles</em>}</li>
 * </ul>
 * </p>
 */
public interface ServiceContainer extends EObject {

	/**
	 * Interface constant, so it is implicitly public static final in every implementer.
	 */
	String EMPTY_VALUE = "";

	/**
	 * Returns the '<em><b>Operations</b></em>' list.
	 *
	 * @return the operations list.
	 */
    EList getOperations();

	/**
	 * Returns the '<em><b>Associations</b></em>' list.
	 *
	 * @return the associations list.
	 */
    EList getAssociations();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 *
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
    String getName();

	/**
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.ServiceContainer#getName <em>Name</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
    void setName(String value);

	/**
	 * Returns the '<em><b>Dependencies</b></em>' list.
	 *
	 * @return the dependencies list.
	 */
    EList getDependencies();

	/**
	 * Returns the '<em><b>Generalizations</b></em>' list.
	 *
	 * @return the generalizations list.
	 */
    EList getGeneralizations();

	/**
	 * Returns the '<em><b>Comments</b></em>' list.
	 *
	 * @return the comments list.
	 */
    EList getComments();

	/**
	 * Returns the '<em><b>Profiles</b></em>' list.
	 *
	 * @return the profiles list.
	 */
    EList getProfiles();

}
