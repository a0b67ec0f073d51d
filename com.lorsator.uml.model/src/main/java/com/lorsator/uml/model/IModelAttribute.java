package com.lorsator.uml.model;

/**
 * Represents an attribute belonging to a UML Class.
 */
public interface IModelAttribute extends IModelObject {

}
