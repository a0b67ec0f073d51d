package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A representation of the model object '<em><b>Named Container</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.lorsator.uml.annotations.mapping.NamedContainer#getChildren <em>Children</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.NamedContainer#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class NamedContainer extends EObjectImpl implements Stereotyped {
	/**
	 * EMPTY is not used by the Children or Name features. An unset name stays null, not this empty
	 * string.
	 */
	public static final String EMPTY = "";

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' containment reference list.
	 * @see #getChildren()
	 */
	public EList children = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	public static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	public String name = NAME_EDEFAULT;

	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.NAMED_CONTAINER;
	}

	/**
	 * Returns the value of the '<em><b>Children</b></em>' containment reference list.
	 * The list contents are of type {@link com.lorsator.uml.annotations.mapping.NamedModelElement}.
	 * @return the value of the '<em>Children</em>' containment reference list.
	 */
	public EList getChildren() {
		if (children == null) {
			// The list is created on first access. Its feature id 0 must match the children case
			// in eInverseRemove, eGet, eSet, eUnset and eIsSet. Elements added to it get this
			// object as their container.
			children = new EObjectContainmentEList(NamedModelElement.class, this, 0);
		}
		return children;
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.NamedContainer#getName <em>Name</em>}' attribute.
	 * @param newName the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification is built only when adapters listen. Feature id 1 must stay in step with
		// the name case in the reflective methods.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// EMF calls this when a child moves to another container. It drops the child from
				// this list without sending an inverse notification back.
				return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getChildren();
			case 1:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getChildren().clear();
				// A reflective set replaces the whole list: clear first, then add. newValue must
				// be a Collection, or the cast throws ClassCastException.
				getChildren().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getChildren().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A null or empty list both count as unset. Checking the field directly keeps
				// eIsSet from creating the list.
				return children != null && !children.isEmpty();
			case 1:
				// The default is null, so any non-null name counts as set, including an empty
				// string.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded state, so only the base description is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // NamedContainer
