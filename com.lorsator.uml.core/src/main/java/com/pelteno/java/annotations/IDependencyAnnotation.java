package com.pelteno.java.annotations;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * A representation of the model object '<em><b>Dependency Annotation</b></em>'.
 * This is the class corresponding to the Dependency Annotation stereotype.
 */
public interface IDependencyAnnotation
{
    /**
     * Returns the value of the '<em><b>supplier</b></em>' reference.
     */
    String getSupplier();

    /**
     * Sets the value of the '{@link IDependencyAnnotation#getSupplier() <em>supplier</em>}' reference.
     */
    void setSupplier(String value);
    
    /**
     * Accessors of the '<em><b>stereotypes</b></em>' reference collection.
     */
	void setStereotypes(Collection aStereotypes);
	/**
	 * Stereotypes are added one IStereotypeAnnotation at a time, but getStereotypes() exposes them
	 * as a Map. Its keys are not fixed by this interface.
	 */
	Iterator stereotypesIterator();
	
	boolean addStereotypes(IStereotypeAnnotation anIStereotypeAnnotation);
	boolean removeStereotypes(IStereotypeAnnotation anIStereotypeAnnotation);
	boolean isStereotypesEmpty();
	void clearStereotypes();
	Map getStereotypes();
	boolean containsStereotypes(IStereotypeAnnotation anIStereotypeAnnotation);
	/**
	 * Collections here are raw, so the element type is not checked when compiling.
	 */
	boolean containsAllStereotypes(Collection aStereotypes);
	int stereotypesSize();
	IStereotypeAnnotation[] stereotypesToArray();
	
    /**
     * Returns the value of the '<em><b>kind</b></em>' reference.
     */
	DependencyKind getKind();

    /**
     * Sets the value of the '{@link IDependencyAnnotation#getKind() <em>kind</em>}' reference.
     */
	void setKind(DependencyKind value);
}
