/*
 * Interface for mapping Java model annotations onto UML elements, plus a run entry point.
 */
package com.pelteno.uml2.model;

import com.pelteno.java.annotations.IModelAnnotation;

import org.eclipse.uml2.uml.Element;

public interface IJavaAnnotation2UML
{

    public void run();

    public void java2UMLModel(IModelAnnotation modelAnnotation, Element element);


}
