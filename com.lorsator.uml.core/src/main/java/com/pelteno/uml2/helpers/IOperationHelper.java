package com.pelteno.uml2.helpers;

import java.util.Collection;

import org.eclipse.uml2.uml.Operation;

/**
 * The returned collection may mix attributes and parameters, so check element types.
 */
public interface IOperationHelper {
  /**
   * returns a collection of properties(real attributes or parameters).
   * 
   * @param operation
   */
  public Collection getParameters(Operation operation);
}
