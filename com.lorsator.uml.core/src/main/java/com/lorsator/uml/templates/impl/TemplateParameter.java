/*
 * A single operation parameter: a named template object with an optional type. Beyond storage, its
 * only job is to forward import registration to that type.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateParameter;
import com.pelteno.templates.ITemplateType;

public class TemplateParameter extends TemplateObject implements
		ITemplateParameter {

	public ITemplateType type;

	public TemplateParameter(ITemplateContext context) {
		super(context);
	}

	public void setType(ITemplateType type) {
		this.type = type;
	}

	public ITemplateType getType() {
		return type;
	}

	/**
	 * @see com.pelteno.templates.ITemplateObject#registerImport(ITemplateImportManager)
	 */
	public void registerImport(ITemplateImportManager importManager) {

		// A parameter without a type registers nothing.
		if (type != null) {
			type.registerImport(importManager);
		}
	}

}
