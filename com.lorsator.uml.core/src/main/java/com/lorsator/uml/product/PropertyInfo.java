/*
 * Mutable holder pairing a property name with its read and write methods from the Java model;
 * fields are public and the setters assign them without checks, so any of them can be null.
 */
package com.lorsator.uml.product;

import org.eclipse.jdt.core.IMethod;

public class PropertyInfo {
	
	public String propertyName;
	public IMethod writeMethod;  
	public IMethod readMethod;
	
	public void setReadMethod(IMethod readMethod) {
		this.readMethod = readMethod;
	}
	
	public IMethod getReadMethod() {
		return readMethod;
	}
	
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	
	public String getPropertyName() {
		return propertyName;
	}
	
	public void setWriteMethod(IMethod writeMethod) {
		this.writeMethod = writeMethod;
	}
	
	public IMethod getWriteMethod() {
		return writeMethod;
	}
	
}
