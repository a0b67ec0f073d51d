/*
 * Template object with a location string, readable and settable.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateResource extends ITemplateObject {
	
	public String getLocation();
	
	public void setLocation(String value);
	
} // ITemplateResource
