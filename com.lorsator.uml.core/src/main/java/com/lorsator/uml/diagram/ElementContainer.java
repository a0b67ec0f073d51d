/*
 * EMF object with one extra containment feature, ID 2, holding NamedRoute children. Each
 * reflective accessor handles ID 2 against that list and passes any other ID to the superclass.
 * Because the list is a containment list, a child added here is owned by this container, and
 * eInverseRemove takes the child out when it moves elsewhere.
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
 * An element that holds other elements in a containment list.
 * 
 */
public class ElementContainer extends AbstractElement implements
		OwnedElementsProvider {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_CONTAINER;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, 
			NotificationChain msgs) {
		// Called by EMF when a contained child gets another container; basicRemove drops it
		// without sending the inverse notification back.
		switch (featureID) {
			case 2 :
				return ((InternalEList)getOwnedElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2 :
				return getOwnedElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2 :
				getOwnedElements().clear();
				// The whole list is replaced: it is cleared, then filled from the given collection
				// in that collection's order.
				getOwnedElements().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2 :
				getOwnedElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2 :
				// Reads the field instead of calling getOwnedElements, so the check does not
				// create the list.
				return containedElements != null && !containedElements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public EList<NamedRoute> containedElements;

	public EList<NamedRoute> getOwnedElements() {
		// Created on first access; the 2 given here ties the list to the feature ID handled in the
		// switches above.
		if (containedElements == null) {
			containedElements = new EObjectContainmentEList(NamedRoute.class, this,
					2	);
		}
		return containedElements;
	}

}
