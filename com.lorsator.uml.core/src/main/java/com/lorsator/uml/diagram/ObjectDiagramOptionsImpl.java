/*
 * Object-diagram options exposed through EMF reflection. eGet, eIsSet, eSet and eUnset map feature
 * ids 0 to 5 to the inherited accessors and default fields, and other ids fall through to dynamic
 * features. eIsSet compares each backing field with its default, and eUnset writes those defaults
 * back through the setters.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ObjectDiagramOptionsImpl extends DiagramOptionsImpl implements ObjectDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getObjectDiagramOptionsClass();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				// The int font size is boxed because eGet returns Object.
				return new Integer(getFontSize());
			case 2:
				return getSaveOption();
			case 3:
				return getScope();
			case 4:
				return getLayout();
			case 5:
				return isShowPorts() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Features 0 and 5 default to true, so they count as set only when false, and
				// eUnset restores true for both.
				return interactive != true;
			case 1:
				return level != defaultLevel;
			case 2:
				return saveOption != defaultSaveOption;
			case 3:
				return showScope != defaultShowScope;
			case 4:
				// This comparison handles a null default: with a null default, any non-null
				// properties counts as set.
				return defaultProperties == null ? properties != null : !defaultProperties.equals(properties);
			case 5:
				return autoName != true;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Features 0, 1 and 5 need non-null Boolean or Integer values, because unboxing null
		// throws NullPointerException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setFontSize(((Integer)newValue).intValue());
				return;
			case 2:
				setSaveOption((DiagramSaveOption)newValue);
				return;
			case 3:
				setScope((ShowScope)newValue);
				return;
			case 4:
				removeOption((String)newValue);
				return;
			case 5:
				setShowOperations(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setShowAttributes(true);
				return;
			case 1:
				setFontSize(defaultLevel);
				return;
			case 2:
				setSaveOption(defaultSaveOption);
				return;
			case 3:
				setScope(defaultShowScope);
				return;
			case 4:
				removeOption(defaultProperties);
				return;
			case 5:
				setShowOperations(true);
				return;
		}
		eDynamicUnset(eFeature);
	}
}
