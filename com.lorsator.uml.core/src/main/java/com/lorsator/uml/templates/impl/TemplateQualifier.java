/*
 * Pair of key and value types for a qualified attribute; TemplateProperty reads both to register
 * their imports and skips either one when it is null. Both fields are public, set independently
 * and unchecked.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateQualifier;
import com.pelteno.templates.ITemplateType;

public class TemplateQualifier implements ITemplateQualifier{

	public ITemplateType key;

	public ITemplateType value;

	/**
	 * @see com.pelteno.templates.ITemplateQualifier#setKey(ITemplateType)
	 */
	public void setKey(ITemplateType key){
		this.key = key;
	}

	/**
	 * @see com.pelteno.templates.ITemplateQualifier#getKey()
	 */
	public ITemplateType getKey(){
		return key;
	}

	/**
	 * @see com.pelteno.templates.ITemplateQualifier#setValue(ITemplateType)
	 */
	public void setValue(ITemplateType value){
		this.value = value;
	}

	/**
	 * @see com.pelteno.templates.ITemplateQualifier#getValue()
	 */
	public ITemplateType getValue(){
		return value;
	}

}
