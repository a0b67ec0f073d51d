/*
 * Abstract template object carrying two plain text values, documentation and annotation, through
 * public fields with matching getters and setters. Both stay null until set, and no setter checks
 * its value.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateDocObject;

/**
 * A template object that also carries the documentation of its element (the Javadoc text, taken
 * from the comments of the UML element) and its annotation text.
 */
public abstract class TemplateDocObject extends TemplateObject implements ITemplateDocObject {

	public String doc;

	public String annotation;

	public TemplateDocObject(ITemplateContext context) {
		super(context);
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String s) {
		annotation = s;
	}

	public String getDoc() {
		return doc;
	}

	public void setDoc(String s) {
		doc = s;
	}
}
