/*
 * Holds a lazily created containment list of TextHolder children, reached through getControls,
 * under feature ID 2, and routes EMF's reflective get, set, unset, isSet and inverse-remove calls
 * for that ID to it; other IDs go to AbstractElement.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProfileItemsContainer extends AbstractElement implements ElementListHolder2 {

	/**
	 * Null until getControls first runs; eIsSet checks it directly, so asking whether the feature
	 * is set never creates the list.
	 */
	public EList<TextHolder> items;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.CONTROLS;
	}

	public EList<TextHolder> getControls ()
	{
		if (items == null) {
			// Owned containment list, so each added TextHolder gets this object as its container.
			items = new EObjectContainmentEList<TextHolder>(TextHolder.class, this, 2);
		}
		return items;

	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getControls()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getControls();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// Clears before adding so newValue, a collection of TextHolder, fully replaces the
				// old contents.
				getControls().clear();
				getControls().addAll((Collection<? extends TextHolder>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				getControls().clear();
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
