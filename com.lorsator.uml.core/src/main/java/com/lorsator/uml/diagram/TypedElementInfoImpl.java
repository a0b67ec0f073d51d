/*
 * EMF model object that keeps features 7 to 12 in public fields and passes every other feature ID
 * to ElementBase. Typed setters store the value and notify listeners. The reflective eGet, eSet,
 * eUnset and eIsSet switches route feature IDs to those setters and fields, so both paths send the
 * same notifications. Feature 7 is a containment reference, so setTypeRef also moves the child's
 * container link, and eInverseRemove clears the field when the child leaves. Unset always means
 * null here.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Typed Element Info</b></em>': an activity (features
 * 0 to 6) with its type reference, kind, label, second name, qualified name and text in features 7
 * to 12.
 */
public class TypedElementInfoImpl extends ElementBase implements Label2 {

	/**
	 * The value of the '<em>Type Ref</em>' containment reference (feature 7); null while unset.
	 */
	public OwnedElementsProvider typeRef;

	/**
	 * The value of the '<em>Kind</em>' attribute (feature 8); null while unset.
	 */
	public BpelYesNo kind;

	/**
	 * The value of the '<em>Label</em>' attribute (feature 9); null while unset.
	 */
	public String label;

	/**
	 * The value of the '<em>Name2</em>' attribute (feature 10); null while unset.
	 */
	public String name2;

	/**
	 * The value of the '<em>Qualified Name</em>' attribute (feature 11); null while unset.
	 */
	public QName qualifiedName;

	/**
	 * The value of the '<em>Text</em>' attribute (feature 12); null while unset.
	 */
	public String text;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.TYPED_ELEMENT_INFO;
	}

	public OwnedElementsProvider getTypeRef() {
		return typeRef;
	}

	/**
	 * Stores the value and queues the SET notification; the old and new values' container links are
	 * left to setTypeRef.
	 */
	public NotificationChain basicSetTypeRef(OwnedElementsProvider newValue, NotificationChain msgs) {
		OwnedElementsProvider oldValue = typeRef;
		typeRef = newValue;
		// No notification is built when nothing listens; the chain is then passed back unchanged,
		// possibly still null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldValue, newValue);
			// A null chain is replaced by this notification as its head; otherwise it is appended,
			// so a single dispatch later sends everything.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old value is removed from this container and the new one added (-1 - 7 = -8 names
	 * feature 7 of this object), then all notifications go out in one dispatch.
	 */
	public void setTypeRef(OwnedElementsProvider newValue) {
		// Identity comparison: an equal but distinct object still takes the move path. Setting the
		// same reference again moves nothing and only sends a SET whose old and new values are the
		// same object.
		if (newValue != typeRef) {
			NotificationChain msgs = null;
			// The old child is released before the new one is claimed, so each side's container
			// link is updated before the field changes.
			if (typeRef != null)
				msgs = ((InternalEObject)typeRef).eInverseRemove(this, -8, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetTypeRef(newValue, msgs);
			// Dispatch happens once, after the field is set, so every listener sees the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newValue, newValue));
	}

	public BpelYesNo getKind() {
		return kind;
	}

	public void setKind(BpelYesNo newValue) {
		// The value is stored before the event is built, and the event is sent even when the value
		// is unchanged; listeners compare old and new themselves.
		BpelYesNo oldValue = kind;
		kind = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldValue, kind));
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newValue) {
		String oldValue = label;
		label = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValue, label));
		}
	}

	/**
	 * Returns the name2 field, feature 10, as eGet and toString also do.
	 */
	public String getName6() {
		return name2;
	}

	public void setName2(String newValue) {
		String oldValue = name2;
		name2 = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldValue, name2));
		}
	}

	public QName getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(QName newValue) {
		QName oldValue = qualifiedName;
		qualifiedName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldValue, qualifiedName));
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String newValue) {
		String oldValue = text;
		text = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldValue, text));
		}
	}

	/**
	 * Clears the state of this element: every changeable feature goes back to unset, as in reset().
	 */
	public void clearState() {
		reset();
	}

	/**
	 * True while any feature holds a value, that is, until clearState() is called.
	 */
	public boolean isMarked() {
		return isDirty();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached with 7 when the contained type reference is detached from its own side, for
		// example when it is added to another container. Only the field is cleared; the child's
		// link is left to the caller.
		switch (featureID) {
			case 7:
				return basicSetTypeRef(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType play no part for features 7 to 12; the getters return the fields as
		// stored.
		switch (featureID) {
			case 7:
				return getTypeRef();
			case 8:
				return getKind();
			case 9:
				return getLabel();
			case 10:
				return getName6();
			case 11:
				return getQualifiedName();
			case 12:
				return getText();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each case casts to the feature's type, so a value of another type throws
		// ClassCastException; null passes every cast and means unset.
		switch (featureID) {
			case 7:
				// Goes through setTypeRef, so a reflective set moves the containment just as a
				// typed call does.
				setTypeRef((OwnedElementsProvider)newValue);
				return;
			case 8:
				setKind((BpelYesNo)newValue);
				return;
			case 9:
				setLabel((String)newValue);
				return;
			case 10:
				setName2((String)newValue);
				return;
			case 11:
				setQualifiedName((QName)newValue);
				return;
			case 12:
				setText((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset writes null through the setter, so it also notifies, and for feature 7 it releases
		// the contained child.
		switch (featureID) {
			case 7:
				setTypeRef((OwnedElementsProvider)null);
				return;
			case 8:
				setKind((BpelYesNo)null);
				return;
			case 9:
				setLabel((String)null);
				return;
			case 10:
				setName2((String)null);
				return;
			case 11:
				setQualifiedName((QName)null);
				return;
			case 12:
				setText((String)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set exactly when its field is non-null, which matches eUnset writing
		// null.
		switch (featureID) {
			case 7:
				return typeRef != null;
			case 8:
				return kind != null;
			case 9:
				return label != null;
			case 10:
				return name2 != null;
			case 11:
				return qualifiedName != null;
			case 12:
				return text != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text, without the field values.
		if (eIsProxy()) return super.toString();

		// typeRef is not printed, and name2 appears under the heading Name6.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Kind: ");
		result.append(kind);
		result.append(", Label: ");
		result.append(label);
		result.append(", Name6: ");
		result.append(name2);
		result.append(", QualifiedName: ");
		result.append(qualifiedName);
		result.append(", Text: ");
		result.append(text);
		result.append(')');
		return result.toString();
	}
}
