/*
 * Adds four attributes to AbstractElement at features 2 to 5: name, title, a javax.xml QName, and
 * a namespace string. Each setter stores the value and notifies listening adapters with the old
 * and new values. The reflective methods send ids 2 to 5 to the accessors and other ids to the
 * superclass. Null means unset for all four. Nothing here keeps the QName's namespace and the
 * namespace attribute equal; each changes only through its own setter.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Named Reference</b></em>': features 2 to 5 are the
 * name, title, qualified name and namespace.
 */
public class NamedReferenceImpl extends AbstractElement implements ValidatedTypeAE {

	/**
	 * The value of the '<em>Name</em>' attribute (feature 2); null while unset.
	 */
	public String name;

	/**
	 * The value of the '<em>Title</em>' attribute (feature 3); null while unset.
	 */
	public String title;

	/**
	 * The value of the '<em>QName</em>' attribute (feature 4); null while unset.
	 */
	public QName qName;

	/**
	 * The value of the '<em>Namespace</em>' attribute (feature 5); null while unset.
	 */
	public String namespace;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMED_REFERENCE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		// Sent only when an adapter listens, and sent even when the value does not change.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, name));
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String newValue) {
		String oldValue = title;
		title = newValue;
		// Same notification rule as setName, using feature 3.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, title));
		}
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName newValue) {
		QName oldValue = qName;
		qName = newValue;
		// The QName is stored as given and is not checked against the namespace attribute.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, qName));
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newValue) {
		String oldValue = namespace;
		namespace = newValue;
		// Same notification rule, using feature 5.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, namespace));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// These ids must match the NAMED_REFERENCE numbering in ModelPackage; a shifted id would
		// reach the wrong field.
		switch (featureID) {
			case 2:
				return getName();
			case 3:
				return getTitle();
			case 4:
				return getQName();
			case 5:
				return getNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the feature's type, so a wrongly typed value throws
		// ClassCastException before any field changes.
		switch (featureID) {
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setTitle((String)newValue);
				return;
			case 4:
				setQName((QName)newValue);
				return;
			case 5:
				setNamespace((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting calls the setter with null, so listeners receive a SET notification whose new
		// value is null.
		switch (featureID) {
			case 2:
				setName((String)null);
				return;
			case 3:
				setTitle((String)null);
				return;
			case 4:
				setQName((QName)null);
				return;
			case 5:
				setNamespace((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Plain null tests, so eSet(id, null) and eUnset(id) leave the same state.
		switch (featureID) {
			case 2:
				return name != null;
			case 3:
				return title != null;
			case 4:
				return qName != null;
			case 5:
				return namespace != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the four attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", Title: ");
		result.append(title);
		result.append(", QName: ");
		result.append(qName);
		result.append(", Namespace: ");
		result.append(namespace);
		result.append(')');
		return result.toString();
	}
}
