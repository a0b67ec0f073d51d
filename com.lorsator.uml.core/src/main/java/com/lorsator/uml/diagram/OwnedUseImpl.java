/*
 * EMF model object that adds three features, with IDs 7 to 9, on top of ElementBase: two
 * containment lists and a BpelYesNo value. Every reflective method (eGet, eSet, eUnset, eIsSet and
 * eInverseRemove) switches on these IDs and hands any other ID to ElementBase, so the numbers must
 * stay in line with ModelPackage's OWNED_USE class. The lists are built lazily by their getters,
 * and only setYesNo sends a notification of its own; changes to the lists are reported by the
 * containment lists themselves.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Owned Use</b></em>': an activity (features 0 to 6)
 * with its element properties (7), described elements (8) and yes/no setting (9).
 */
public class OwnedUseImpl extends ElementBase implements If {

	/**
	 * The cached value of the '<em>Element Properties</em>' containment list (feature 7); created by
	 * getElementProperties() on first use.
	 */
	public EList<ElementProperties2> elementProperties;

	/**
	 * The cached value of the '<em>Described Elements</em>' containment list (feature 8); created by
	 * getDescribedElements() on first use.
	 */
	public EList<DescribedElement> describedElements;

	/**
	 * The value of the '<em>Yes No</em>' attribute (feature 9); null while unset.
	 */
	public BpelYesNo yesNo;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.OWNED_USE;
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<ElementProperties2> getElementProperties() {
		if (elementProperties == null) {
			// Passing feature ID 7 lets the list set this object as the container of what it holds
			// and report its changes as that feature.
			elementProperties = new EObjectContainmentEList<ElementProperties2>(ElementProperties2.class, this, 7);
		}
		return elementProperties;
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<DescribedElement> getDescribedElements() {
		if (describedElements == null) {
			describedElements = new EObjectContainmentEList<DescribedElement>(DescribedElement.class, this, 8);
		}
		return describedElements;
	}

	public BpelYesNo getYesNo() {
		return yesNo;
	}

	public void setYesNo(BpelYesNo newValue) {
		BpelYesNo oldValue = yesNo;
		yesNo = newValue;
		if (eNotificationRequired()) {
			// Sent on every call, even when the new value equals the old one; null is allowed and
			// means unset.
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValue, yesNo));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Called when a contained element leaves for another container; basicRemove drops
				// it from the list without sending the inverse update back.
				return ((InternalEList<?>)getElementProperties()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getDescribedElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getElementProperties();
			case 8:
				return getDescribedElements();
			case 9:
				return getYesNo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				// eSet replaces the whole list: it is cleared, then the given collection is added
				// in its order. newValue must be a Collection, or the cast throws.
				getElementProperties().clear();
				getElementProperties().addAll((Collection<? extends ElementProperties2>)newValue);
				return;
			case 8:
				getDescribedElements().clear();
				getDescribedElements().addAll((Collection<? extends DescribedElement>)newValue);
				return;
			case 9:
				setYesNo((BpelYesNo)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				getElementProperties().clear();
				return;
			case 8:
				getDescribedElements().clear();
				return;
			case 9:
				// Unsetting goes through setYesNo, so listeners see the change to null.
				setYesNo((BpelYesNo)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// Checks the field rather than the getter, so asking does not create the list; an
				// empty list counts as unset.
				return elementProperties != null && !elementProperties.isEmpty();
			case 8:
				return describedElements != null && !describedElements.isEmpty();
			case 9:
				return yesNo != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the base text, without the YesNo part.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// For example, with yesNo unset the result is the base text followed by (YesNo: null).
		result.append(" (YesNo: ");
		result.append(yesNo);
		result.append(')');
		return result.toString();
	}
}
