/*
 * Extends the ElementBase activity with three single containment references (features 7, 9, 10),
 * one containment list (8) and five attributes (11 to 15). Each single reference has a set and
 * basicSet pair. set detaches the old child and attaches the new one through eInverseRemove and
 * eInverseAdd. basicSet stores the value and queues a notification. The queued notifications are
 * then dispatched once. When a child moves to another container, EMF calls this object's
 * eInverseRemove, which clears the slot through basicSet without calling the child back. The
 * reflective methods send ids 7 to 15 to the accessors and lower ids to ElementBase.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Named Element Properties</b></em>': an activity
 * (features 0 to 6) with the first property, children, type, route, name, display name, alias, note
 * and qualified name in features 7 to 15.
 */
public class NamedElementPropertiesImpl extends ElementBase implements Destination {

	/**
	 * The value of the '<em>First Property</em>' containment reference (feature 7); null while unset.
	 */
	public AsItemsOwner firstProperty;

	/**
	 * The cached value of the '<em>Children</em>' containment list (feature 8); created by
	 * getChildren() on first use.
	 */
	public EList<ValidatedTypeH> children;

	/**
	 * The value of the '<em>Type3</em>' containment reference (feature 9); null while unset.
	 */
	public ElementAccessors2 type3;

	/**
	 * The value of the '<em>Route</em>' containment reference (feature 10); null while unset.
	 */
	public ValidatedTypeJ route;

	/**
	 * The value of the '<em>Name3</em>' attribute (feature 11); null while unset.
	 */
	public String name3;

	/**
	 * The value of the '<em>Display Name</em>' attribute (feature 12); null while unset.
	 */
	public String displayName;

	/**
	 * The value of the '<em>Alias</em>' attribute (feature 13); null while unset.
	 */
	public String alias;

	/**
	 * The value of the '<em>Note</em>' attribute (feature 14); null while unset.
	 */
	public String note;

