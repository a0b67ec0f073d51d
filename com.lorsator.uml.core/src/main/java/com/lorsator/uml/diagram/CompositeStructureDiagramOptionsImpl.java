/*
 * Reflective EMF access to composite structure diagram options. eGet, eIsSet, eSet and eUnset each
 * map derived feature IDs 0 to 5 onto a getter, a set-test, a setter or a reset on inherited
 * DiagramOptionsImpl state. Any other ID falls through to the dynamic feature handlers. The IDs
 * are positions of features in the class returned by eStaticClass, so the four switches have to
 * follow that class's feature order.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CompositeStructureDiagramOptionsImpl extends DiagramOptionsImpl
		implements CompositeStructureDiagramOptions {

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The reflective API returns Object, so booleans become the shared Boolean constants and
		// the font size is boxed into a new Integer.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return new Integer(getFontSize());
			case 2 :
				return getSaveOption();
			case 3 :
				return getScope();
			case 4 :
				return getLayout();
			case 5 :
				return isShowPorts() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Feature 0 counts as set exactly when interactive is false, and feature 5
				// likewise when autoName is false.
				if (interactive)
					return false;
				else
					return true;
			case 1 :
				return level != defaultLevel;
			case 2 :
				return saveOption != defaultSaveOption;
			case 3 :
				return showScope != defaultShowScope;
			case 4 :
				// Null-safe comparison: with no default properties, the feature counts as set
				// whenever properties is non-null.
				return defaultProperties == null ? properties != null : !defaultProperties
						.equals(properties);
			case 5 :
				if (autoName)
					return false;
				else
					return true;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Each value is cast to the type its case expects; a value of another type throws
			// ClassCastException.
			case 0 :
				setShowAttributes(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setFontSize(((Integer) newValue).intValue());
				return;
			case 2 :
				setSaveOption((DiagramSaveOption) newValue);
				return;
			case 3 :
				setScope((ShowScope) newValue);
				return;
			case 4 :
				removeOption((String) newValue);
				return;
			case 5 :
				setShowOperations(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores an inherited default: true for the two flags, then the default level,
		// save option, scope and default properties.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setShowAttributes(true);
				return;
			case 1 :
				setFontSize(defaultLevel);
				return;
			case 2 :
				setSaveOption(defaultSaveOption);
				return;
			case 3 :
				setScope(defaultShowScope);
				return;
			case 4 :
				removeOption(defaultProperties);
				return;
			case 5 :
				setShowOperations(true);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getCompositeStructureDiagramOptionsClass();
	}

}
