/*
 * EMF model object holding two optional strings, format and pattern. They can be reached through
 * typed getters and setters and also through the reflective eGet, eSet, eUnset and eIsSet, which
 * map feature IDs 2 and 3 onto them. Every change goes through a setter, so reflective writes and
 * unsets send the same notifications as direct calls. Any other feature ID goes to the superclass.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Column Attributes</b></em>': feature 2 is the format
 * and feature 3 the pattern.
 */
public class ColumnAttributesImpl extends AbstractElement implements ColumnAttributes {

	/**
	 * The value of the '<em>Format</em>' attribute (feature 2); null while unset.
	 */
	public String format;

	/**
	 * The value of the '<em>Pattern</em>' attribute (feature 3); null while unset.
	 */
	public String pattern;

	/**
	 * Ties instances to the COLUMN_ATTRIBUTES class of ModelPackage, whose feature numbering must
	 * match the IDs 2 and 3 used below.
	 */
	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.COLUMN_ATTRIBUTES;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String newValue) {
		String oldValue = format;
		format = newValue;
		// The SET notification, carrying the old and new value, is built only when an adapter is
		// listening.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, format));
		}
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String newValue) {
		String oldValue = pattern;
		pattern = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, pattern));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getFormat();
			case 3:
				return getPattern();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setFormat((String)newValue);
				return;
			case 3:
				setPattern((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				// Unsetting stores null through the setter, so listeners see a SET to null, and
				// eIsSet reports false afterwards.
				setFormat((String)null);
				return;
			case 3:
				setPattern((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// Null is the unset state, so explicitly setting null cannot be told apart from
				// eUnset.
				return format != null;
			case 3:
				return pattern != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy reports only the inherited form, without its attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Format: ");
		result.append(format);
		result.append(", Pattern: ");
		result.append(pattern);
		result.append(')');
		return result.toString();
	}
}
