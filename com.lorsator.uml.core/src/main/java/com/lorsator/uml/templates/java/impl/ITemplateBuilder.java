package com.lorsator.uml.templates.java.impl;

import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.pelteno.templates.ITemplateImportManager;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * This interface declares method on components which sole purpose 
 * is to initialize from a UML element.
 */
public interface ITemplateBuilder {

    /**
     * 
     * @param element the member builder
     * @param type    the Java type that declares the member
     */
    void initialize(IMemberBuilder element, IType type);   
    
    /**
     * Registers the imports needed by this element.
     * 
     * @param manager the import manager
     * @param project the Java project
     */
    void registerImport(ITemplateImportManager manager, IJavaProject project);    
    
    /**
     * Returns the generated code for the given kind.
     */
    String getCode(String kind);    
}
