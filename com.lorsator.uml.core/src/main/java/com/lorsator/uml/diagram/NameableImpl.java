/*
 * Adds a name attribute at feature 2 to AbstractElement. setName stores the value and notifies
 * listening adapters. The reflective methods send id 2 to the name accessors and every other id to
 * the superclass. A null name means unset.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Nameable</b></em>': feature 2 is the name.
 */
public class NameableImpl extends AbstractElement implements Nameable {

	/**
	 * The value of the '<em>Name</em>' attribute (feature 2); null while unset.
	 */
	public String name;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMEABLE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		// Sent only when an adapter listens, and sent even when the name does not change.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, name));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setName((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// A plain null test, so setName(null) and eUnset(2) leave the same state.
				return name != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
