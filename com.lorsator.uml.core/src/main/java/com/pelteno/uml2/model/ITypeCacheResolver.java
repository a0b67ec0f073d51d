/*
 * Resolves a JDT qualified name seen from a host type; clear resets it.
 */
package com.pelteno.uml2.model;

import org.eclipse.jdt.core.IType;

public interface ITypeCacheResolver {

    public abstract String resolveJavaFullQualifiedName(IType javaHost, String fullJdtQualifiedName);

    public abstract void clear();

}
