/*
 * Gives the EMF reflective interface for collaboration diagram options by mapping the derived
 * feature IDs 0 to 5 onto typed accessors and onto fields inherited from DiagramOptionsImpl. eGet,
 * eSet, eIsSet and eUnset all switch on the same six IDs, so a feature added to one switch needs a
 * matching case in the other three. Any other ID goes to the matching eDynamic method.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CollaborationDiagramOptionsImpl extends DiagramOptionsImpl implements
    CollaborationDiagramOptions
{
  /**
   * Boxes primitive results because the reflective API returns Object: a boolean becomes
   * Boolean.TRUE or Boolean.FALSE, and the font size becomes a new Integer. The resolve flag only
   * reaches the dynamic fallback.
   */
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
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

  /**
   * Most features count as set when their field differs from its default. IDs 0 and 5 count as set
   * whenever the interactive or autoName flag is false. ID 4 compares properties with equals, so
   * two null values count as unset.
   */
  @Override
  public boolean eIsSet(EStructuralFeature e)
  {
    switch (eDerivedStructuralFeatureID(e)) {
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
      return properties == null ? defaultProperties != null : !properties.equals(defaultProperties);
    case 5:
      if (autoName)
        return false;
      return true;
    }
    return eDynamicIsSet(e);
  }

  /**
   * newValue is cast without checks. A value of the wrong type throws ClassCastException, and a
   * null for IDs 0, 1 or 5 throws NullPointerException on unboxing.
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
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

  /**
   * Restores each feature through its setter rather than its field, using true as the default for
   * the two boolean features.
   */
  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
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

  /**
   * Ties this object to the collaboration diagram options class of the OptionsPackage singleton.
   */
  @Override
  public EClass eStaticClass()
  {
    return OptionsPackage.INSTANCE.getCollaborationDiagramOptionsClass();
  }
}
