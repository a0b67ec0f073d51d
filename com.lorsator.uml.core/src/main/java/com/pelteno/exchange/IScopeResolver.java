package com.pelteno.exchange;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateUnit;

import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.uml.Classifier;

/**
 * to resolve the concrete path by the UML based model element. It is also
 * cover the selection of the UML model elements.
 * 
 * 
 */
public interface IScopeResolver {

	/**
	 * to resolve the output location path for the specified template unit
	 * 
	 * @param template
	 * @return IPath
	 */
	IPath resolvePath(ITemplateUnit template);

	
	/**
	 * to get the class from where should be create or to create
	 * @param clazz
	 * @return
	 */
	boolean isSourceType(Classifier clazz);
	
	/**
	 * to get the class from where should be create or to create
	 * @param name
	 * @return
	 */
	boolean isSourcePackage(String name);
	
	/**
	 * create a template context
	 * 
	 * @return ITemplateContext
	 */
	ITemplateContext createTemplateContext();
	
}
