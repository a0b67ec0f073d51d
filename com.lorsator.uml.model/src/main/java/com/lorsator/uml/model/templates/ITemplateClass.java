/*
 * Adds to a classifier a boolean class flag and a superclass given as a template type, both
 * settable.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateClass extends ITemplateClassifier {
	
	public boolean isClass();
	
	public void setClass(boolean value);
	
	public ITemplateType getSuperclass();
	
	public void setSuperclass(ITemplateType value);
	
} // ITemplateClass
