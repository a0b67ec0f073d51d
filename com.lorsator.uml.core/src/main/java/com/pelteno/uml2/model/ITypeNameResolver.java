/*
 * Maps one Java qualified name String to another String through one method.
 */
package com.pelteno.uml2.model;

public interface ITypeNameResolver {

  public abstract String resolve(String javaQualifiedName);

}
