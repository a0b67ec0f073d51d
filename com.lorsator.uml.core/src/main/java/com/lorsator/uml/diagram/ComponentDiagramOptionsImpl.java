/*
 * Gives EMF reflective access to component diagram options. eGet, eSet, eIsSet and eUnset each map
 * the derived feature IDs 0 to 5 onto this class's getters, setters and default fields, and pass
 * any other ID to the matching dynamic-feature fallback. eStaticClass ties instances to the
 * metaclass in OptionsPackage, which defines what those IDs refer to.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ComponentDiagramOptionsImpl extends DiagramOptionsImpl implements ComponentDiagramOptions {

	public ComponentDiagramOptionsImpl() {
		super();
	}

	@Override
    public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getComponentDiagramOptionsClass();
	}

	@Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive results are boxed so callers get an Object: booleans as the shared Boolean
		// constants, and the font size as an Integer.
		switch (eDerivedStructuralFeatureID(eFeature)) {

		case 0:
			return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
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
		// Most cases report whether a field differs from its stored default.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			if (interactive)
				return false;
			return true;

		case 1:
			if (level != defaultLevel)
				return true;
			return false;
		case 2:
			if (saveOption != defaultSaveOption)
				return true;
			return false;
		case 3:
			if (showScope != defaultShowScope)
				return true;
			return false;
		case 4:
			// Null-safe: with no default, the feature counts as set whenever properties is
			// non-null.
			return defaultProperties == null ? properties != null
					: !defaultProperties.equals(properties);
		case 5:
			if (autoName)
				return false;
			return true;

		}
		return eDynamicIsSet(eFeature);
	}

	@Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to the feature's type. A wrong type throws ClassCastException, and null
		// in the Boolean or Integer cases throws NullPointerException on unboxing.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setShowAttributes(((Boolean) newValue).booleanValue());
			return;
		case 1:
			setFontSize(((Integer) newValue).intValue());
			return;
		case 2:
			setSaveOption((DiagramSaveOption) newValue);
			return;
		case 3:
			setScope((ShowScope) newValue);
			return;
		case 4:
			removeOption((String)newValue);
			return;
		case 5:
			setShowOperations(((Boolean) newValue).booleanValue());
			return;

		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Restores each known feature to its default value, which is true for the two boolean
		// features.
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
