package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model element with a single name attribute, feature ID 2.
 */
public class NamedValueImpl extends AbstractElement implements ControlElement, TextHolder {

	/**
	 * The default value of the '{@link #getText() <em>Name</em>}' attribute.
	 */
	public static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getText() <em>Name</em>}' attribute.
	 */
	public String name = NAME_EDEFAULT;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMED_VALUE;
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setText(String)
	 */
	public String getText() {
		return name;
	}

	/**
	 * Sets the value of the '{@link #getText <em>Name</em>}' attribute.
	 * @param newName the new value of the '<em>Name</em>' attribute.
	 * @see #getText()
	 */
	public void setText(String newName) {
		// Listeners get the old and new values, and only when notification is required.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature ID 2 must stay the same in eGet, eSet, eUnset and eIsSet; other IDs go to the
		// superclass.
		switch (featureID) {
			case 2:
				return getText();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setText((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setText(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// Set exactly when the name is non-null, so setText(null) is equivalent to eUnset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text; otherwise it is followed by " (name: x)", with
		// "null" for a missing name.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
