/*
 * Maps the reflective EMF feature ids 0 to 5 of the database diagram options onto the inherited
 * option accessors, so generic EMF code can read, write, test and reset them. Ids outside that
 * range go to the dynamic handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DatabaseDiagramOptionsImpl extends DiagramOptionsImpl implements DatabaseDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.INSTANCE.getDatabaseDiagramOptionsClass();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features 0 and 5 are booleans and feature 1 is an int, all returned boxed; the others
		// are returned as the getters give them.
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
		// Features 0 and 5 count as set when their flag field is false; eUnset passes true to
		// their setters.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !interactive;
			case 1:
				// Feature 1 counts as set when level differs from defaultLevel, the value eUnset
				// passes to setFontSize.
				return level != defaultLevel;
			case 2:
				return saveOption != defaultSaveOption;
			case 3:
				return showScope != defaultShowScope;
			case 4:
				return (defaultProperties == null) ? properties != null : !defaultProperties.equals(properties);
			case 5:
				return !autoName;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
				// Feature 4 takes a String and hands it to removeOption; eUnset passes
				// defaultProperties in the same way.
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
