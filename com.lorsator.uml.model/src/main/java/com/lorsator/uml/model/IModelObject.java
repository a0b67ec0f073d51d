package com.lorsator.uml.model;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Defines the basic set of methods for all UML models
 */
public interface IModelObject {

	/**
	 * Provides the model object encapsulated by this element.
	 * 
	 * @return encapsulated model
	 */
	public abstract Object getModelObject();
	
	/**
	 * Indicated if element is linked with an {@link org.eclipse.jdt.core.IJavaElement}
	 * 
	 * @return IJavaElement if avaialbe; otherwise null
	 */
	public abstract IJavaElement getJavaElement();
	
	/**
	 * Indicates whether the removal of this element from the model can be undone.
	 *
	 * @return <code>true</code> if the removal of this element can be undone; otherwise false.
	 */
	public abstract boolean isModelRemovalUndoable();

}
