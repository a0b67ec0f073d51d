package com.lorsator.uml.model;

/**
 * Represents a UML association, which UML models a binary relationship
 * that describes an enumeration of links that connect objects. 
 */
public interface IModelAssociation extends IModelLink {

}
