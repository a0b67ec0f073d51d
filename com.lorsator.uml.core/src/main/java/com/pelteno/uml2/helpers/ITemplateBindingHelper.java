package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;

/**
 * A substitution is returned only when the binding has one for that parameter, so callers must
 * allow for none.
 */
public interface ITemplateBindingHelper {

  /**
   * if available, returns the <code> TemplateParameterSubstitution</code> in the <code>TemplateBinding</code> for
   * the given <code>TemplateParameter</code>
   *
   * @param binding
   * @param parameter
   */
  public TemplateParameterSubstitution findParameterSubstitution(TemplateBinding binding, TemplateParameter parameter);


}
