/*
 * Template object for a package that adds only a location string to what TemplateDocObject
 * provides; the value is stored and returned as given, without checks.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplatePackage;

public class TemplatePackage extends TemplateDocObject implements
		ITemplatePackage {

	public String location;

	public TemplatePackage(ITemplateContext context) {
		super(context);
	}

	/**
	 * @see com.pelteno.templates.ITemplatePackage#setLocation(String)
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @see com.pelteno.templates.ITemplatePackage#getLocation()
	 */
	public String getLocation() {
		return location;
	}

}
