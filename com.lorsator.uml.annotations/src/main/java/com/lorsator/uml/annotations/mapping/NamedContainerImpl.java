/*
 * EMF object holding a contained list of named model elements and a name, exposing both through
 * EMF's reflective feature-ID API. Feature ID 0 is the children list and ID 1 the name; eGet,
 * eSet, eUnset, eIsSet and eInverseRemove switch on these IDs and pass any other ID to the
 * superclass.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NamedContainerImpl extends EObjectImpl implements OperationMapping  {
	public static final String empty = "";
	/**
	 * Created lazily by getChildren and null until first access, which eIsSet relies on to report
	 * an untouched list as unset.
	 */
	public EList elements = null;
	public static final String nullDefault = null;
	public String name = nullDefault;

	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.NAMED_CONTAINER_IMPL;
	}

	public EList getChildren() {
		if (elements == null) {
			// Containment list typed to NamedModelElement with this object as owner and feature ID
			// 0, so added elements get this object as their container.
			elements = new EObjectContainmentEList(NamedModelElement.class, this, 0);
		}
		return elements;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		this.name = newName;
		// A SET notification for feature 1 with old and new name is sent only when
		// eNotificationRequired reports listeners.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, 1, 1, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {

		switch (featureID) {
			case 0 :
				// Removes the child from the list with basicRemove, which does not send inverse
				// updates back to the child.
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {

		switch (featureID) {
			case 0 :
				return getChildren();
			case 1 :
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {

		switch (featureID) {
			case 0 :
				// Clearing first makes eSet overwrite rather than append; the new value must be a
				// Collection or a ClassCastException results.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {

		switch (featureID) {
			case 0 :
				getChildren().clear();
				return;
			case 1 :
				setName(nullDefault);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {

		switch (featureID) {
			case 0 :
				return elements != null && !elements.isEmpty();
			case 1 :
				// With a null default the name counts as set whenever it is non-null, so unsetting
				// it restores the unset state.
				return nullDefault == null ? name != null : !nullDefault.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form; others append the name, e.g. a name of orders
		// gives a suffix of (name: orders).
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
