/*
 * Gives use-case diagram options EMF reflective access to six features: label display, font size,
 * save option, scope, layout and port display. Each of eGet, eSet, eIsSet and eUnset maps derived
 * feature IDs 0 to 5 onto a typed accessor, setter, field comparison or default. Any other ID is
 * passed to the dynamic variants. The feature IDs follow the metaclass returned by eStaticClass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class UseCaseDiagramOptionsImpl extends DiagramOptionsImpl implements UseCaseDiagramOptions {

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                // The int font size is boxed into an Integer, and boolean features into the shared
                // Boolean constants, because eGet returns Object.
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
                // Features 0 and 5 default to true, so each counts as set only while its flag is
                // false; eUnset passes true to the matching setters.
                return interactive != true;
            case 1:
                // Level, save option and scope count as set whenever they differ from their stored
                // defaults. For example, a level equal to defaultLevel reports unset.
                return level != defaultLevel;
            case 2:
                return saveOption != defaultSaveOption;
            case 3:
                return showScope != defaultShowScope;
            case 4:
                // Properties are compared with equals against defaultProperties, with null handled
                // first, so a null value is unset only when the default is also null.
                return defaultProperties == null ? properties != null : !defaultProperties.equals(properties);
            case 5:
                return autoName != true;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setShowAttributes(((Boolean) newValue).booleanValue());
                return;
            case 1:
                // Unboxing means a null newValue for features 0, 1 or 5 throws
                // NullPointerException before the setter is called.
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

    /**
     * Restores each feature to its default through the public setters, so listeners are notified
     * in the same way as for an ordinary change.
     */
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

    @Override
    public EClass eStaticClass() {
        // The metaclass comes from the options package singleton; derived feature IDs in the
        // switches above are counted relative to it.
        return OptionsPackage.INSTANCE.getUseCaseDiagramOptionsClass();
    }
}
