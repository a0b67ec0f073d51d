/*
 * Implements an EMF model object with one string feature, scope, under feature ID 7, read and
 * written through getValue and setValue. The reflective eGet, eSet, eUnset and eIsSet route ID 7
 * to that field and pass every other ID to ElementBase. setValue sends a SET notification carrying
 * the old and new values when listeners need one.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Scoped Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lorsator.uml.diagram.ScopedElementImpl#getValue <em>Scope</em>}</li>
 * </ul>
 * </p>
 */
public class ScopedElementImpl extends ElementBase implements StringValueHolder{

	public static final String SCOPE_EDEFAULT = null;
	public String scope = SCOPE_EDEFAULT;
	
	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.SCOPED_ELEMENT;
	}
	public String getValue() {
		return scope;
	}
	public void setValue(String newValue) {
		String oldValue = scope;
		scope = newValue;
		if (eNotificationRequired()){
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldValue, scope));
		}
		
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID){
			case 7:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
		}
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID){
			case 7:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
		}
	@Override
	public void eUnset(int featureID) {
		switch (featureID){
			case 7:
				// Unsetting goes through setValue, so listeners also see the change back to null.
				setValue(SCOPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
		}
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID){
			case 7:
				// With a null default this reduces to scope != null, so any non-null scope counts
				// as set.
				return SCOPE_EDEFAULT == null ? scope != null : !SCOPE_EDEFAULT.equals(scope);
		}
		return super.eIsSet(featureID);
		}
	
	@Override
	public String toString() {
		// A proxy prints only the inherited text, without the scope.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (scope: ");
		result.append(scope);
		result.append(')');
		return result.toString();
	}

	
}
