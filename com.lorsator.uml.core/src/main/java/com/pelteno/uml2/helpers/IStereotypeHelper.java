package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

/**
 * Helpers for the access of stereotyped properties.
 */
public interface IStereotypeHelper {
	
  /**
   * Java type is passed and returned as plain text, not as a UML Type.
   */
  public String getJavaType(Property element);

  public void setJavaType(Property element, String type);

  /**
   * @param element
   * @return the number of dimensions for the given element
   */
  public int getDimension(Element element);

  /**
   * A plain int; Multiplicity.getJavaString renders a dimension n as n pairs of "[]".
   */
  public void setDimension(Element element, int dimension);

  /**
   * Property name is attached to an Operation, unlike getJavaType, which takes a Property.
   */
  public String getPropertyName(Operation operation);

  public void setPropertyName(Operation operation, String name);

  public boolean isTransient(Element element);

  public void setTransient(Element element, boolean isTransient);

  /**
   * indicates, that the given element was generated manually by the user
   * 
   * @param element
   */
  public boolean isUserDefined(Element element);

  /**
   * indicates, that the given element was generated dynamically via the painting of a diagram
   * 
   * @param element
   */
  public boolean isAutoDetected(Element element);
  
  /**
   * generated manually by the user
   * 
   * @param element
   */
  public void setUserDefined(Element element, boolean value);

  /**
   * generated via the painting of a diagram
   * 
   * @param element
   */
  public void setAutoDetected(Element element, boolean value);

  public boolean isNative(Element element);

  public void setNative(Element element, boolean isNative);

  public boolean isDeprecated(Element element);

  public void setDeprecated(Element element, boolean isDeprecated);

  public boolean isVolatile(Element element);

  public void setVolatile(Element element, boolean isVolatile);
}
