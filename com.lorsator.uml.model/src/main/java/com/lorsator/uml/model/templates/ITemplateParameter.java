/*
 * Template object carrying a template type, readable and settable.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateParameter extends ITemplateObject {
	
	public ITemplateType getType();
	
	public void setType(ITemplateType value);
	
} // ITemplateParameter
