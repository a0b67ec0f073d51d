package com.pelteno.java.annotations;

/**
 * A representation of a model annotation object 
 * given by 'Association Annotation' JavaDoc tag.
 */
public interface IAssociationAnnotation extends IModelAnnotation
{
	/**
	 * This is the association's own name, held apart from the names of its ends.
	 */
	public String getName(); 
	public void setName(java.lang.String name);
}
