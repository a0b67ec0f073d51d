/*
 * EMF model object that holds a single label string as feature ID 2. The typed getter and setter
 * and the reflective eGet, eSet, eUnset and eIsSet route that ID to the label and pass every other
 * ID to the superclass. setLabel sends a SET notification carrying the old and new values.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Link Name</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link LinkNameImpl#getLabel <em>Link Name</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class LinkNameImpl extends AbstractElement implements LabelHolder {
	/**
	 * The default is null, so an unset label and a null label are the same state.
	 */
	public static final String NO_LINK_NAME = null;

	public String linkName = NO_LINK_NAME;

	public LinkNameImpl() {
		super();
	}

	public EClass eStaticClass() {
		return ModelPackage.Literals.LINK_NAME;
	}

	public String getLabel() {
		return linkName;
	}

	public void setLabel(String newLabel) {
		String oldLinkName = linkName;
		linkName = newLabel;
		// The notification is only built when adapters are listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
					2, oldLinkName, linkName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch(featureID) {
			case 2:
				return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch(featureID) {
			case 2:
				setLabel((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch(featureID) {
			case 2:
				setLabel(NO_LINK_NAME);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch(featureID) {
			case 2:
				// With a null default this reduces to linkName != null, so after eUnset it returns
				// false.
				return NO_LINK_NAME == null ? linkName != null : !NO_LINK_NAME.equals(linkName);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies use the superclass text without the label.
		if(eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (linkName: ");
		result.append(linkName);
		result.append(')');
		return result.toString();
	}

}
