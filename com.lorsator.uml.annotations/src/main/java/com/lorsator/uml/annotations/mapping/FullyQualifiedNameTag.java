package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A representation of the model object '<em><b>Fully Qualified Name Tag</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.lorsator.uml.annotations.mapping.FullyQualifiedNameTag#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class FullyQualifiedNameTag extends EObjectImpl implements FullyQualifiedNamed {
    /**
     * The name does not default to this value. Unset means null.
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
	public String fullQualifierName = NAME_EDEFAULT;

	public EClass eStaticClass() {
		return JavaAnnotatedModelPackage.Literals.FULLY_QUALIFIED_NAME_TAG;
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		// The Name feature is stored in fullQualifierName.
		return fullQualifierName;
	}

	/**
	 * Sets the value of the '{@link com.lorsator.uml.annotations.mapping.FullyQualifiedNameTag#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String value) {
		String oldName = fullQualifierName;
		fullQualifierName = value;
		// Feature id 0 must match the cases in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, fullQualifierName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so any non-null name counts as set, including an empty
				// string.
				return NAME_EDEFAULT == null ? fullQualifierName != null : !NAME_EDEFAULT.equals(fullQualifierName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Output is labelled with the field name, not the feature name.
		result.append(" (fullQualifierName: ");
		result.append(fullQualifierName);
		result.append(')');
		return result.toString();
	}

} // FullyQualifiedNameTag
