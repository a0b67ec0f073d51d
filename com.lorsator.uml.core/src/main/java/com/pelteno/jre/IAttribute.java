package com.pelteno.jre;

/**
 * Representation of an accessed field of a classifier.
 * {@link #getPropertyName()} return the property name used in getter and setter names.
 */
public interface IAttribute extends IMember {

  /**
   * Inquiry if the field type is a container.
   */
  boolean isContainer();

  /**
   * Inquiry if the field is ordered.
   */
  boolean isOrdered();

  /**
   * Get the property name (used for getter and setter method names like <tt>getValue</tt> and
   * <tt>setValue</tt> if exists).
   * 
   * @return String the property name
   */
  String getPropertyName();

  /**
   * Returns the aType.
   * 
   * @return java.lang.String
   */
  String getType();

  /**
   * Returns the type class.
   * 
   * @return the resolved type class or null
   */
  IClassifier getTypeClass();

  /**
   * Can return <tt>null</tt>
   * 
   * @return com.pelteno.jre.IAssociation or null
   */
  IAssociation getAssociation();

  /**
   * Returns the getterMethods.
   * 
   * @return com.pelteno.jre.IMethod[]
   */
  IMethod[] getGetterMethods();

  /**
   * Returns all the methods using the field with GETFIELD instruction.
   * 
   * @return array of methods
   */
  IMethod[] getGetFieldMethods();

  /**
   * Returns the unique qualified getter method or null.
   * 
   * @return <tt>IMethod</tt> or <tt>null</tt>
   */
  IMethod getQualifiedGetterMethod();

  /**
   * Returns the unique qualified setter method or null.
   * 
   * @return <tt>IMethod</tt> or <tt>null</tt>
   */
  IMethod getQualifiedSetterMethod();

  /**
   * Returns the setterMethods.
   * 
   * @return <tt>IMethod[]</tt>
   */
  IMethod[] getSetterMethods();

  /**
   * Returns all the methods using the field with PUTFIELD instruction.
   * 
   * @return array of methods
   */
  IMethod[] getPutFieldMethods();

  /**
   * Returns Array of IMethod that call a getfield using this attribute.
   * 
   * @return {@link IMethod} array
   */
  IMethod[] getGetFieldCalls();

  /**
   * Returns Array of IMethod that call a putfield using this attribute.
   * 
   * @return {@link IMethod} array
   */
  IMethod[] getPutFieldCalls();
}
