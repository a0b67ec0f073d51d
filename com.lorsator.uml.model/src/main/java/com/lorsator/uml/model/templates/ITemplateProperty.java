/*
 * Pairs an attribute with accessor details: an accessor annotation, an element type, a qualifier
 * tested with hasQualifier, and flags for read-only and accessor generation.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateProperty extends ITemplateMember {
	
	public String getAccessorAnnotation();
	
	public void setAccessorAnnotation(String value);
	
	public ITemplateAttribute getAttribute();
	
	public void setAttribute(ITemplateAttribute value);
	
	public String getCappedName();
	
	public ITemplateType getElementType();
	
	public void setElementType(ITemplateType value);
	
	public ITemplateQualifier getQualifier();
	
	public void setQualifier(ITemplateQualifier value);
	
	public boolean hasQualifier();
	
	/**
	 * isGenerateAccessors and isReadOnly have no setters in this interface.
	 */
	public boolean isGenerateAccessors();
	
	public boolean isReadOnly();
	
} // ITemplateProperty
