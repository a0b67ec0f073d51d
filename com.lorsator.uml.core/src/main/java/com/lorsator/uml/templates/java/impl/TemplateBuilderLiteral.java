/*
 * Fills a template property from an enumeration-literal builder. initialize checks the builder
 * kind, then copies the literal's element type, UML element, annotation comment and documentation
 * into the inherited TemplateProperty state, where the template machinery later reads it.
 */
package com.lorsator.uml.templates.java.impl;

import com.lorsator.uml.templates.impl.TemplateProperty;
import com.lorsator.uml.templates.impl.TemplateType;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMemberBuilder;
import com.pelteno.templates.ITemplateContext;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.EnumerationLiteral;

public class TemplateBuilderLiteral extends TemplateProperty implements ITemplateBuilder{

    public TemplateBuilderLiteral(ITemplateContext context) {
        super(context);
    }
    
    public void initialize(IMemberBuilder element, IType type) {
        // Any other builder kind is rejected, with the builder's class name as the exception
        // message.
        if (!(element instanceof IEnumerationLiteralBuilder)) {
            throw new IllegalArgumentException(element.getClass().getName());
        }
        IEnumerationLiteralBuilder literal = (IEnumerationLiteralBuilder)element;
        EnumerationLiteral el = (EnumerationLiteral)literal.getUmlElement();

        //set the type for literals, need to get from the example
        final String example = literal.getMemberName();
        // The element type is set only when the member name is non-null and non-empty; otherwise
        // the element type is not set here.
        if (example != null && example.length() > 0) {
            TemplateType et = new TemplateType(context, example);
            setElementType(et);
        }
        setUML(el); 
        
        setAnnotation(literal.getComment());
                
        setDoc(literal.getDescription());
    }    
}
