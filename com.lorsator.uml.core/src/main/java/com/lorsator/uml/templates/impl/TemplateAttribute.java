/*
 * Holds an attribute's declared type and initializer text for code templates. Import registration
 * is delegated to the type when one is set, and generateCode always returns an empty string.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateAttribute;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateType;

public class TemplateAttribute extends TemplateMember implements
  ITemplateAttribute {

  public ITemplateType type;

  public String initializer;

  public TemplateAttribute(ITemplateContext context) {
    super(context);
  }

  public void setInitializer(String initializer) {
    this.initializer = initializer;
  }

  public String getInitializer() {
    return initializer;
  }

  public void setType(ITemplateType type) {
    this.type = type;
  }

  public ITemplateType getType() {
    return type;
  }

  /**
   * With a null type nothing is registered, so an untyped attribute adds no imports.
   */
  public void registerImport(ITemplateImportManager importManager) {
    if (type != null)
      type.registerImport(importManager);
  }

  public String generateCode() {
    return "";
  }
}
