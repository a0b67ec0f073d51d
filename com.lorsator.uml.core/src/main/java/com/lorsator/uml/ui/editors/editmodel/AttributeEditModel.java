package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.uml2.Multiplicity;

/**
 * Interface for attribute edit model
 */

public interface AttributeEditModel extends MemberEditModel {

	void setMultiplicity(Multiplicity m);

	Multiplicity getMultiplicity();

	boolean isDerived();

	String getDefaultValue();

	ClassifierEditModel getOwningClassifier();

	int getStereotypeCount();

	void setDefaultStereotypeIndex(int index);

	/**
	 * The value the stereotype being added takes, set before addStereotype.
	 */
	void setForeignValue(Object foreignValue);
}
