/*
 * EMF object that adds one containment list, feature 7, to the features of its superclass.
 * getElements creates the list on first use. eGet, eSet, eUnset, eIsSet and eInverseRemove serve
 * id 7 through that list and pass any other id to the superclass.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Model object holding a containment list of elements (feature 7).
 */
public class ElementContainer2 extends ElementBase implements ElementListHolder {
	/**
	 * The contained elements, created lazily by {@link #getElements()}.
	 */
	public EList<WireEndpoints> items;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_LIST_HOLDER;
	}

	public EList<WireEndpoints> getElements() {
		if (items == null) {
			// Containment list owned by this object under feature id 7, so adding an element makes
			// this object its container and removing it clears that link.
			items = (EList) new EObjectContainmentEList(WireEndpoints.class, this,
					7);
		}
		return items;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
		case 7:
			// basicRemove drops the element without making another inverse call, because this
			// removal was started from the element's side.
			return ((InternalEList) getElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			getElements().clear();
			getElements().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			getElements().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			// Reads the field instead of calling getElements, so the check never creates the list;
			// an empty list counts as unset.
			return items != null && !items.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
