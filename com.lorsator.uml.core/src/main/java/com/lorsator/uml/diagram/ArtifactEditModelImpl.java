/*
 * Adds the item name and the stereotype value to the EMF model of an artifact and routes
 * reflective access to them by feature id. The setters fire SET notifications with ids 31 and 32
 * when listeners need them. eGet, eSet, eIsSet and eUnset switch on the same ids and pass every
 * other id to the superclass, so these ids must match the package's feature numbering.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Artifact of a deployment or component diagram. After the schema features 0 to 30 it has the
 * item name (31) and the stereotype value (32), which holds the artifact's location; the
 * reflective methods below handle those two and leave every other id to the superclass.
 */
public class ArtifactEditModelImpl extends AbstractUseCaseItem implements ArtifactEditModel {

	/**
	 * The default value of the '{@link #getStereotypeValue() <em>Stereotype Value</em>}'
	 * attribute.
	 */
	public static final String STEREOTYPE_VALUE_EDEFAULT = null;

	/**
	 * Holds the artifact's location; null by default.
	 */
	public String stereotypeValue = STEREOTYPE_VALUE_EDEFAULT;

	@Override
	public void setItemName(String value) {
		// The old value is kept so the notification carries both old and new values.
		String oldValue = itemName;
		itemName = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldValue, itemName));
	}

	@Override
	public String getItemName() {
		return itemName;
	}

	public String getStereotypeValue() {
		return stereotypeValue;
	}

	public void setStereotypeValue(String value) {
		String oldValue = stereotypeValue;
		stereotypeValue = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldValue, stereotypeValue));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Maps the feature to its id for this class, so derived features resolve to the same
		// numbers.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 31 :
				return getItemName();
			case 32 :
				return getStereotypeValue();
		}
		return super.eGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 31 :
				// A property counts as set when it differs from its default; with a null default
				// any non-null value counts.
				return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
			case 32 :
				// Example: "lib" counts as set, null does not.
				return STEREOTYPE_VALUE_EDEFAULT == null ? stereotypeValue != null : !STEREOTYPE_VALUE_EDEFAULT.equals(stereotypeValue);
		}
		return super.eIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 31 :
				setItemName((String) newValue);
				return;
			case 32 :
				setStereotypeValue((String) newValue);
				return;
		}
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 31 :
				// Unsetting goes through the setter, so a notification fires as for any other set.
				setItemName(DEFAULT_ITEM_NAME);
				return;
			case 32 :
				setStereotypeValue(STEREOTYPE_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// EMF reflection uses this class as the artifact's static class.
		return EditmodelPackage.eINSTANCE.getArtifactEditModel();
	}
}
