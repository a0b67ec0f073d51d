/*
 * Extends IJavaAnnotation2UML without new methods; the package factory methods return this type.
 */
package com.pelteno.uml2.model;

public interface IPackageAnnotation2UML
    extends IJavaAnnotation2UML {

}
