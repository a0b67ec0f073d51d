/*
 * Maps six reflective feature IDs, 0 to 5, onto the accessors and fields inherited from
 * DiagramOptionsImpl. eGet reads through getters, eIsSet compares fields against their default*
 * values, and eSet and eUnset call setters. IDs outside 0 to 5 fall through to dynamic handling.
 * eStaticClass ties this numbering to the profile diagram options class in the options package.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ProfileDiagramOptionsImpl extends DiagramOptionsImpl implements ProfileDiagramOptions {

	@Override
	public Object eGet(EStructuralFeature eStructuralFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
			case 0 :
				return (isShowLabels() ? Boolean.TRUE : Boolean.FALSE);
			case 1 :
				// Each call boxes the font size into a new Integer, so callers should compare the
				// result with equals rather than ==.
				return new Integer(getFontSize());
			case 2 :
				return getSaveOption();
			case 3 :
				return getScope();
			case 4 :
				return getLayout();
			case 5 :
				return (isShowPorts() ? Boolean.TRUE : Boolean.FALSE);
		}
		// Any ID outside 0 to 5 is read as a dynamic feature.
		return eDynamicGet(eStructuralFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
			case 0 :
				return !interactive;
			case 1 :
				return level != defaultLevel;
			case 2 :
				return saveOption != defaultSaveOption;
			case 3 :
				return showScope != defaultShowScope;
			case 4 :
				// The test is null-safe. When defaultProperties is null, any non-null properties
				// value counts as set.
				return defaultProperties == null ? properties != null : !defaultProperties.equals(properties);
			case 5 :
				return !autoName;
		}
		return eDynamicIsSet(eStructuralFeature);
	}

	@Override
	public void eSet(EStructuralFeature eStructuralFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
			case 0 :
				setShowAttributes(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				// A null newValue throws NullPointerException at the unboxing, before any setter
				// runs.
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
		eDynamicSet(eStructuralFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eStructuralFeature) {
		switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
			case 0 :
				setShowAttributes(true);
				return;
			case 1 :
				// IDs 1 to 3 are reset to the same default* values that eIsSet compares against.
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
		eDynamicUnset(eStructuralFeature);
	}

	/**
	 * Returns the meta object for this class.
	 */
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getProfileDiagramOptionsClass();
	}
}
