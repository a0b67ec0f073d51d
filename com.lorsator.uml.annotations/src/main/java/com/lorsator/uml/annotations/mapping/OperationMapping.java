package com.lorsator.uml.annotations.mapping;

/**
 * A representation of the model object 'Annotated Model Method': a method of an annotated
 * classifier, holding its annotations as children.
 *
 * @see com.lorsator.uml.annotations.mapping.JavaAnnotatedModelPackage
 */
public interface OperationMapping extends NamedElement {
	/**
	 * Adds no members beyond those of NamedElement.
	 */
	String EMPTY = "";
}
