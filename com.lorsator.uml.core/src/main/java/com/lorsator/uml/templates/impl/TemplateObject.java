/*
 * Base for template objects that turn a UML named element into source text through an Apache
 * Velocity template. generateCode asks the context for the element's template file, fills a
 * variable map from the context plus the element under "uml", merges the template and returns the
 * text, which getCode then caches. A per-object runtimeData map lets callers attach extra values
 * by key.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateObject;
import com.pelteno.utils.StringUtil;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.eclipse.uml2.uml.NamedElement;

public class TemplateObject implements ITemplateObject {

	/**
	 * Free-form key/value store; put, get and remove go straight to this map, and a missing key
	 * reads as null.
	 */
	public HashMap runtimeData = new HashMap();

	public ITemplateContext context;

	public String name;

	public NamedElement UMLObject;

	public TemplateObject(ITemplateContext context) {
		this.context = context;
	}

	public String code;

	public String getCode() {
		if (code == null) {
			code = generateCode();
		}
		return code;
	}

	/**
	 * Splits the cached code into lines and prefixes each with indent, ending every line, the last
	 * included, with END_LINE.
	 */
	public String getCode(String indent) {
		String[] lines = StringUtil.convertIntoLines(getCode());
		StringBuffer indentedCode = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			indentedCode.append(indent);
			indentedCode.append(lines[i]);
			indentedCode.append(StringUtil.END_LINE);
		}
		return indentedCode.toString();
	}

	public ITemplateContext getContext() {
		return context;
	}

	public void setName(String string) {
		name = string;
	}

	public String getName() {
		return name;
	}

	public Object getRuntimeData(String key) {
		return runtimeData.get(key);
	}
	
	public void setUML(NamedElement e) {
		this.UMLObject = e;
	}
	
	public NamedElement getUML() {
		return UMLObject;
	}
	
	public void initialize(NamedElement in_UML) {
		UMLObject = in_UML;
	}

	/**
	 * @see com.pelteno.templates.ITemplateObject#putRuntimeData(String, Object)
	 */
	public void putRuntimeData(String key, Object val) {
		runtimeData.put(key, val);
	}

	/**
	 * @see com.pelteno.templates.ITemplateObject#registerImport(ITemplateImportManager)
	 */
	public void registerImport(ITemplateImportManager importManager) {
		// default does nothing
	}

	public void removeRuntimeData(String key) {
		runtimeData.remove(key);
	}
	
	public String getTemplate() {
		return getContext().findTemplateFile(getUML());
	}

	/**
	 * Returns an empty string both when the context has no template for the element and when
	 * loading or merging fails; the failure is only printed.
	 */
	public String generateCode() {
			String templateFileName = getTemplate();
			if (templateFileName == null) {
				return "";
			}

			HashMap vars = new HashMap();

			initializeVariables(vars);
			
			// get the engine
			VelocityEngine engine = (VelocityEngine) getContext().getTemplateEngine();

			// .. and the context and the template
			VelocityContext context = new VelocityContext();

			// Copies each prepared variable into the Velocity context so the template can
			// reference it by name.
			for (Iterator i = vars.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				Object value = vars.get(key);
				context.put(key, value);
			}

			try {
				Template template = engine.getTemplate(templateFileName);
				StringWriter writer = new StringWriter();
				template.merge(context, writer);
				return writer.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
	}

	/**
	 * Subclasses can override this to add variables; calling super keeps the context's variables
	 * and the "uml" entry.
	 */
	public void initializeVariables(HashMap vars) {
		getContext().initializeVariables(vars);
		vars.put("uml", getUML());
	}
}
