package com.lorsator.uml.model;

/**
 * Represents a UML enumeration. An enumeration is a kind of data type whose 
 * instances are model elements that represent enumeration literals.
 */
public interface IModelEnumeration extends IModelClassifier {

}
