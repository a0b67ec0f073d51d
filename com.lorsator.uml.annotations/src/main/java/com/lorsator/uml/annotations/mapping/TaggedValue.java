package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A representation of the model object '<em><b>Tagged Value</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.lorsator.uml.annotations.mapping.TaggedValue#getName <em>Name</em>}</li>
 *   <li>{@link com.lorsator.uml.annotations.mapping.TaggedValue#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 */
public class TaggedValue extends EObjectImpl implements NamedModelElement {
    /**
     * Neither attribute defaults to this value. Unset means null.
     */
    public static final String EMPTY = "";
    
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

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	public static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	public String description = DESCRIPTION_EDEFAULT;

	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.TAGGED_VALUE;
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
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.TaggedValue#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String value) {
		String oldName = name;
		name = value;
		// Feature id 0 is name and 1 is description. Both ids must agree with the cases in eGet,
		// eSet, eUnset and eIsSet.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.TaggedValue#getDescription <em>Description</em>}' attribute.
	 * @param newDescription the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// The old value is captured before assignment so listeners receive both values.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDescription, description));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting restores null and notifies like an ordinary set.
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Both defaults are null, so any non-null value counts as set. An empty string
				// counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		// The description is printed as the tag's value.
		result.append(", value: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns the parent of this object.
	 * 
	 * @return the parent.
	 */
	public NamedElement getParent() {
		// The container must be a NamedElement or null. Inside any other container type the cast
		// throws ClassCastException. An uncontained tag returns null.
		return (NamedElement)eContainer;
	}

} // TaggedValue
