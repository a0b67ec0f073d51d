package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A model object that owns a list of operations.
 */
public interface OperationContainer extends EObject {

	/**
	 * Interface constant, so it is implicitly public static final in every implementer.
	 */
	String EMPTY_VALUE = "";

	/**
	 * Returns the '<em><b>Operations</b></em>' containment list.
	 *
	 * @return the operations containment list.
	 */
    EList getOperations();

}
