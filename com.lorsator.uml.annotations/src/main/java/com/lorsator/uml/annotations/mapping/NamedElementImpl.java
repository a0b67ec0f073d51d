/*
 * EMF model object with two features: ID 0 is a containment list of NamedModelElement children
 * created on first access, and ID 1 is a name string that defaults to null. The reflective eGet,
 * eSet, eUnset and eIsSet switch on these IDs and pass any other ID to EObjectImpl. These IDs must
 * match the 0 passed to the list constructor and the 1 used in the setName notification.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class NamedElementImpl extends EObjectImpl implements NamedElement {
	public static final String EMPTY = "";

	public EList children = null;

	public static final String NAME_DEFAULT = null;

	public String name = NAME_DEFAULT;

	@Override
	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.NAMED_ELEMENT;
	}

	public EList getChildren() {
		if (children == null) {
			// Feature ID 0 here ties the list to the children case of the reflective switches, and
			// each child added records this object as its container.
			children = new EObjectContainmentEList(NamedModelElement.class, this, 0);
		}
		return children;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Listeners receive the old and new name under feature ID 1. The notification is sent
			// even when the new name equals the old one.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
		}
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			org.eclipse.emf.common.notify.NotificationChain msgs) {
		switch (featureID) {
		case 0:
			// Called when a child leaves from the other end, so it is dropped from the list
			// without a second inverse update.
			return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getChildren();
		case 1:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// Clear followed by addAll replaces the children. Adding a child to this containment
			// list moves it out of any previous container.
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getChildren().clear();
			return;
		case 1:
			// Unsetting goes through setName, so listeners see the change back to null.
			setName(NAME_DEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return (children != null) && !children.isEmpty();
		case 1:
			// Because NAME_DEFAULT is null, this comes down to name != null, so an empty string
			// still counts as set.
			return NAME_DEFAULT == null ? name != null : !NAME_DEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies keep the base text. Other objects get the name appended, for example " (name:
		// Order)", or " (name: null)" when no name is set.
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
