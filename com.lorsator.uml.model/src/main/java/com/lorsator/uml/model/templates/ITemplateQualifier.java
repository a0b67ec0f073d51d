/*
 * Pairs a key type and a value type, each readable and settable.
 */
package com.lorsator.uml.model.templates;

public interface ITemplateQualifier {

	public ITemplateType getKey();

	public void setKey(ITemplateType value);

	public ITemplateType getValue();

	public void setValue(ITemplateType value);

} // ITemplateQualifier
