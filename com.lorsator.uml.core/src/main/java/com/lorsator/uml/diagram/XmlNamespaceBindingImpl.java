/*
 * EMF model object holding a namespace URI (feature 2) and a list of qualified names (feature 3).
 * The typed setters store the value and send a SET notification. The reflective eGet, eSet, eUnset
 * and eIsSet route ids 2 and 3 to those accessors and every other id to the superclass.
 */
package com.lorsator.uml.diagram;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Xml Namespace Binding</b></em>': feature 2 is the
 * namespace URI and feature 3 the list of qualified names bound to it.
 */
public class XmlNamespaceBindingImpl extends AbstractElement implements XmlNamespaceBinding {

	/**
	 * The value of the '<em>Namespace Uri</em>' attribute (feature 2); null while unset.
	 */
	public String namespaceUri;

	/**
	 * The value of the '<em>Qualified Names</em>' attribute (feature 3); null while unset.
	 */
	public List<QName> qualifiedNames;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.XML_NAMESPACE_BINDING;
	}

	public String getNamespaceUri() {
		return namespaceUri;
	}

	public void setNamespaceUri(String newValue) {
		// The old value is taken before the assignment so the notification carries both values. A
		// notification is sent even when the new value equals the old one.
		String oldValue = namespaceUri;
		namespaceUri = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, namespaceUri));
		}
	}

	public List<QName> getQualifiedNames() {
		return qualifiedNames;
	}

	public void setQualifiedNames(List<QName> newValue) {
		List<QName> oldValue = qualifiedNames;
		// The caller's list is stored as given, so later changes the caller makes to it show
		// through getQualifiedNames without any notification.
		qualifiedNames = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, qualifiedNames));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getNamespaceUri();
			case 3:
				return getQualifiedNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setNamespaceUri((String)newValue);
				return;
			case 3:
				setQualifiedNames((List<QName>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				// Unsetting goes through the setter, so listeners receive a SET to null. eIsSet
				// then reports false, because it tests only for null.
				setNamespaceUri((String)null);
				return;
			case 3:
				setQualifiedNames((List<QName>)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return namespaceUri != null;
			case 3:
				return qualifiedNames != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text and never reads its attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (NamespaceUri: ");
		result.append(namespaceUri);
		result.append(", QualifiedNames: ");
		result.append(qualifiedNames);
		result.append(')');
		return result.toString();
	}
}
