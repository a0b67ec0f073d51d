package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.Property;

/**
 * isAttribute covers attributes of both classifiers and associations, so its result may overlap
 * isAssociationEnd.
 */
public interface IPropertyHelper {
  
  /**
   * @param property
   * @return true if the given property is an association end
   */
  public boolean isAssociationEnd(Property property);
  
  /**
   * @param property
   * @return true if the given property is a real attribute, either of a classifier or an association
   */
  public boolean isAttribute(Property property);
  
  /**
   * @param property
   * @return true if the given property is the qualifier of an association
   */
  public boolean isQualifier(Property property);

  /**
   * get the property's opposite end
   * @param property
   * 
   */
  public Property getOpposite(Property property) ;
}
