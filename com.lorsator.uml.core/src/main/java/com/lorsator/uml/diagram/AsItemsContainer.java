/*
 * Holds a lazily created containment list of AsItem children under feature ID 2, and routes EMF's
 * reflective get, set, unset, isSet and inverse-remove calls for that ID to the list; every other
 * ID goes to AbstractElement.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class AsItemsContainer extends AbstractElement implements AsItemsOwner {

	/**
	 * Stays null until getItems is first called; eIsSet reads it directly, so checking whether the
	 * feature is set never creates the list.
	 */
	public EList<AsItem> items;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ITEMS;
	}

	public EList<AsItem> getItems() {
		if (items == null) {
			// Containment list owned by this object for feature 2, so each added item gets this
			// object as its container.
			items = new EObjectContainmentEList<AsItem>(AsItem.class, this, 2);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getItems()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getItems();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// Replaces the whole contents by clearing first and then adding every element of
				// newValue, which must be a collection of AsItem.
				getItems().clear();
				getItems().addAll((Collection<? extends AsItem>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				getItems().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
