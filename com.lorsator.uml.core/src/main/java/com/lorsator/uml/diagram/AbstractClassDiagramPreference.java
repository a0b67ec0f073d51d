/*
 * Gives class-diagram element preferences reflective EMF access to one derived feature, number 0,
 * which reads and writes the highlighted flag through isHighlighted and setHighlighted. Every
 * other feature falls through to the dynamic accessors. Each method first turns the feature into
 * its derived ID, so the case numbers follow that ID rather than the feature's position in the
 * package.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramElementPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A preference model for elements in a ClassDiagram
 * 
 */
public abstract class AbstractClassDiagramPreference extends
		AbstractStereotypeDisplayEditModel implements ClassDiagramElementPreference
{
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The flag is returned as one of the shared Boolean constants because eGet must
				// return an Object.
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !showStereotype;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHighlighted((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting feature 0 puts highlighted back to true, not false.
				setHighlighted(true);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getClassDiagramElementPreference();
	}

} // AbstractClassDiagramPreference
