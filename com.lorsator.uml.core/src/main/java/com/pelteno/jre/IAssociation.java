package com.pelteno.jre;

/**
 * Representation of all informations available on an UML association. A UML association is
 * implemented into java by a field access of a given type (singular type or container type).
 */
public interface IAssociation extends IObject {

  /**
   * Getter of property low
   * 
   * @return Returns the low.
   */
  int getLowerBound();

  /**
   * Getter of property upper
   * 
   * @return Returns the upper.
   */
  int getUpperBound();

  /**
   * Getter of property changeable
   * 
   * @return Returns the changeable.
   */
  boolean isChangeable();

  /**
   * Getter of property ordered
   * 
   * @return Returns the ordered.
   */
  boolean isOrdered();

  /**
   * Returns the changerMethods.
   * 
   * @return the methods that change the association
   */
  IMethod[] getChangerMethods();

  /**
   * Getter of property targetClassName
   * 
   * @return Returns the targetClassName.
   */
  String getTargetClassName();

  /**
   * Inquiry if this association has a qualifier
   * 
   * @return true if the association is qualified
   */
  boolean isQualified();

  /**
   * Getter of property qualifier
   * 
   * @return Returns the qualifier.
   */
  IQualifier getQualifier();

  /**
   * The attribute this association belongs to.
   */
  IAttribute getAttribute();

  /**
   * Returns the container type.
   * 
   * @return get the class name that acts as container type or null
   */
  String getContainerType();

  /**
   * Returns the assumptions.
   * 
   * @return com.pelteno.jre.IAssumptions
   */
  IAssumptions getAssumptions();

  /**
   * The opposite association targeting the class of the attribute of this association.
   * 
   * @return null or the opposite of this association
   */
  IAssociation getOpposite();

}
