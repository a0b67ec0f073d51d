/*
 * Gives EMF reflective access to six sequence diagram option features, with IDs 0 to 5, through
 * eGet, eSet, eIsSet and eUnset. Each ID maps to a typed getter or setter. eIsSet compares the
 * stored field with its default, and eUnset writes that default back. Other IDs go to the dynamic
 * feature handlers of the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SequenceDiagramOptionsImpl
  extends DiagramOptionsImpl implements SequenceDiagramOptions
{

  public SequenceDiagramOptionsImpl() {
    super();
  }

  /**
   * This EClass is the one the feature IDs 0 to 5 below are derived against.
   */
  @Override
  public EClass eStaticClass() {
    return OptionsPackage.INSTANCE.getSequenceDiagramOptionsClass();
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // The switch turns the feature object into its ID within this class before dispatching.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;

      case 1:
        // Boxed as Integer because eSet unboxes feature 1 through an Integer cast.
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
    // IDs outside 0 to 5 are left to the dynamic feature handling.
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Features 0 and 5 treat true as the default and count as set only when false. eUnset
        // restores true for both.
        return interactive != true;

      case 1:
        // Features 1, 2 and 3 compare their fields with their defaults using != rather than
        // equals.
        return level != defaultLevel;

      case 2:
        return saveOption != defaultSaveOption;

      case 3:
        return showScope != defaultShowScope;

      case 4:
        // Null-safe comparison against the default properties.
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
        // Features 0, 1 and 5 unbox their value, so a null newValue throws NullPointerException.
        setShowAttributes(((Boolean) newValue).booleanValue());
        return;

      case 1:
        // A font size passed as any Number type other than Integer fails the cast with
        // ClassCastException.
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
    // Features outside 0 to 5 are stored through the dynamic feature handling.
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setShowAttributes(true);
        return;

      case 1:
        // Font size, save option and scope are reset to the same defaults that eIsSet compares
        // them against.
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
