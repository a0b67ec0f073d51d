package com.lorsator.uml.model.templates;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Defines a Template Tool that is initialized with a Template Context.
 * Template Tool are classes with methods and/or properties callable by a template.
 */
public interface ITemplateTool {	
	
	public void initialize(ITemplateContext context);
	
	public void setImportManager(ITemplateImportManager manager);
	public ITemplateImportManager getImportManager(NamedElement key);
	
	public boolean isEnabled();
		
	/**
	 * Helpers are keyed by UML element, optionally together with a property object.
	 */
	public void putHelper(NamedElement key, ITemplateObject value);
	public void putHelper(NamedElement key, ITemplateObject value, Object property);
	public ITemplateObject getHelper(NamedElement key);
	public ITemplateObject getHelper(NamedElement key, Object property);
	/**
	 * Drops every helper stored through putHelper.
	 */
	public void resetHelpers();
	
}
