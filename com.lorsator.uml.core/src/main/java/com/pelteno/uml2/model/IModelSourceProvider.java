/*
 * Declares one boolean query about an association between two names.
 */
package com.pelteno.uml2.model;

public interface IModelSourceProvider {

  public abstract boolean hasAssociation(String sourceName,
      String targetName);

}
