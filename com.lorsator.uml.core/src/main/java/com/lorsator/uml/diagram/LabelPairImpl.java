/*
 * EMF model object that adds two string attributes, feature 7 and feature 8, to the features that
 * ElementBase handles. The generic eGet, eSet, eUnset and eIsSet handle ids 7 and 8 here and pass
 * every other id to the superclass. setName3 is the setter for feature 7 that eSet and eUnset
 * call. Each setter sends a SET notification with the old and new value when listeners need one.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Label Pair</b></em>': an activity (features 0 to 6)
 * with a second name (7) and a label (8).
 */
public class LabelPairImpl extends ElementBase implements OwnedPort {

	/**
	 * The value of the '<em>Name7</em>' attribute (feature 7); null while unset.
	 */
	public String name7;

	/**
	 * The value of the '<em>Label</em>' attribute (feature 8); null while unset.
	 */
	public String label;

	@Override
	public EClass eStaticClass() {
		// EMF reflection reports this literal as the object's class.
		return ModelPackage.Literals.LABEL_PAIR;
	}

	public String getName7() {
		return name7;
	}

	public void setName3(String newValue) {
		// The old value is read before the field changes, so the notification can carry both
		// values.
		String oldValue = name7;
		name7 = newValue;
		// eNotificationRequired avoids building a notification when no adapter listens.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, name7));
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newValue) {
		String oldValue = label;
		label = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldValue, label));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getName7();
			case 8:
				return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setName3((String)newValue);
				return;
			case 8:
				setLabel((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Unsetting stores null, the same as the starting value, so eIsSet then reports
				// the feature as unset.
				setName3((String)null);
				return;
			case 8:
				setLabel((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Example: after setLabel("x"), eIsSet(8) is true; after eUnset(8) it is false again.
		switch (featureID) {
			case 7:
				return name7 != null;
			case 8:
				return label != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, since its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name7: ");
		result.append(name7);
		result.append(", Label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}
}