	/**
	 * The value of the '<em>Qualified Name</em>' attribute (feature 15); null while unset.
	 */
	public QName qualifiedName;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMED_ELEMENT_PROPERTIES;
	}

	public AsItemsOwner getFirstProperty() {
		return firstProperty;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setFirstProperty.
	 */
	public NotificationChain basicSetFirstProperty(AsItemsOwner newValue, NotificationChain msgs) {
		AsItemsOwner oldValue = firstProperty;
		firstProperty = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
			// The first notification becomes the head of the chain and later ones are added to it,
			// so a single dispatch delivers all of them.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 7 = -8 names
	 * feature 7 of this object), then all notifications go out in one dispatch.
	 */
	public void setFirstProperty(AsItemsOwner newValue) {
		// Objects are compared by identity. Setting the same object again changes no container
		// links but still sends a notification whose old and new values match.
		if (newValue != firstProperty) {
			NotificationChain msgs = null;
			if (firstProperty != null)
				msgs = ((InternalEObject)firstProperty).eInverseRemove(this, -8, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetFirstProperty(newValue, msgs);
			// Dispatch comes last, so listeners see the container links and the field already in
			// their final state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
	}

	/**
	 * Returns the live containment list. Adding an element makes this object its container.
	 */
	public EList<ValidatedTypeH> getChildren() {
		if (children == null) {
			// Created on first use. The list keeps container links as elements are added and
			// removed, and adding an element that is contained elsewhere moves it here.
			children = new EObjectContainmentEList<ValidatedTypeH>(ValidatedTypeH.class, this, 8);
		}
		return children;
	}

	public ElementAccessors2 getType3() {
		return type3;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setType3.
	 */
	public NotificationChain basicSetType3(ElementAccessors2 newValue, NotificationChain msgs) {
		ElementAccessors2 oldValue = type3;
		type3 = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 9 = -10 names
	 * feature 9 of this object), then all notifications go out in one dispatch.
	 */
	public void setType3(ElementAccessors2 newValue) {
		// The same detach, attach and single-dispatch steps as setFirstProperty, using feature 9.
		if (newValue != type3) {
			NotificationChain msgs = null;
			if (type3 != null)
				msgs = ((InternalEObject)type3).eInverseRemove(this, -10, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetType3(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newValue, newValue));
	}

	public ValidatedTypeJ getRoute() {
		return route;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setRoute.
	 */
	public NotificationChain basicSetRoute(ValidatedTypeJ newValue, NotificationChain msgs) {
		ValidatedTypeJ oldValue = route;
		route = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 10 = -11 names
	 * feature 10 of this object), then all notifications go out in one dispatch.
	 */
	public void setRoute(ValidatedTypeJ newValue) {
		// The same steps again, using feature 10.
		if (newValue != route) {
			NotificationChain msgs = null;
			if (route != null)
				msgs = ((InternalEObject)route).eInverseRemove(this, -11, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -11, null, msgs);
			msgs = basicSetRoute(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newValue, newValue));
	}

	public String getName3() {
		return name3;
	}

	public void setName3(String newValue) {
		String oldValue = name3;
		name3 = newValue;
		// String attributes have no container links, so they notify directly, even when the value
		// does not change.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldValue, name3));
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String newValue) {
		String oldValue = displayName;
		displayName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldValue, displayName));
		}
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String newValue) {
		String oldValue = alias;
		alias = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldValue, alias));
		}
	}

	public String getNote() {
		return note;
	}

	public void setNote(String newValue) {
		String oldValue = note;
		note = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldValue, note));
		}
	}

	public QName getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(QName newValue) {
		QName oldValue = qualifiedName;
		qualifiedName = newValue;
		// The QName is stored as given.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldValue, qualifiedName));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called while a child leaves this object. It only clears the slot or list entry and
		// returns the queued notifications; it does not call the child again.
		switch (featureID) {
			case 7:
				return basicSetFirstProperty(null, msgs);
			case 8:
				// basicRemove takes the element out without calling back into it, because the
				// child is already handling its own side.
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetType3(null, msgs);
			case 10:
				return basicSetRoute(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getFirstProperty();
			case 8:
				return getChildren();
			case 9:
				return getType3();
			case 10:
				return getRoute();
			case 11:
				return getName3();
			case 12:
				return getDisplayName();
			case 13:
				return getAlias();
			case 14:
				return getNote();
			case 15:
				return getQualifiedName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setFirstProperty((AsItemsOwner)newValue);
				return;
			case 8:
				// Replaces the whole content. clear detaches the current children, then addAll
				// attaches the new ones in iteration order.
				getChildren().clear();
				getChildren().addAll((Collection<? extends ValidatedTypeH>)newValue);
				return;
			case 9:
				setType3((ElementAccessors2)newValue);
				return;
			case 10:
				setRoute((ValidatedTypeJ)newValue);
				return;
			case 11:
				setName3((String)newValue);
				return;
			case 12:
				setDisplayName((String)newValue);
				return;
			case 13:
				setAlias((String)newValue);
				return;
			case 14:
				setNote((String)newValue);
				return;
			case 15:
				setQualifiedName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setFirstProperty((AsItemsOwner)null);
				return;
			case 8:
				// The list object is kept but emptied, and eIsSet then reports feature 8 as unset.
				getChildren().clear();
				return;
			case 9:
				setType3((ElementAccessors2)null);
				return;
			case 10:
				setRoute((ValidatedTypeJ)null);
				return;
			case 11:
				setName3((String)null);
				return;
			case 12:
				setDisplayName((String)null);
				return;
			case 13:
				setAlias((String)null);
				return;
			case 14:
				setNote((String)null);
				return;
			case 15:
				setQualifiedName((QName)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return firstProperty != null;
			case 8:
				// An empty list counts as unset, whether it was never created or was cleared.
				return children != null && !children.isEmpty();
			case 9:
				return type3 != null;
			case 10:
				return route != null;
			case 11:
				return name3 != null;
			case 12:
				return displayName != null;
			case 13:
				return alias != null;
			case 14:
				return note != null;
			case 15:
				return qualifiedName != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Prints only the five attributes, not the contained references or the children.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name3: ");
		result.append(name3);
		result.append(", DisplayName: ");
		result.append(displayName);
		result.append(", Alias: ");
		result.append(alias);
		result.append(", Note: ");
		result.append(note);
		result.append(", QualifiedName: ");
		result.append(qualifiedName);
		result.append(')');
		return result.toString();
	}
}
