/*
 * A template element for one enumeration literal that adds nothing to the shared member behaviour.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateEnumerationLiteral;

public class TemplateEnumerationLiteral extends TemplateMember implements
  ITemplateEnumerationLiteral {

  public TemplateEnumerationLiteral(ITemplateContext context) {
    super(context);
  }
}
