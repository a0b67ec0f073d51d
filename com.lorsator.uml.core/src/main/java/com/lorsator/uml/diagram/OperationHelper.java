/*
 * Supplies IOperationHelper with an operation's signature parameters by filtering out its return
 * parameter.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IOperationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;

/**
 * Gives the parameters of an operation as they appear in its signature: the owned parameters in
 * their order, without the return parameter.
 */
public class OperationHelper implements IOperationHelper {

	public Collection getParameters(Operation operation) {
		Collection parameters = new ArrayList();
		for (Iterator i = operation.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			// Only RETURN is dropped, so in, out and inout parameters all stay, in their owned
			// order.
			if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL) {
				parameters.add(parameter);
			}
		}
		// A fresh list on each call; it is empty for an operation with no parameters or with only
		// a return parameter.
		return parameters;
	}
}
