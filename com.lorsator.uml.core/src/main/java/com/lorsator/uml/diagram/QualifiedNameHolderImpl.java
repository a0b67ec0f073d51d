/*
 * Holds four EMF attributes, three qualified names and one text. Each has a typed getter and
 * setter, and the reflective eGet, eSet, eUnset and eIsSet methods map feature IDs 2 to 5 onto
 * them, sending any other ID to AbstractElement. The IDs are fixed positions in the
 * QUALIFIED_NAME_HOLDER metaclass, so adding or reordering features means changing every switch
 * and setter together.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Qualified Name Holder</b></em>': features 2 to 5 are
 * the element name, attribute name, text and default name.
 */
public class QualifiedNameHolderImpl extends AbstractElement implements QualifiedNameHolder {

	/**
	 * The value of the '<em>Element Name</em>' attribute (feature 2); null while unset.
	 */
	public QName elementName;

	/**
	 * The value of the '<em>Attribute Name</em>' attribute (feature 3); null while unset.
	 */
	public QName attributeName;

	/**
	 * The value of the '<em>Text</em>' attribute (feature 4); null while unset.
	 */
	public String text;

	/**
	 * The value of the '<em>Default Name</em>' attribute (feature 5); null while unset.
	 */
	public QName defaultName;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.QUALIFIED_NAME_HOLDER;
	}

	public QName getElementName() {
		return elementName;
	}

	public void setElementName(QName newValue) {
		QName oldValue = elementName;
		elementName = newValue;
		// The notification's feature ID must match the eGet case for this attribute, 2 here, or
		// listeners would be told a different attribute changed.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, elementName));
		}
	}

	public QName getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(QName newValue) {
		QName oldValue = attributeName;
		attributeName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, attributeName));
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String newValue) {
		String oldValue = text;
		text = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, text));
		}
	}

	public QName getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(QName newValue) {
		QName oldValue = defaultName;
		defaultName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, defaultName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType play no part for these four attributes and are passed on unchanged
		// for the rest.
		switch (featureID) {
			case 2:
				return getElementName();
			case 3:
				return getAttributeName();
			case 4:
				return getText();
			case 5:
				return getDefaultName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// The casts make eSet fail with ClassCastException for a value of the wrong type;
				// null passes and clears the attribute.
				setElementName((QName)newValue);
				return;
			case 3:
				setAttributeName((QName)newValue);
				return;
			case 4:
				setText((String)newValue);
				return;
			case 5:
				setDefaultName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// The default for every attribute is null, so unset just sets null through the setter,
		// notifying listeners like any other change.
		switch (featureID) {
			case 2:
				setElementName((QName)null);
				return;
			case 3:
				setAttributeName((QName)null);
				return;
			case 4:
				setText((String)null);
				return;
			case 5:
				setDefaultName((QName)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set means non-null, so an attribute explicitly set to null reads as unset, the same as
		// one never set.
		switch (featureID) {
			case 2:
				return elementName != null;
			case 3:
				return attributeName != null;
			case 4:
				return text != null;
			case 5:
				return defaultName != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; otherwise the four values follow it, with null
		// printed as "null".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ElementName: ");
		result.append(elementName);
		result.append(", AttributeName: ");
		result.append(attributeName);
		result.append(", Text: ");
		result.append(text);
		result.append(", DefaultName: ");
		result.append(defaultName);
		result.append(')');
		return result.toString();
	}
}
