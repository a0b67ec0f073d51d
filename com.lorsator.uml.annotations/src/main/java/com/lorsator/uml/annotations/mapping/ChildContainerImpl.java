/*
 * EMF model object holding one containment feature, ID 0, a list of AnnotatedModelClassifier
 * children that is created on first access. The reflective eGet, eSet, eUnset and eIsSet route
 * feature 0 to getOperations and pass every other ID to EObjectImpl. eInverseRemove takes a child
 * out of the list when it is detached from the other end.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class ChildContainerImpl extends EObjectImpl implements OperationContainer {
	public static final String EMPTY = "";

	public EList children = null;

	@Override
	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.CHILD_CONTAINER;
	}

	public EList getOperations() {
		if (children == null) {
			// Passing this object and feature ID 0 makes the list record this object as the
			// container of each child it holds.
			children = new EObjectContainmentEList(AnnotatedModelClassifier.class, this, 0);
		}
		return children;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList) getOperations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getOperations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// eSet replaces the list rather than merging into it; a value that is not a Collection
			// fails the cast only after the clear has run.
			getOperations().clear();
			getOperations().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getOperations().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Reads the field, not getOperations, so this check never creates the list; a list
			// that exists but is empty counts as unset.
			return (children != null) && !children.isEmpty();
		}
		return super.eIsSet(featureID);
	}
} // ChildContainerImpl
