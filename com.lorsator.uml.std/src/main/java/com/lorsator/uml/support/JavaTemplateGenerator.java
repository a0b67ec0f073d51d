/*
 * Generates Java member source from templates and writes it into compilation units. Each request
 * fetches the project's template context, looks up its JavaTool global and asks it for a template
 * builder matching the UML element. It initializes that builder with the member builder and target
 * type, then renders code indented to the type's nesting depth. The apply methods then either
 * rewrite an existing member or add a new one through the CompilationUnitModifier. Template
 * contexts are created once per project name, and their tools are reset and their globals
 * reinitialized on every later lookup.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.templates.impl.TemplateContext;
import com.lorsator.uml.templates.impl.TemplateContextHelper;
import com.lorsator.uml.templates.java.impl.ITemplateBuilder;
import com.lorsator.uml.uml2.jdt.JavaCodeGenerator;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.templates.ITemplateTool;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JavaTemplateGenerator extends JavaCodeGenerator{

	// template contexts cached by project name
	public HashMap<String, TemplateContext> contextsByProject = new HashMap<String, TemplateContext>();
	
	/**
	 * Shared instance, so its context cache is shared by all callers.
	 */
	public static JavaTemplateGenerator instance = new JavaTemplateGenerator();
	
	public String getEnumLiteralCode(IType elem, IEnumerationLiteralBuilder fb){
		ITemplateTool jTool = (ITemplateTool) getTemplateContext(elem.getJavaProject().getProject()).getGlobaleVariables().get("JavaTool");
		// Without a JavaTool global no code can be rendered, so the result is an empty string.
		if(jTool == null){
			return "";
		}
		
		ITemplateBuilder builder = (ITemplateBuilder)jTool.getHelper(fb.getUmlElement());
		builder.initialize(fb, elem);
		return builder.getCode(getIndent(elem));	
	}
	
	public void applyPropertyCode(CompilationUnitModifier modifier, 
								  IType targetType, 
								  IPropertyBuilder builder,
								  IProgressMonitor monitor) throws JavaModelException {
		String code = generateMemberCode(modifier, targetType, builder);
		if (code == null) {
			return;
		}
		// Trimmed so the modifier receives the member without surrounding whitespace.
		code = code.trim();

		IField field = builder.getField();
		// A field that still exists is rewritten in place. Otherwise the code is added as a new
		// member, split into field and accessors when the template generated accessors.
		if (field != null && field.exists()) {
			modifier.modifyMember(builder.getField(), code);
		} else {
			modifier.addNewMember(targetType, code, 59, false, builder.isEnabled() && !builder.isInterface());
		}
	}
	
	
	public void applyMethodCode(CompilationUnitModifier modifier, IMethodBuilder builder) throws JavaModelException {
		IType targetType = builder.getJavaType();
		String code = generateMemberCode(modifier, targetType, builder);
		if (code == null) {
			return;
		}
		
		IMethod method = builder.getMethod();
		// A builder without an existing method means the code is added as a new member, with the
		// constructor flag passed along.
		boolean added = method == null;
		if (added) {
			modifier.addNewMember(targetType, code, 31, builder.isConstructor(), false);
		} else {
			modifier.modifyMember(method, code);
		}
		
		// Imports are added for both new and modified methods, after the member text is written.
		modifier.addImports(builder.getReferencedTypeNames());
	}
	
	/**
	 * Returns the template context of the given project, creating it on first use.
	 * @return the context
	 */
	public TemplateContext getTemplateContext(IProject project) {
		String projectName = project.getName();
		TemplateContext templateContext = this.contextsByProject.get(projectName);
		if (templateContext == null) {
			templateContext = TemplateContextHelper.createTemplateContext(project);
			contextsByProject.put(projectName, templateContext);				
		} else {
			templateContext.resetTools(); // tools need to be reset
		}
		// Globals are reinitialized for new and cached contexts alike, so each caller sees freshly
		// set variables.
		templateContext.initializeGlobaleVariables();
		return templateContext;		
	}

	
	public String generateMemberCode(CompilationUnitModifier modifier, IType elem, IMemberBuilder fb) {
		ITemplateTool jTool = (ITemplateTool) getTemplateContext(elem.getJavaProject().getProject()).getGlobaleVariables().get("JavaTool");
		if(jTool == null){
			return null;
		}
			
		// The modifier becomes the import manager before the builder runs, so imports registered
		// during generation go into the unit being modified.
		jTool.setImportManager( modifier );
		ITemplateBuilder builder = (ITemplateBuilder)jTool.getHelper(fb.getUmlElement());
		builder.initialize(fb, elem);
		builder.registerImport(modifier, elem.getJavaProject());
		return builder.getCode(getIndent(elem));
	}
	
	/*
	 * One tab for a top-level type, one more per enclosing type.
	 */
	public String getIndent(IType elem){
		String indent = "\t";
		// For a type nested inside one other type the loop runs once, giving two tabs; a top-level
		// type, whose parent is not a type, keeps one.
		while(elem.getParent().getElementType() == IJavaElement.TYPE){
			indent += "\t";
			elem = (IType)elem.getParent();
		}				
		return indent;
	}

}
