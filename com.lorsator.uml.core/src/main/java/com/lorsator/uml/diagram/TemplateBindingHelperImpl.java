/*
 * Finds the parameter substitution in a template binding that belongs to a given formal template
 * parameter.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.ITemplateBindingHelper;

import java.util.Iterator;

import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;

public class TemplateBindingHelperImpl implements ITemplateBindingHelper {

	public TemplateParameterSubstitution findParameterSubstitution(TemplateBinding templateBinding, TemplateParameter templateFormal) {
		for (Iterator i = templateBinding.getParameterSubstitutions().iterator(); i.hasNext();) {
			TemplateParameterSubstitution ps = (TemplateParameterSubstitution) i.next();
			// Compares by identity and returns the first match; null if no substitution uses this
			// formal.
			if (ps.getFormal() == templateFormal) {
				return ps;
			}
		}
		return null;
	}
	
}
