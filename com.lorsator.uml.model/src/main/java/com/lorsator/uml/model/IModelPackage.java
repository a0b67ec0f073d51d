package com.lorsator.uml.model;

/**
 * Represents a UML package.
 */
public interface IModelPackage extends IModelObject {

}
