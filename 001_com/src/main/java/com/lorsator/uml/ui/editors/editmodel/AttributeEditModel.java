package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.uml2.Multiplicity;

/**
 * Interface for attribute edit model
 */

public interface AttributeEditModel extends MemberEditModel {

	void setMultiplicity(Multiplicity m);

	Multiplicity getMultiplicity();

	boolean isDerived();

	/**
	 * The default value and the initial value are separate accessors, and only the initial value
	 * has a setter here.
	 */
	String getDefaultValue();

	ClassifierEditModel getClassifier();

	int getStereotypeCount();

	void setDefaultStereotypeIndex(int index);

	Object getInitialValue();

	void setInitialValue(Object value);
}
