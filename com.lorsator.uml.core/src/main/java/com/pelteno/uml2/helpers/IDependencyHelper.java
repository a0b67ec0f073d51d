package com.pelteno.uml2.helpers;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

/**
 * findDependency yields the first of the dependencies findDependencies would list for the same
 * arguments. The getAllDependencies overloads differ in result: a flat List, or a Map that
 * separates client-side from supplier-side relations and applies the type filters.
 */
public interface IDependencyHelper {

  /**
   * returns the first dependency from the given client to the given supplier of given type
   * 
   * @param client
   * @param supplier
   * @param type
   */
  public Dependency findDependency(Element client, Element supplier, EClass type);

  /**
   * returns all dependencies from the given client to the given supplier of given type
   * 
   * @param client
   * @param supplier
   * @param type
   */
  public List findDependencies(Element client, Element supplier, EClass type);

  /**
   * returns all directed dependencies the given element is involved
   * 
   * @param client
   */
  public List getAllDependencies(Element client);

  /**
   * return all directed relations the given element is involved
   * classified by the client dependencies and the supplier dependencies
   * 
   * @param element
   * @param typeFilter
   */
  public Map getAllDependencies(Element element, EClass typeFilter, EClass derivedTypeFilter);
}
