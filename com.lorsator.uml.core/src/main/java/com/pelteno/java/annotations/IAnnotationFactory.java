/*
 * Declares the factory that builds annotation objects from Java bindings: a dependency annotation
 * from a string id, package and classifier annotations, then property, method, association-end and
 * association annotations, each built from a parent or an earlier annotation. The types chain
 * together: a classifier annotation is the parent of a method annotation, a member annotation
 * feeds an association end, and an end feeds an association. Most create methods come in pairs,
 * where one overload adds a raw List of stereotypes.
 */
package com.pelteno.java.annotations;

import java.util.List;

import org.eclipse.jdt.core.IType;

public interface IAnnotationFactory
{
    /*
     * Stereotype generators
     */
    public IDependencyAnnotation createDependencyAnnotation(String id);
    
    
    /*
     * Class-oriented generators
     */
    public IPackageAnnotation getPackageAnnotation(IPackageBinding javaB);
    
    /**
     * Has the same parameter as getPackageAnnotation; the two differ only in name.
     */
    public IPackageAnnotation createPackageAnnotation(IPackageBinding javaB);
    
    /**
     * Looks up by a JDT IType, while createClassAnnotation takes an IJavaBinding instead.
     */
    public IClassifierAnnotation getClassAnnotation(IType javaType);

    public IClassifierAnnotation createClassAnnotation(
            IJavaBinding javaB);

    /**
     * The stereotypes List is raw, so the signature does not fix its element type.
     */
    public IClassifierAnnotation createClassAnnotation(
            IJavaBinding javaB, List stereotypes);

    
    /*
     * Property-oriented generators
     */
    public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation parent, 
            IJavaBinding javaB);

    public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation parent, 
            IJavaBinding javaB, List stereotypes);

    
    /*
     * Method-oriented generators
     */
    public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation parent, 
            IJavaBinding method);

    public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation parent, 
            IJavaBinding method, List stereotypes);

    /*
     * Association-oriented generators
     */
    public IAssociationEndAnnotation createAssociationEndAnnotation(
            IMemberAnnotation member);

    /**
     * This overload adds a binding and stereotypes; the one above takes only the member.
     */
    public IAssociationEndAnnotation createAssociationEndAnnotation(
            IMemberAnnotation member, IJavaBinding javaB, List stereotypes);
    
    public IAssociationAnnotation createAssociationAnnotation(
            IAssociationEndAnnotation endA);

    public IAssociationAnnotation createAssociationAnnotation(
            IAssociationEndAnnotation endA, IJavaBinding javaB, List stereotypes);
}
