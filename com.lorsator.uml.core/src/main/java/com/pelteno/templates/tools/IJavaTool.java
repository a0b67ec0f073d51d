package com.pelteno.templates.tools;

import com.pelteno.templates.ITemplateDocObject;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateMember;
import com.pelteno.templates.ITemplateTool;
import com.pelteno.templates.ITemplateType;

import java.util.Collection;

/**
 * Tool that renders template model objects (imports, modifiers, types, parameters, names) as Java
 * source text.
 */
public interface IJavaTool extends ITemplateTool {
  /**
   * Identifier string for this tool; anything that looks the tool up by name must use this exact
   * value.
   */
  String NAME = "JavaTool";

  // returns a list of import statements
  String[] imports(ITemplateImportManager mgr);

  // returns true if a JavaDoc comment should be created for the given object
  boolean useJavaDoc(ITemplateDocObject docObj);

  // sets whether a given object should display a JavaDoc comment
  void setJavaDoc(ITemplateDocObject docObj, boolean useJavaDoc);

  // returns the modifiers for the given member, e.g. "public static final"
  String modifiers(ITemplateMember object);

  // returns a getter method's annotations
  String getterAnnotations(ITemplateMember member);

  // returns a list of types that can be used in a method's signature
  String types(Collection types, String prefix);

  // returns a list of method parameters
  String parameters(Collection arguments);

  // returns the name for the given type
  String name(ITemplateType type);

  String format(String template);

  /**
   * getUseThis and setUseThis read and write one boolean setting of the tool.
   */
  boolean getUseThis();

  void setUseThis(boolean value);

  String parameter(String name);
}
