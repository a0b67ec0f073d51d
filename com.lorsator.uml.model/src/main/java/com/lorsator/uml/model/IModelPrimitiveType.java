package com.lorsator.uml.model;

/**
 * Represents a UML primitive types. A primitive type defines a predefined data type, without 
 * any relevant substructure (i.e., it has no parts in the context of UML).
 */
public interface IModelPrimitiveType extends IModelClassifier {

}
