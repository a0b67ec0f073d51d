/*
 * Builds JDT handles from model builders: a field from its member name, and a method from its
 * member name plus parameter type signatures. Only handles are built; neither lookup checks that
 * the element exists.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.Parameter;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * A utility class for JDT API's.
 */
public class JDTHelper {

	private JDTHelper() {
		// HELPER CLASS
	}

public static IField findField(IType type, IPropertyBuilder builder) {
	return type.getField(builder.getMemberName());
}
	
	/**
	 * Find a method by its name and parameter types.
	 * @see IMethod#getParameterTypes()
	 */
	public static IMethod findMethod(IType type, IMethodBuilder builder) {
		Collection parms = builder.getParameters();
		String[] parmTypes = new String[parms.size()];
		int index = 0;
		for (Iterator j = parms.iterator(); j.hasNext();) {
			Parameter parm = (Parameter) j.next();
			// Passing false yields an unresolved signature, e.g. "String" becomes "QString;",
			// matching what getParameterTypes returns for source types.
			parmTypes[index++] = Signature.createTypeSignature(parm.getTypeName(), false);
		}
		return type.getMethod(builder.getMemberName(), parmTypes);
	}

}
