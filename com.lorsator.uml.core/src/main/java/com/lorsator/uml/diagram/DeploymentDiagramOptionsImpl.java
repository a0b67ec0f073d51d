/*
 * Maps the six features of the deployment diagram options class onto inherited option fields and
 * mutators, so that reflective EMF callers can read, test, write and reset them. The switches in
 * eGet, eIsSet, eSet and eUnset use the same numbering, 0 to 5, from eDerivedStructuralFeatureID,
 * and any other feature is passed to the dynamic-feature handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object
 * '<em><b>Deployment Diagram Options</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#isShowLabels <em>Show Labels</em>}</li>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#getFontSize <em>Font Size</em>}</li>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#getSaveOption <em>Save Option</em>}</li>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#getScope <em>Scope</em>}</li>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#getLayout <em>Layout</em>}</li>
 * <li>
 * {@link DeploymentDiagramOptionsImpl#isShowPorts <em>Show Ports</em>}</li>
 * </ul>
 * </p>
 */
public class DeploymentDiagramOptionsImpl extends DiagramOptionsImpl
		implements DeploymentDiagramOptions {

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eGet must return an Object, so the boolean features are returned as Boolean constants
		// and the font size is boxed as an Integer.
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
		// A feature counts as set when its field differs from its default; features 0 and 5 count
		// as set only when their boolean field is false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return !interactive;
		case 1:
			return level != defaultLevel;
		case 2:
			return saveOption != defaultSaveOption;
		case 3:
			return showScope != defaultShowScope;
		case 4:
			// This comparison is null-safe: when the default is null, any non-null properties
			// value counts as set.
			return defaultProperties == null ? properties != null
					: !defaultProperties.equals(properties);
		case 5:
			return !autoName;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue must have the feature's type, or the cast throws ClassCastException; for the
		// Boolean and Integer cases, a null value throws NullPointerException on unboxing.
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
			removeOption((String) newValue);
			return;
		case 5:
			setShowOperations(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case resets its feature by passing a default value to the same mutator that eSet
		// uses for that feature.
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

	@Override
	public EClass eStaticClass() {
		// The switch cases above are numbered against the feature IDs of the class returned here.
		return OptionsPackage.INSTANCE.getDeploymentDiagramOptionsClass();
	}

}
