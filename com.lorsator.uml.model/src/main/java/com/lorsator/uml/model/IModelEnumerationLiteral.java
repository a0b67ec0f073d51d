package com.lorsator.uml.model;

/**
 * Represents an literals belonging to a {@link com.lorsator.uml.model.IModelEnumeration}.
 */
public interface IModelEnumerationLiteral extends IModelObject {

}
