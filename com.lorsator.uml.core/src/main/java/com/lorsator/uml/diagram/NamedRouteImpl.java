/*
 * Holds a name and a BpelYesNo route on AbstractElement, at features 2 and 3, with notifying
 * setters and the usual reflective dispatch. Null means unset. reset clears features through
 * ElementBase's static unsetFeatures. isValid checks this element and its contents with EMF's
 * Diagnostician.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 * An implementation of the model object '<em><b>Named Route</b></em>': feature 2 is the name and
 * feature 3 the route. Subclasses number their own features from 4.
 */
public class NamedRouteImpl extends AbstractElement implements NamedRoute {

	/**
	 * The value of the '<em>Name</em>' attribute (feature 2); null while unset.
	 */
	public String name;

	/**
	 * The value of the '<em>Route</em>' attribute (feature 3); null while unset.
	 */
	public BpelYesNo route;

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMED_ROUTE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldValue = name;
		name = newValue;
		if (eNotificationRequired()) {
			// Sent only when an adapter listens, and sent even when the name does not change.
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValue, name));
		}
	}

	public BpelYesNo getRoute() {
		return route;
	}

	public void setRoute(BpelYesNo newValue) {
		BpelYesNo oldValue = route;
		route = newValue;
		if (eNotificationRequired()) {
			// Same rule for the route, using feature 3.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, route));
		}
	}

	/**
	 * Returns the name, the route and any other changeable feature to the unset state.
	 */
	public void reset() {
		ElementBase.unsetFeatures(this);
	}

	/**
	 * Runs the registered validators over this element and its contents; true when they report
	 * nothing worse than OK.
	 */
	public boolean isValid() {
		// Diagnostician.INSTANCE consults the global validator registry. Diagnostic.OK is the
		// lowest severity, so even an INFO result makes this return false.
		return Diagnostician.INSTANCE.validate(this).getSeverity() == Diagnostic.OK;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids 2 and 3 are handled here; every other id goes to AbstractElement.
		switch (featureID) {
			case 2:
				return getName();
			case 3:
				return getRoute();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setRoute((BpelYesNo)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting calls the setter with null, so listeners receive a SET notification with a
		// null new value.
		switch (featureID) {
			case 2:
				setName((String)null);
				return;
			case 3:
				setRoute((BpelYesNo)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return name != null;
			case 3:
				// The route is an object reference, so null alone marks it unset.
				return route != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", Route: ");
		result.append(route);
		result.append(')');
		return result.toString();
	}
}
