package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>TVariable</b></em>'.
 * <!-- end-user-doc -->
 */
public class TVariableImpl extends ElementPropertiesImpl implements ElementMarker {

  public TVariableImpl() {
    super();
  }

  /**
   * Reflective EMF access on this object uses the TVARIABLE metaclass and its features.
   */
  @Override
  public EClass eStaticClass() {
    return ModelPackage.Literals.TVARIABLE;
  }

} // TVariableImpl
