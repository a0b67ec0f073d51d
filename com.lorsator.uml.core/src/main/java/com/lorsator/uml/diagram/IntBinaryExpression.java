/*
 * Binary expression whose value is an int. It reports statement type 15, is not compound, and
 * gives "I" as its type signature.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IBinaryExpression;
import com.pelteno.jre.statement.IValue;

public class IntBinaryExpression extends BinaryExpression implements IBinaryExpression
{

	public IntBinaryExpression(int operator, int leftType, IValue leftValue, int rightType,
			IValue rightValue) {
		super(operator, leftType, leftValue, rightType, rightValue);
	}
	@Override
	public int getStatementType() {
		return 15;
	}
	public boolean isCompound() {
		return false;
	}
	/**
	 * @return the type signature of the expression's value
	 */
	@Override
	public String getTypeSignature() {
		// "I" is the JVM type descriptor for the primitive int.
		return "I";
	}
}
