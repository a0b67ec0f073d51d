/*
 * Declares the operations a Java code-generation template tool offers: javadoc and this-qualifier
 * flags, plus helpers that turn parameters, member modifiers, type names, imports and type
 * collections into strings.
 */
package com.lorsator.uml.model.templates.tools;

import com.lorsator.uml.model.templates.ITemplateDocObject;
import com.lorsator.uml.model.templates.ITemplateImportManager;
import com.lorsator.uml.model.templates.ITemplateMember;
import com.lorsator.uml.model.templates.ITemplateTool;
import com.lorsator.uml.model.templates.ITemplateType;

import java.util.Collection;

public interface IJavaTool extends ITemplateTool {

    public static final String NAME = "JavaTool";

    /**
     * Read counterpart of setJavaDoc, so the javadoc flag is tracked per documentation object
     * rather than globally.
     */
    public boolean useJavaDoc(ITemplateDocObject docObject);

    public void setJavaDoc(ITemplateDocObject docObject, boolean javaDoc);

    /**
     * Unlike the javadoc flag, this one has no object argument, so it is a single setting read
     * back through getUseThis.
     */
    public void setUseThis(boolean useThis);

    public boolean getUseThis();

    public String format(String value);

    public String parameter(String value);

    /**
     * The raw Collection does not fix an element type.
     */
    public String parameters(Collection parameters);

    public String modifiers(ITemplateMember templateMember);

    public String name(ITemplateType fqName);

    public String[] imports(ITemplateImportManager manager);

    public String types(Collection types, String separator);

}
