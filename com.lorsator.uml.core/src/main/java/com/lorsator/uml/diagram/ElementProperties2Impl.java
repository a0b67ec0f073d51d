/*
 * Binds the EMF class ELEMENT_PROPERTIES2 to the behaviour inherited from UmlElement.
 * setConstraint only forwards to the inherited setContentHolder, so the two names write the same
 * slot.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Element Properties2</b></em>': the message branch of
 * a pick or of the event handlers. It is an activity container (features 0 to 16 of UmlElement) and
 * has no features of its own.
 */
public class ElementProperties2Impl extends UmlElement implements OnMessage {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_PROPERTIES2;
	}

	/**
	 * Sets the activity the branch runs: the sequence slot of the container (feature 13).
	 */
	public void setConstraint(ContentHolder value) {
		setContentHolder(value);
	}
}
