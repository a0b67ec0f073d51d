/*
 * Reflective EMF access for a class-diagram package preference object. eGet, eSet, eIsSet and
 * eUnset each turn the feature into its derived feature ID and handle IDs 0 and 1 through this
 * class's own accessors and fields. They pass every other ID to the matching eDynamic* method. The
 * IDs are derived against the meta class that eStaticClass returns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ClassDiagramPreferenceImpl2 extends ClassDiagramPackagePreferenceBase implements EMFClassDiagramPackagePreference {
	/**
	 * Construct and initialize the object.
	 */
	public ClassDiagramPreferenceImpl2() {
		super();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature 0 is read through isHighlighted and feature 1 through getShortPackageNameFormat.
		// Both come back as the shared Boolean.TRUE or Boolean.FALSE constants.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getShortPackageNameFormat() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !showStereotype;
			case 1:
				return shortPackageNameFormat;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHighlighted((Boolean)newValue);
				return;
			case 1:
				// newValue must be a non-null Boolean here: null throws NullPointerException on
				// booleanValue(), and any other type throws ClassCastException.
				setShortPackageNameFormat(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting writes fixed values, true for feature 0 and false for feature 1, rather than
		// clearing a field.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHighlighted(true);
				return;
			case 1:
				setShortPackageNameFormat(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns the meta object for this class.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getEMFClassDiagramPackagePreference();
	}

}
