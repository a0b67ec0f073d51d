/*
 * Model object for the alarm branch of a pick or of the event handlers. It reports
 * DESCRIBED_ELEMENT as its static class and stores its activity through the inherited
 * content-holder slot.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Described Element</b></em>': the alarm branch of a
 * pick or of the event handlers. It is an activity container (features 0 to 16 of UmlElement) and
 * has no features of its own.
 */
public class DescribedElementImpl extends UmlElement implements OnAlarm {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.DESCRIBED_ELEMENT;
	}

	/**
	 * Sets the activity the branch runs: the sequence slot of the container (feature 13).
	 */
	public void setConstraint(ContentHolder value) {
		// Behaves exactly as setContentHolder with the same value.
		setContentHolder(value);
	}
}
