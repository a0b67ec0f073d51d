package com.lorsator.uml.model;

/**
 * Represents a UML Method.
 */
public interface IModelMethod extends IModelObject {

}
