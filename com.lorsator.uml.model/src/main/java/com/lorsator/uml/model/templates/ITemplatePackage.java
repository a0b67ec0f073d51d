/*
 * Documented template object that adds no methods of its own.
 */
package com.lorsator.uml.model.templates;

public interface ITemplatePackage extends ITemplateDocObject {
	
} // ITemplatePackage
