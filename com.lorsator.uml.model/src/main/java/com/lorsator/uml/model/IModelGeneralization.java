package com.lorsator.uml.model;

/**
 * Represents a UML generalization, which UML models relationships between a more 
 * general Classifier (the parent) and a more specific Classifier (the child). 
 */
public interface IModelGeneralization extends IModelLink {

}
