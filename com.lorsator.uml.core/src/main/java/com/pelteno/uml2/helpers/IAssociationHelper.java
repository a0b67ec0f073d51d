package com.pelteno.uml2.helpers;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * The collect methods return nothing and add their matches to the caller's resultList, so the
 * caller picks and owns the collection. Overloads with onlyNavigable narrow matches to navigable
 * ends. createAssociation takes two parallel groups of end settings, suffixed 1 and 2: type,
 * navigability, aggregation, name, lower and upper bound.
 */
public interface IAssociationHelper {
  /**
   * collects the association ends owned by the given type
   * 
   * @param source
   * @param resultList
   */
  public void collectOwnedAssociationEnds(Type source, Collection resultList);

  /**
   * Collects all associations between the two given classifiers.
   * 
   * @param source
   * @param target
   */
  public void collectAssociations(Type source, Type target, boolean onlyNavigable,
    Collection resultList);

  /**
   * Collects all associations between the two given classifiers.
   * 
   * @param source
   * @param target
   */
  public void collectAssociations(Resource resource, Type source, Type target, String name,
    boolean onlyNavigable, Collection resultList);

  /**
   * collects the association-ends starting at the source and ending with the target
   * 
   * @param source
   * @param target
   * @param name
   */
  public void collectAssociationEnds(Type source, Type target, String name, Collection resultList);

  /**
   * collects the association-ends starting at the source and ending with the target
   * 
   * @param resource
   * @param source
   * @param target
   * @param name
   */
  public void collectAssociationEnds(Resource resource, Type source, Type target, String name,
    Collection resultList);
  
  /**
   * sets the navigable attribute of the given ends to the given value
   * @param associationEnd
   * @param navigable
   */
  public void setNavigable(Property associationEnd, boolean navigable);

  /**
   * Returns the single connection matching the given criteria.
   * 
   * @param source
   * @param target
   * @param name
   * @param role
   */
  public Property findAssociationEnd(Type source, Type target, String name, String role);

  /**
   * Returns the single connection matching the given criteria.
   * 
   * @param context
   * @param target
   * @param name
   */
  public Property findFirstAssociationEnd(Type context, Type target, String name,
    boolean onlyNavigable);

  /**
   * Returns true if the Association contains an AssociationEnd which links the given source and the given target
   * 
   * @param association
   * @param source
   * @param target
   * @return true if the association is an connection between the given source and the given target
   */
  public boolean containsEndType(Association association, Type source, Type target,
    boolean onlyNavigable);

  /**
   * 
   * @param association
   * @param source
   * @param onlyNavigable
   * @return true if the association starts on the given source
   */
  public boolean containsEndType(Association association, Type source, boolean onlyNavigable);

  /**
   * gathers the current	ends of the association in order
   * 
   * @param association
   */
  public List getConnections(Association association);

  /**
   * creates an association between the two given types
   */
  public Association createAssociation(Type source1, boolean navigable1, AggregationKind aggregation1,
    String name1, int lower1, int upper1, Type source2, boolean navigable2,
    AggregationKind aggregation2, String name2, int lower2, int upper2);
}
