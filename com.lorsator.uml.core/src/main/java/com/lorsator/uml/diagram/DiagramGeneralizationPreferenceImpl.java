/*
 * Reflective EMF accessors for a generalization wire's preferences. Derived feature IDs 0, 1 and 2
 * map to the highlighted flag, the anchor type and the router type. Any other ID is passed to the
 * dynamic EMF handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class DiagramGeneralizationPreferenceImpl extends DiagramWirePreferenceImpl
  implements DiagramGeneralizationPreference
{
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      // Wraps the primitive in Boolean because reflective access returns Object.
      return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
    case 1:
      return getAnchorType();
    case 2:
      return getRouterType();
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      return !this.showStereotype;
    case 1:
      // The anchor and router count as set only when they differ from the class defaults.
      return this.anchorType != DEFAULT_ANCHOR;
    case 2:
      return this.routerType != DEFAULT_ROUTER;
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      // A null value or a value that is not a Boolean throws here. The two casts below likewise
      // reject values of the wrong type.
      setHighlighted(((Boolean)newValue).booleanValue());
      return;
    case 1:
      setAnchorType((AnchorType)newValue);
      return;
    case 2:
      setRouterType((RouterType)newValue);
      return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      // Unsetting restores each feature's default: highlighted true, default anchor, default
      // router.
      setHighlighted(true);
      return;
    case 1:
      setAnchorType(DEFAULT_ANCHOR);
      return;
    case 2:
      setRouterType(DEFAULT_ROUTER);
      return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public EClass eStaticClass()
  {
    // Supplies the generated metadata class that defines the feature IDs used in the switches
    // above.
    return EditmodelPackage.eINSTANCE.getDiagramGeneralizationPreference();
  }
}
