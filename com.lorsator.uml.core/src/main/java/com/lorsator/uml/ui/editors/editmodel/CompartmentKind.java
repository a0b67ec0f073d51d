/*
 * Defines the kinds of classifier compartment as EMF enumerator instances, each pairing an integer
 * code with a lowercase name: enumeration 0, attribute 1, method 2, classifier 3.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Kinds of classifier compartments
 */

public class CompartmentKind extends AbstractEnumerator {

	/**
	 * Public, so code outside this class may create kinds beyond the four below; the getValue and
	 * getName inherited from AbstractEnumerator return the value and name passed here.
	 */
	public CompartmentKind(int value, String name) {
		super(value, name);
	}

	/**
	 * Enumeration compartment value
	 */
	public static final int ENUMERATION_CODE = 0;
	public static CompartmentKind ENUMERATION = new CompartmentKind(ENUMERATION_CODE, "enumeration");

    /**
     * Attribute compartment value
     */
	public static final int ATTRIBUTE_CODE = 1;
	public static CompartmentKind ATTRIBUTE = new CompartmentKind(ATTRIBUTE_CODE, "attribute");

    /**
     * Method compartment value
     */
	public static final int METHOD_CODE = 2;
	public static CompartmentKind METHOD = new CompartmentKind(METHOD_CODE, "method");

    /**
     * Classifier compartment value
     */
	public static final int CLASSIFIER_CODE = 3;
	public static CompartmentKind CLASSIFIER = new CompartmentKind(CLASSIFIER_CODE, "classifier");

}
