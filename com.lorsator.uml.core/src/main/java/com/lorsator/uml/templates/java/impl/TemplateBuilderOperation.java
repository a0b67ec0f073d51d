/*
 * Turns a method builder into a TemplateOperation and renders it with Velocity. initialize copies
 * the builder's UML element, constructor flag, body, extra modifier strings, flags, return type,
 * name, parameters, exception types, annotation comment and documentation into the inherited
 * state. generateCode then copies the variables produced by initializeVariables into a Velocity
 * context and merges that context with the template returned by getTemplate. initialize has to run
 * before generateCode, or the variables will not carry this method's data.
 */
package com.lorsator.uml.templates.java.impl;

import com.lorsator.uml.templates.impl.TemplateOperation;
import com.lorsator.uml.templates.impl.TemplateParameter;
import com.lorsator.uml.templates.impl.TemplateType;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.Parameter;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;

import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

public class TemplateBuilderOperation extends TemplateOperation implements ITemplateBuilder {

    public TemplateBuilderOperation(ITemplateContext context) {
        super(context);
    }
    
  
    public void initialize(IMemberBuilder element, IType type) {
        // Only method builders are accepted; any other builder kind fails with its class name as
        // the message.
        if (!(element instanceof IMethodBuilder)) {
            throw new IllegalArgumentException(element.getClass().getName());
        }
        final IMethodBuilder op = (IMethodBuilder)element;
        setUML(element.getUmlElement()); 
        setConstructor(op.isConstructor()); 
        setBody(op.getBody());
        // Each entry of getNames is added in list order as a modifier string through toString; a
        // null or empty list adds nothing.
        if (((IMethodBuilder)element).getNames() != null && !((IMethodBuilder)element).getNames().isEmpty())
        {
        	for (Object nm: ((IMethodBuilder)element).getNames()) 
        	{
        		addModifiers(nm.toString());
        	}
        	
        	
        }

        setFlags(element.getModifiers());
        setInInterface(element.isInterface());
        
        // The return type is set only for a method that is no constructor; otherwise it stays unset.
        if (!op.isConstructor()) {
            String tagExample = op.getMemberTypeName();
            TemplateType returnTypes = new TemplateType(this.context, tagExample);
            setReturnType(returnTypes);
        }
        setName(element.getMemberName());
        
        final ITemplateContext context = getContext();
        // Parameters are added in the builder's order, each typed from its type name, so the
        // generated signature keeps that order.
        for (Parameter param : (Collection<Parameter>) op.getParameters()) {
            TemplateParameter tp = new TemplateParameter(context);
            tp.setName(param.getName());
            tp.setType(new TemplateType(context, param.getTypeName()));
            addParameters(tp);
        }                        
        // Each exception type name is wrapped in its own TemplateType and added in the order the
        // builder returns them.
        for (String annotation : (Collection<String>) op.getExceptionTypes()) {
            addExceptions(new TemplateType(context, annotation));
        }
        
        setAnnotation(element.getComment());
        
        
        setDoc(element.getDescription());

    }

    /**
     * Imports are not registered for operations; the method is left empty.
     */
    public void registerImport(ITemplateImportManager manager, IJavaProject project) {
        //not need here 
    }
	
	@Override
	public String generateCode() {
	
	    final String template = getTemplate(); 
	    // With no template there is nothing to render, so the result is an empty string rather
	    // than an error.
	    if (template == null) {
	        return "";
	    }
	    
	
	    // set up context to generate template 
	    HashMap contextMap = new HashMap();
	    // initializeVariables fills the map with the names and values that the template refers to.
	    initializeVariables(contextMap);
	
	    VelocityEngine ve = (VelocityEngine)getContext().getTemplateEngine(); 
	    VelocityContext context = new VelocityContext();
	    Set keys = contextMap.keySet();
	    Iterator iter = keys.iterator();
	    // Every map entry is copied into the Velocity context under the same key, so the template
	    // sees exactly what initializeVariables provided.
	    while (iter.hasNext()) {
	        String key = (String)iter.next();
	        context.put(key, contextMap.get(key));
	    }
	
	    try {
	        /*
	         * lets render a template
	         */
	        Template vt = ve.getTemplate(template);
	        StringWriter sw = new StringWriter();
	        vt.merge( context, sw );
	        return sw.toString();
	    }
	    catch (Exception e) {
	        // Any failure while loading or merging the template is printed and turned into an
	        // empty string, the same result a missing template gives.
	        e.printStackTrace();
	        return "";
	    }
	}
    

}
