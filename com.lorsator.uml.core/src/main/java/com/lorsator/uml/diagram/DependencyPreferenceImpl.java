/*
 * EMF reflective accessors for a dependency wire preference. Derived feature IDs 0, 1 and 2 map to
 * the highlighted flag, the anchor type and the router type, and any other ID falls through to the
 * dynamic feature support. eUnset restores the defaults true, DEFAULT_ANCHOR and DEFAULT_ROUTER,
 * and eIsSet reports a feature as set when its stored field differs from its default.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DependencyPreferenceImpl
	extends DiagramWirePreferenceImpl
	implements DiagramDependencyPreference {
	
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getDiagramDependencyPreference();
	}
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// The primitive flag is returned as one of the shared Boolean constants.
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getAnchorType();
			case 2 :
				return getRouterType();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// showStereotype defaults to true, which eUnset restores, so it counts as set only
				// when false.
				return showStereotype == false;
			case 1 :
				// Compared by reference with the default constant, so any other value counts as
				// set.
				return anchorType != DEFAULT_ANCHOR;
			case 2 :
				return routerType != DEFAULT_ROUTER;
		}
		return eDynamicIsSet(eFeature);
	}
	
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// newValue must be a non-null Boolean, or the cast or the unboxing throws.
				setHighlighted(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setAnchorType((AnchorType) newValue);
				return;
			case 2 :
				setRouterType((RouterType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// true is the default value restored for feature 0.
				setHighlighted(true);
				return;
			case 1 :
				setAnchorType(DEFAULT_ANCHOR);
				return;
			case 2 :
				setRouterType(DEFAULT_ROUTER);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
}
