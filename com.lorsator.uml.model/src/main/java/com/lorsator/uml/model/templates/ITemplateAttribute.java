/*
 * Adds to a documented template object an initializer string and a template type, each readable
 * and settable.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateAttribute extends ITemplateDocObject {
	
	public String getInitializer();
	
	public void setInitializer(String value);
	
	public ITemplateType getType();
	
	public void setType(ITemplateType value);
	
} // ITemplateAttribute
