/*
 * Adds two EMF attributes to the ElementBase activity: a QName at feature 7 and a String at
 * feature 8. Each setter stores the new value, then tells any listening adapters the old and new
 * values. The reflective eGet, eSet, eUnset and eIsSet send ids 7 and 8 to these accessors and
 * pass every other id to ElementBase. Null stands for unset, so unsetting a feature and setting it
 * to null are the same operation.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Multiplicity2</b></em>': an activity (features 0 to
 * 6) with a qualified name (7) and a value (8).
 */
public class Multiplicity2Impl extends ElementBase implements Multiplicity2 {

	/**
	 * The value of the '<em>QName</em>' attribute (feature 7); null while unset.
	 */
	public QName qName;

	/**
	 * The value of the '<em>Value</em>' attribute (feature 8); null while unset.
	 */
	public String value;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.MULTIPLICITY2;
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName newValue) {
		QName oldValue = qName;
		qName = newValue;
		// The notification is built only when an adapter listens. It goes out even when the new
		// value equals the old one.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, qName));
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldValue, value));
		}
	}

	/**
	 * These ids must match the MULTIPLICITY2 numbering in ModelPackage; a shifted id would read or
	 * write the wrong field.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getQName();
			case 8:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setQName((QName)newValue);
				return;
			case 8:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setQName((QName)null);
				return;
			case 8:
				setValue((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A plain null test, because no default value other than null exists for either attribute.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return qName != null;
			case 8:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since its attributes are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (QName: ");
		result.append(qName);
		result.append(", Value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}
}
