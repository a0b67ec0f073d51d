/*
 * Stores the two extra EMF attributes of a catch, the qualified name and the display name. It
 * exposes them both through typed accessors and through the reflective eGet, eSet, eUnset and
 * eIsSet switches keyed by feature ID. Any other ID is passed to UmlElement, so the numbering must
 * stay in step with the QNAME_AWARE metaclass.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>QName Aware</b></em>': an activity container
 * (features 0 to 16 of UmlElement) with a qualified name (17) and a display name (18).
 */
public class QNameAwareImpl extends UmlElement implements QNameAware {

	/**
	 * The value of the '<em>QName</em>' attribute (feature 17); null while unset.
	 */
	public QName qName;

	/**
	 * The value of the '<em>Display Name</em>' attribute (feature 18); null while unset.
	 */
	public String displayName;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.QNAME_AWARE;
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName newValue) {
		QName oldValue = qName;
		qName = newValue;
		// Listeners receive a SET notification carrying the old and new values only when some
		// adapter wants notifications; otherwise the assignment is silent.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldValue, qName));
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newValue) {
		String oldValue = displayName;
		displayName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldValue, displayName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 17:
				return getQName();
			case 18:
				return getDisplayName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 17:
				setQName((QName)newValue);
				return;
			case 18:
				setDisplayName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 17:
				// Unsetting goes through the setter, so listeners see a SET to null, and eIsSet
				// then reports false because unset means null.
				setQName((QName)null);
				return;
			case 18:
				setDisplayName((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 17:
				return qName != null;
			case 18:
				return displayName != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without reading the attribute fields.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (QName: ");
		result.append(qName);
		result.append(", DisplayName: ");
		result.append(displayName);
		result.append(')');
		return result.toString();
	}
}
