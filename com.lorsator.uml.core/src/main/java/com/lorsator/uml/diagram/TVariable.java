package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>TVariable</b></em>'. <!--
 * end-user-doc -->
 */
public interface TVariable extends EditableModel {

  /**
   * Returns the value of the '<em><b>Annotations</b></em>' list.
   *
   * @return the value of the '<em>Annotations</em>' list.
   */
  EList<Nameable> getAnnotations();

  /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   *
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(String)
   */
  String getType();

  /**
   * Sets the value of the '{@link com.lorsator.uml.obf.TVariable#getType <em>Type</em>}'
   * attribute.
   *
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType()
   */
  void setType(String value);
} // TVariable
