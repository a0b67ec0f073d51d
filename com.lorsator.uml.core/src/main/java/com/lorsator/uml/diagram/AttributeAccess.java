/*
 * Models an attribute access as a receiver value plus the inherited expression, and reports
 * statement type 3. toString shows receiver.name only when the receiver is a variable, and
 * otherwise just the inherited text.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IAttributeVariable;
import com.pelteno.jre.statement.IValue;
import com.pelteno.jre.statement.IVariable;

public class AttributeAccess extends OwnedValueExpression implements IAttributeVariable {
	public IValue receiver;

	public AttributeAccess(int location, int lineNo) {
		super(location, lineNo);
	}

	public IValue getReceiver() {
		return receiver;
	}

	@Override
	public int getStatementType() {
		return 3;
	}

	public void setReceiver(IValue variable) {
		receiver = variable;
	}

	@Override
	public String toString() {
		if (receiver instanceof IVariable) {
			return receiver.toString() + "." + super.toString(); //$NON-NLS-1$
		} else {
			return super.toString();
		}
	}
}
