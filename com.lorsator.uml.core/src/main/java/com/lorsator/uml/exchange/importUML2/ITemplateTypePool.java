/*
 * Looks up a TemplateType either from a UML type or from a qualified name string.
 */
package com.lorsator.uml.exchange.importUML2;

import com.lorsator.uml.templates.impl.TemplateType;

import org.eclipse.uml2.uml.Type;

public interface ITemplateTypePool {

	public TemplateType getTemplateType (Type p_type);
	public TemplateType getTemplateType (String p_qualifiedName);
}
