package com.lorsator.uml.model.templates;

import java.util.HashMap;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Defines the context of a template where one or more templates may run. The role
 * of the template context is to maintain context specific information about the 
 * one or more active templates. A template context provides the following service:
 * <p><ul> 
 * <li>{@link com.lorsator.uml.model.templates.IProjectService}
 * </ul><p>
 */
public interface ITemplateContext {
	
	/** Find the template file for the given <code>context</code> element.
	 * @param context the element whose template is searched
	 * @return the template file
	 */
	String findTemplateFile(NamedElement context);
	
	/**
	 * Find the unit template file for the given <code>context</code> element.
	 * @param context the element whose unit template is searched
	 * @return the unit template file
	 */
	String findUnitTemplateFile(NamedElement context);
	
	/**
	 * Retreive the engine used by this generator. The template context service is 
	 * engine specific and the returned object can't be used directly.
	 * 
	 * @return The engine used by this generator
	 */
	Object getTemplateEngine();
	
	/**
	 * Initialize the underlying mechanism with a set of generator specific variables.
	 * @param variables mapped towards their defined name
	 */
	void initializeVariables(HashMap variables);
	
	/**
	 * Get the IProjectService used by the context.
	 */
	IProjectService getProjectService();
	
	/**
	 * Get the resource loader path for this context.
	 */
	String getResourceLoaderPath();
}
