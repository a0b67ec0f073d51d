/*
 * Implements a model class with one single-valued containment (feature 7) and one containment list
 * (feature 8) of Linkable, on top of seven inherited features. The reflective eGet, eSet, eUnset
 * and eIsSet calls route features 7 and 8 to the typed accessors and pass every other ID to
 * ElementBase. eInverseRemove routes them to the raw updates. setElement updates both sides of the
 * containment and sends all resulting notifications in one dispatch. basicSetElement only stores
 * the value and queues a notification.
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
 * An implementation of the model object '<em><b>Model Element</b></em>': an activity (features 0 to
 * 6) holding one linkable element (7) and a list of them (8).
 */
public class ModelElementImpl extends ElementBase implements ServiceRef {

	/**
	 * The value of the '<em>Element</em>' containment reference (feature 7); null while unset.
	 */
	public Linkable element;

	/**
	 * The cached value of the '<em>Elements</em>' containment list (feature 8); created by
	 * getElements() on first use.
	 */
	public EList<Linkable> elements;

	@Override
	public EClass eStaticClass() {
		// Reflection and the feature IDs 7 and 8 go by this class, the ElementHolder2 class of the
		// package.
		return ModelPackage.Literals.ELEMENT_HOLDER2;
	}

	public Linkable getElement() {
		return element;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setElement.
	 */
	public NotificationChain basicSetElement(Linkable newValue, NotificationChain msgs) {
		Linkable oldValue = element;
		element = newValue;
		if (eNotificationRequired()) {
			// Queued only when some adapter listens; otherwise msgs comes back unchanged and may
			// stay null.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
			// The first notification starts the chain, and later ones join it so that one dispatch
			// sends them all.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 7 = -8 names
	 * feature 7 of this object), then all notifications go out in one dispatch.
	 */
	public void setElement(Linkable newValue) {
		// Setting the value already held sends a SET notification with equal old and new values
		// but changes no container links.
		if (newValue != element) {
			NotificationChain msgs = null;
			if (element != null)
				msgs = ((InternalEObject)element).eInverseRemove(this, -8, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetElement(newValue, msgs);
			// Null when nobody listens, so the check avoids dispatching nothing.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<Linkable> getElements() {
		if (elements == null) {
			// Feature 8 is passed so that adding an element sets this object as its container, and
			// removing it clears that.
			elements = new EObjectContainmentEList<Linkable>(Linkable.class, this, 8);
		}
		return elements;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Another object taking over the contained element clears the field without
				// touching that element again.
				return basicSetElement(null, msgs);
			case 8:
				// basicRemove drops the entry without the inverse update that the removing side is
				// already doing.
				return ((InternalEList<?>)getElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getElement();
			case 8:
				return getElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setElement((Linkable)newValue);
				return;
			case 8:
				// Replaces the whole list: clear detaches every current element before addAll
				// attaches the new ones, so a value that is not a collection of Linkable throws
				// ClassCastException after the list is already empty.
				getElements().clear();
				getElements().addAll((Collection<? extends Linkable>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Unsetting is setting null, so the old element is detached and notified like any
				// change.
				setElement((Linkable)null);
				return;
			case 8:
				getElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return element != null;
			case 8:
				// An empty list reads as unset even when it has been created, so serialising skips
				// it.
				return elements != null && !elements.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
