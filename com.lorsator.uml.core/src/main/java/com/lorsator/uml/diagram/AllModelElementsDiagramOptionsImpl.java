/*
 * Gives reflective EMF access to the options of a diagram that shows all model elements. Each of
 * eGet, eIsSet, eSet and eUnset turns a feature into a numeric ID with eDerivedStructuralFeatureID
 * and switches on IDs 0 to 5. Each ID goes to a getter, setter or field inherited from
 * DiagramOptionsImpl. Any other ID falls through to EMF's dynamic-feature methods. The IDs are
 * feature positions in the class returned by eStaticClass, so the four switches and that class
 * must change together.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AllModelElementsDiagramOptionsImpl extends DiagramOptionsImpl
	implements AllModelElementsDiagramOptions {

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	public EClass eStaticClass() {
		// Fixes the class whose feature order the switch IDs below refer to.
		return OptionsPackage.INSTANCE.getAllModelElementsDiagramOptionsClass();
	}
	
	
	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(EStructuralFeature, boolean resolve)
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive results are boxed: features 0 and 5 become Boolean.TRUE or Boolean.FALSE and
		// feature 1 becomes an Integer, so reflective callers always get an object.
		int featureId = eDerivedStructuralFeatureID(eFeature);
		switch (featureId) {
			case 0: return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
			case 1: return new Integer(getFontSize());
			case 2: return getSaveOption();
			case 3: return getScope();
			case 4: return getLayout();
			case 5: return isShowPorts() ? Boolean.TRUE : Boolean.FALSE;
		}
		// Reached only for IDs other than 0 to 5.
		return eDynamicGet(eFeature, resolve);
	}
	
	
	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(EStructuralFeature eFeature)
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		int featureId = eDerivedStructuralFeatureID(eFeature);
		switch (featureId) {
			// Cases 1 to 3 report set when a field differs from its default field. Cases 0 and 5
			// count as set when their flag is false. Case 4 uses a null-aware equals against the
			// default properties.
			case 0: return interactive ? false : true;
			case 1: return (level != defaultLevel) ? true : false;
			case 2: return (saveOption != defaultSaveOption) ? true : false;
			case 3: return (showScope != defaultShowScope) ? true : false;
			case 4: return (defaultProperties == null ? properties != null : !defaultProperties.equals(properties));
			case 5: return autoName ? false : true;
		}
		return eDynamicIsSet(eFeature);
	}

	
	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(EStructuralFeature eFeature, Object newValue)
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to each feature's type. A value of the wrong type throws
		// ClassCastException, and a null Boolean or Integer throws NullPointerException when
		// unboxed.
		int featureId = eDerivedStructuralFeatureID(eFeature);
		switch (featureId) {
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


	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(EStructuralFeature eFeature)
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Features 0 and 5 are reset to true, and features 1 to 4 are passed their default fields.
		int featureId = eDerivedStructuralFeatureID(eFeature);
		switch (featureId) {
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
