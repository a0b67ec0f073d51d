package com.lorsator.uml.model;

/**
 * Represents a UML class.
 */
public interface IModelClass extends IModelClassifier {

}
