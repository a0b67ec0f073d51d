/*
 * Extends the classifier template with a flag for class versus non-class kinds and an optional
 * superclass type. Import registration covers the superclass first and then everything the base
 * classifier collects.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateClass;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateType;

public class TemplateClass extends TemplateClassifier implements
  ITemplateClass {

  /**
   * Starts as true, so a new instance counts as a class until setClass(false) is called.
   */
  public boolean isClass = true;

  public ITemplateType superclass;

  public TemplateClass(ITemplateContext context) {
    super(context);
  }

  public void setClass(boolean isClass) {
    this.isClass = isClass;
  }

  public boolean isClass() {
    return isClass;
  }

  public void setSuperclass(ITemplateType superclass) {
    this.superclass = superclass;
  }

  public ITemplateType getSuperclass() {
    return superclass;
  }

  /**
   * A null superclass is skipped. The call to super still runs, so super-interfaces, nested
   * classifiers, operations and properties register in either case.
   */
  public void registerImport(ITemplateImportManager importManager) {

    if (superclass != null)
      superclass.registerImport(importManager);

    super.registerImport(importManager);
  }
}
