/*
 * A member type that declares nothing beyond the member methods.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateEnumerationLiteral extends ITemplateMember {
	
} // ITemplateEnumerationLiteral
