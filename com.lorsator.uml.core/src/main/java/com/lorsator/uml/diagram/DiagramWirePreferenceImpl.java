/*
 * Holds a wire's anchor and router preference as an EMF object, with one inherited boolean feature
 * beside them. It exposes the values both through typed accessors and through EMF's reflective
 * eGet, eSet, eIsSet and eUnset, keyed by derived feature ID: 0 for highlighted, 1 for anchor and
 * 2 for router. Both setters turn null into the default, so eUnset and a null set end in the same
 * state.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramWirePreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DiagramWirePreferenceImpl
  extends AbstractStereotypeDisplayEditModel
  implements DiagramWirePreference
{
  /**
   * Instance initializers may read DEFAULT_ANCHOR and DEFAULT_ROUTER although they are declared
   * below, because static finals are initialized when the class is initialized, before any
   * instance exists.
   */
  public AnchorType anchorType = DEFAULT_ANCHOR;
  public RouterType routerType = DEFAULT_ROUTER;
  public static final AnchorType DEFAULT_ANCHOR = AnchorType.AUTOMATIC_LITERAL;
  public static final RouterType DEFAULT_ROUTER = RouterType.DEFAULT_LITERAL;
  
  public void setAnchorType(AnchorType newAnchorType)
  {
    AnchorType oldAnchorType = anchorType;
    anchorType = (newAnchorType == null ? DEFAULT_ANCHOR : newAnchorType);
    if (eNotificationRequired()) {
      // The first 1 is EMF's Notification.SET event type and the second is the feature ID that
      // eGet maps to getAnchorType. The new value is the stored one, so a null argument is
      // reported as DEFAULT_ANCHOR.
      eNotify(new ENotificationImpl(this, 1, 1, oldAnchorType, anchorType));
    }
  }
  
  public AnchorType getAnchorType()
  {
    return anchorType;
  }
  
  public void setRouterType(RouterType newRouterType)
  {
    RouterType oldRouterType = routerType;
    routerType = (newRouterType == null ? DEFAULT_ROUTER : newRouterType);
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, 1, 2, oldRouterType, routerType));
    }
  }
  
  public RouterType getRouterType()
  {
    return routerType;
  }
  
  @Override
  public EClass eStaticClass()
  {
    return EditmodelPackage.eINSTANCE.getDiagramWirePreference();
  }
  
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0: 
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
      // Identity comparison is enough because both sides are enum literals; since the setter
      // stores null as the default, a null set reads as unset here.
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
      setHighlighted((Boolean)newValue);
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
  public String toString()
  {
    if (eIsProxy()) {
      return super.toString();
    }
    // Appends both preferences to the inherited text, giving "... (anchorKind: X, routerKind: Y)";
    // proxies return only the inherited text.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (anchorKind: ");
    result.append(this.anchorType);
    result.append(", routerKind: ");
    result.append(this.routerType);
    result.append(')');
    return result.toString();
  }
}
