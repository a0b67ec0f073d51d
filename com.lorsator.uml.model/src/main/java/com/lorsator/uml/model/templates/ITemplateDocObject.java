/*
 * Adds an annotation string and a documentation string, each readable and settable, to a template
 * object.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateDocObject extends ITemplateObject {
	
	public String getAnnotation();
	
	public void setAnnotation(String value);
	
	public String getDoc();
	
	public void setDoc(String value);
	
} // ITemplateDocObject
