/*
 * Declares the classifier-level annotation that holds attribute and method annotations for one
 * type, with add, remove and find operations for each. Attributes are found by field name or by
 * JDT IField, and methods by name plus signature or by JDT IMethod. updateJavaAnnotation writes
 * through an ICompilationUnitModifier and can throw JavaModelException.
 */
package com.pelteno.java.annotations;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A representation of a model object 
 * given by 'Class Annotation' JavaDoc tag.
 */
public interface IClassifierAnnotation extends IModelAnnotation
{
    
    public Collection getAttributeAnnotations();

    public void addAttributeAnnotation(
            IPropertyAnnotation member);

    public void removeAttributeAnnotation(
            IPropertyAnnotation member);
    
    public IPropertyAnnotation findAttributeAnnotation(String fName);
    
    public IPropertyAnnotation findAttributeAnnotation(IField fBinding);
    
    public IPropertyAnnotation createAttributeAnnotation(
            IJavaBinding field);

    
    public Collection getMethodAnnotations();

    public void addMethodAnnotation(IMethodAnnotation member);
    
    public void removeMethodAnnotation(IMethodAnnotation member);
    
    /**
     * Needs both name and signature, because overloaded methods share a name.
     */
    public IMethodAnnotation findMethodAnnotation(String aName, String aSig);
    
    public IMethodAnnotation findMethodAnnotation(IMethod method);

    public boolean clearExisting();
    
    public boolean updateJavaAnnotation(ICompilationUnitModifier wc, 
            IProgressMonitor monitor) throws JavaModelException;
    
    /**
     * Both id-based lookups return IMemberAnnotation, one for association members and one for
     * suggested members.
     */
    public IMemberAnnotation findAssociationMember(String id);
    
    public IMemberAnnotation findAssociationSuggestedMember(String id);

}
