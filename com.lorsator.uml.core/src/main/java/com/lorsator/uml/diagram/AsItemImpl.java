/*
 * Holds one endpoint value on top of the named-route features and exposes it through typed
 * accessors and through EMF's reflective eGet, eSet, eUnset and eIsSet under feature ID 4, passing
 * every other ID to NamedRouteImpl. All writes, including detach and eUnset, go through
 * setEndpoint, so listeners always receive one SET notification carrying the old and the new
 * value.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>As Item</b></em>': a named route (features 2
 * and 3) bound to the endpoint in feature 4.
 */
public class AsItemImpl extends NamedRouteImpl implements AsItem {

	/**
	 * The value of the '<em>Endpoint</em>' attribute (feature 4); null while unset.
	 */
	public UnconstrainedTypeA endpoint;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.AS_ITEM;
	}

	public UnconstrainedTypeA getEndpoint() {
		return endpoint;
	}

	/**
	 * Stores first, then notifies, so a listener reading getEndpoint during the notification
	 * already sees the new value; setting the same value again still sends a SET.
	 */
	public void setEndpoint(UnconstrainedTypeA newValue) {
		UnconstrainedTypeA oldValue = endpoint;
		endpoint = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, endpoint));
		}
	}

	/**
	 * Drops the binding: the endpoint goes back to null, with the usual SET notification.
	 */
	public void detach() {
		setEndpoint(null);
	}

	/**
	 * True while an endpoint is bound.
	 */
	public boolean isConnected() {
		return endpoint != null;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getEndpoint();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setEndpoint((UnconstrainedTypeA)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setEndpoint((UnconstrainedTypeA)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// Unset and null are one state here, so after eUnset(4) this returns false.
				return endpoint != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Endpoint: ");
		result.append(endpoint);
		result.append(')');
		return result.toString();
	}
}
